/*
 * Wraps a decoded sound definition: load reads the file from the archive and decodes it, and
 * toSound hands that definition back.
 */
package unnamed;

/**
 * Loads a sound effect definition from the sound archive (group = effect id) and holds it for
 * AreaSound, which turns it into a playable effect with toSound(...).toRawSound(...).
 */
public class ModelDecoder {
	final SoundDefinition sound;

	ModelDecoder(SoundDefinition sound) {
		this.sound = sound;
	}

	/**
	 * Null when the archive is absent or the file is not (yet) there.
	 */
	static ModelDecoder load(Archive archive, int id, int file) {
		if (archive == null) {
			return null;
		}

		byte[] data = Archive.readFile(archive, id, file, -138984167);
		// The bytes are decoded only when they were read, and only once here; every later toSound
		// call shares the same definition.
		return data == null ? null : new ModelDecoder(SoundDefinition.decode(data));
	}

	static SoundDefinition toSound(ModelDecoder decoder) {
		return decoder.sound;
	}
}
