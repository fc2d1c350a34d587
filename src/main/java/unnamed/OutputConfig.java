/*
 * A single static holder for the sound output's buffer size in scaled form.
 */
package unnamed;

/**
 * The sound output's buffer size, set with the sample rate and stereo flag by
 * SpriteComparator.setOutputFormat. Stored times -1560855243 (read back times -1685787363).
 */
public class OutputConfig {

	static int bufferSize;
}
