package net.runelite.api;

/**
 * Stands in for the host's API: the client's saved preferences that the host reads and sets.
 */
public interface Preferences {

	String getRememberedUsername();

	void setRememberedUsername(String username);

	boolean getHideUsername();

	int getSoundEffectVolume();

	void setSoundEffectVolume(int volume);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int volume);
}
