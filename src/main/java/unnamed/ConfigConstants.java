/*
 * One static converter slot that sound playback reads and engine start fills.
 */
package unnamed;

/**
 * The converter sound effects are resampled with before they play (AreaSound passes it to
 * SoundDefinition.toRawSound); Engine.start sets it for the device's rate.
 */
public class ConfigConstants {
	static SampleRateConverter resampler;

	ConfigConstants() {
	}
}
