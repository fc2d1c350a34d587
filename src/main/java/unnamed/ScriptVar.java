/*
 * Keeps object sound definitions in a static map keyed by id and resolves an object to the variant
 * picked by a condition value. Only setSound fills the map. transform looks each variant up
 * through get, so a variant is found only if setSound also ran for its id.
 */
package unnamed;

import java.util.HashMap;

/**
 * An object definition as far as its area sound goes: its size in tiles, the looping ambient
 * effect with its radii, the one-shot effects with their delay range, and the variants it turns
 * into, picked by the value of transformVar (Conditions.values). AreaSound reads it; the int
 * fields are kept encoded the way AreaSound reads them. AssetLoader.isReady reads the same three
 * things as linkedId (ambientSoundId), linkedData (soundEffectIds) and variantIds (transforms).
 */
public class ScriptVar {
	/**
	 * A raw HashMap from Integer id to ScriptVar; registering the same id again replaces the
	 * earlier entry.
	 */
	static final HashMap definitions = new HashMap();
	int id;
	String stringValue;
	// Encoded; read with -1313509743, 3692313, 604993141, -170752953, -1722828763, 1311063897 and
	// 316223597.
	int sizeX;
	int sizeY;
	int ambientSoundId;
	int soundMaxRadius;
	int soundMinRadius;
	int soundMinDelay;
	int soundMaxDelay;
	int[] soundEffectIds;
	/**
	 * Ids of the variants, indexed by the value of transformVar; the last one is used for values
	 * past the end. Null when the object never changes.
	 */
	int[] transforms;
	int transformVar = -1;
	String[] actions = new String[5];

	ScriptVar(int id) {
		this.id = id;
		// These defaults are exactly what setSound stores for sizeX 1, sizeY 1 and ambientSoundId
		// -1.
		this.sizeX = 350491249;
		this.sizeY = -1977805527;
		this.ambientSoundId = 935974435;
	}

	/**
	 * Sets the sound fields from plain values and registers the definition under its id.
	 */
	void setSound(int sizeX, int sizeY, int ambientSoundId, int minRadius, int maxRadius, int minDelay, int maxDelay, int[] soundEffectIds) {
		// Plain values go in and each is stored multiplied by its own constant. Reading a field
		// directly, without its read multiplier, gives a meaningless number.
		this.sizeX = sizeX * 350491249;
		this.sizeY = sizeY * -1977805527;
		this.ambientSoundId = ambientSoundId * -935974435;
		this.soundMinRadius = minRadius * 1426957229;
		this.soundMaxRadius = maxRadius * -1675106953;
		this.soundMinDelay = minDelay * 793843945;
		this.soundMaxDelay = maxDelay * 539122021;
		this.soundEffectIds = soundEffectIds;
		// Registration happens only here, so get returns null for any id whose setSound never ran.
		definitions.put(Integer.valueOf(this.id), this);
	}

	static ScriptVar get(int id) {
		return (ScriptVar) definitions.get(Integer.valueOf(id));
	}

	/**
	 * The variant this object shows now, or null when that variant is -1 or unknown.
	 */
	ScriptVar transform(byte guard) {
		if (this.transforms == null) {
			// Without transforms, the object always shows as itself.
			return this;
		}

		int value = Conditions.valueOf(this.transformVar);
		// With transforms of length 3, a value of 1 picks transforms[1], while 2, 7 and -1 all
		// pick the last entry, transforms[2].
		int variant = value >= 0 && value < this.transforms.length - 1 ? this.transforms[value] : this.transforms[this.transforms.length - 1];
		// A variant id that was never registered also gives null, through get.
		return variant == -1 ? null : get(variant);
	}

	String[] getActions() {
		// Returns the live array, which holds five null slots until filled, so any change the
		// caller makes shows in this definition.
		return this.actions;
	}
}
