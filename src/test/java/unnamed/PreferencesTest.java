/*
 * Checks the audio preferences record end to end. A hand-written record of each version is parsed
 * by the AudioPreferences constructor and compared field by field with what that version holds,
 * and a record from serialize is parsed back the same way. The setters are checked for the
 * VolumeChanged events they post to the TestHost recorder, the case-insensitive int map for its
 * ten-key cap, and saving for failing without throwing. Each test runs against a Network built
 * over the JUnit temp folder, which start installs and stop restores, because Network.instance is
 * a shared static.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The preferences record as the client joins it: read at start into BufferHolder.preferences,
 * each version of the record, the encoder's record read back, the volume setters posting
 * VolumeChanged to the host's callbacks, the int map, and saving (to the blank file name, which
 * fails quietly).
 */
class PreferencesTest {

	/**
	 * The three events, in posting order, that a fresh AudioPreferences or the three AndPost
	 * setters leave in the recorder; compared through the list's toString.
	 */
	static final String VOLUMES = "[VolumeChanged(type=MUSIC), VolumeChanged(type=EFFECTS), VolumeChanged(type=AREA)]";

	/**
	 * Recorder attached fresh before each test; its posted list collects the events the code under
	 * test sends to the host.
	 */
	TestHost events;

	@TempDir
	Path dir;

	/**
	 * The Network in place before the test, kept so stop can put it back.
	 */
	Network network;

	@BeforeEach
	void start() {
		events = TestHost.attach();
		network = Network.instance;
		// Every read and save in these tests resolves against this Network over the per-test temp
		// folder, which the saving test then inspects.
		Network.instance = new Network(dir.toFile());
	}

	@AfterEach
	void stop() {
		// Restoring the saved instance keeps the temp-folder Network from leaking into later
		// tests.
		Network.instance = network;
	}

	/** Every field, in the order the record holds them (master volume comes before the map). */
	static String read(AudioPreferences p) {
		// Joins every getter with single spaces, so a record compares as one string and, split on
		// spaces, gives fifteen fields in the order of the since, written and defaults arrays; a
		// value holding a space would misalign that split.
		return p.isSpeechEnabled() + " " + p.isMusicEnabled() + " " + p.getMasterVolume() + " " + p.entries + " " + p.getRememberedUsername() + " "
				+ p.getHideUsername() + " " + p.getGain() + " " + p.getEffectLevel() + " " + p.getSoundEffectVolume() + " " + p.getAreaSoundEffectVolume() + " "
				+ p.getAmbientVolume(0) + " " + p.isMusicDisabled() + " " + p.getMusicVolume((byte) 0) + " " + p.getInstrumentVolume(0) + " " + AudioPreferences.isSoundEnabled(p);
	}

	static PacketBuffer2 buffer(byte[] record) {
		return new PacketBuffer2(record);
	}

	@Test
	void recordOfEachVersionReadsTheFieldsItHolds() throws IOException {
		// The first version that holds each field, its value in the record, and its default.
		int[] since = { 0, 2, 4, 3, 5, 6, 7, 7, 7, 7, 8, 9, 10, 11, 12 };
		// The map is one entry 7 to 9 (a count byte, then key and value as ints), the name is
		// zero-terminated, and the gain byte 50 reads back as 0.5.
		String[] written = { "true", "true", "5", "{7=9}", "Ann", "true", "0.5", "11", "12", "13", "14", "true", "1000", "15", "false" };
		// Reading from a null buffer gives the defaults for fields a version lacks; this object's
		// master volume is 1, not the no-argument constructor's 2.
		String[] defaults = read(new AudioPreferences((PacketBuffer2) null)).split(" ");
		// Versions 0 to 12 are known layouts; 13 is past the last one, so the loop also checks
		// that an unknown version leaves every field at its default.
		for (int version = 0; version <= 13; ++version) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The version byte leads, and the writes below follow the record's own field order,
			// which is not the order of since: the map (since 3) comes after master volume (since
			// 4).
			out.writeByte(version);
			out.writeByte(1);
			if (version >= 2) out.writeByte(1);
			if (version >= 4) out.writeByte(5);
			if (version >= 3) { out.writeByte(1); out.writeInt(7); out.writeInt(9); }
			if (version >= 5) out.writeBytes("Ann\0");
			if (version >= 6) out.writeByte(1);
			// Version 7 adds four bytes at once: gain 50, effect level 11, sound effect volume 12
			// and area volume 13.
			if (version >= 7) { out.writeByte(50); out.writeByte(11); out.writeByte(12); out.writeByte(13); }
			if (version >= 8) out.writeByte(14);
			if (version >= 9) out.writeByte(1);
			if (version >= 10) out.writeInt(1000);
			if (version >= 11) out.writeByte(15);
			// Version 12 writes the sound-enabled byte as 0, so that field reads false against its
			// default true.
			if (version >= 12) out.writeByte(0);
			PacketBuffer2 record = buffer(bytes.toByteArray());

			AudioPreferences preferences = new AudioPreferences(record);

			String[] expected = new String[since.length];
			for (int i = 0; i < since.length; ++i)
				expected[i] = version <= 12 && version >= since[i] ? written[i] : defaults[i];
			assertEquals(String.join(" ", expected), read(preferences), "version " + version);
			// The read position, scaled by the same constant used throughout these tests, must
			// equal the bytes written, so the parser neither stops early nor overruns; for version
			// 13 only the version byte is consumed.
			assertEquals(version <= 12 ? bytes.size() : 1, record.position * -1275301079, "bytes read of version " + version);
		}
	}

	@Test
	void encodedRecordReadsBackWhole() {
		// Also stored in BufferHolder.preferences, the slot the client reads its preferences from.
		AudioPreferences preferences = BufferHolder.preferences = new AudioPreferences();
		preferences.setSpeechEnabled(true, 0);
		preferences.setMusicEnabled(true, (byte) 0);
		preferences.setMasterVolume(3);
		// Two keys in mixed case; the lookups below use other cases to show the key survives
		// encoding regardless of case.
		preferences.putEntry("Remember", 1, 0);
		preferences.putEntry("hints", -7, 0);
		preferences.setRememberedUsernameB("Ann");
		preferences.setHideUsernameB(true);
		preferences.setGain(0.55);
		preferences.setEffectLevel(20);
		preferences.setSoundEffectVolume(30);
		preferences.setAreaSoundEffectVolume(40);
		preferences.setAmbientVolume(50, 0);
		preferences.setAmbientMuted(true, (byte) 0);
		// A music volume far past a byte's range, to show the field round-trips as the int the
		// version-10 layout reads.
		preferences.setMusicVolumeC(100000);
		preferences.setInstrumentVolumeAndRefresh(60, 0);
		// The static setter takes the object first; false differs from the default, so the round
		// trip proves the field is written.
		AudioPreferences.setSoundEnabled(preferences, false, 0);
		PacketBuffer2 encoded = preferences.serialize();

		// Copies only the encoded length out of the backing array, the same position count the
		// version test checks, so spare trailing bytes never reach the parser.
		AudioPreferences read = new AudioPreferences(buffer(Arrays.copyOf(encoded.data, encoded.position * -1275301079)));

		// The gain goes as whole hundredths, so 0.55 comes back 0.55.
		assertEquals(read(preferences), read(read));
		// The key was put as Remember and is found both as REMEMBER and as remember.
		assertEquals(1, read.getEntry("REMEMBER", 0));
		assertTrue(read.containsEntry("remember", (byte) 0));
	}

	@Test
	void volumeSettersPostTheirTypeAndOtherSettersDont() {
		// Nothing can be read from the temp folder, so this yields defaults; sharing it through
		// BufferHolder.preferences is what lets the host's getPreferences see the same object.
		AudioPreferences preferences = BufferHolder.preferences = client.readPreferences(dir.toFile());
		// Cleared because building the defaults already posted the three volume events.
		events.posted.clear();

		preferences.setEffectLevelAndPost(50, 0);
		preferences.setSoundEffectVolumeAndPost(60, 0);
		preferences.setAreaVolumeAndPost(70, 0);
		// The plain setter changes the value without an event, so the list still holds exactly
		// three.
		preferences.setSoundEffectVolume(61);
		preferences.setAmbientVolume(80, 0);

		// Each AndPost setter posts one event of its own type in call order, while
		// setAmbientVolume posts none.
		assertEquals(VOLUMES, events.posted.toString());
		assertEquals(50, preferences.getEffectLevel());
		// 61, not 60: the later plain setter overwrote the posted value, and the host reads the
		// same object.
		assertEquals(61, TestHost.host.getPreferences().getSoundEffectVolume());
		assertEquals(70, TestHost.host.getPreferences().getAreaSoundEffectVolume());
	}

	@Test
	void intMapKeepsTheTenNewestKeysWhateverTheirCase() {
		AudioPreferences preferences = new AudioPreferences();
		// Ten distinct keys fill the map to its cap.
		for (int i = 0; i < 10; ++i)
			preferences.putEntry("key" + i, i, 0);
		// KEY3 matches key3 regardless of case, so it replaces that value and the size stays ten.
		preferences.putEntry("KEY3", 33, 0);
		assertEquals(10, preferences.entries.size());

		// An eleventh key drops the oldest one, key0, keeping the count at ten.
		preferences.putEntry("key10", 10, 0);

		assertEquals(10, preferences.entries.size());
		assertFalse(preferences.containsEntry("key0", (byte) 0));
		// A dropped key reads as 0.
		assertEquals(0, preferences.getEntry("key0", 0));
		assertEquals(33, preferences.getEntry("Key3", 0));
		assertEquals(10, preferences.getEntry("key10", 0));
	}

	@Test
	void savingRunsAndItsFailureIsSwallowed() {
		// At start nothing can be read from the blank file name, so the defaults are used.
		AudioPreferences preferences = BufferHolder.preferences = client.readPreferences(dir.toFile());
		// 2 is the no-argument default, so the fallback built fresh defaults rather than taking
		// the null-buffer path, which gives 1.
		assertEquals(2, preferences.getMasterVolume());

		// Each change saves to the blank name in the directory: that is the directory itself, so
		// the write fails and nothing is written, and the setter returns normally.
		preferences.setAreaVolumeAndPost(5, 0);
		// An explicit save also returns normally.
		AudioPreferences.saveToFile();
		assertTrue(dir.toFile().isDirectory());
		// The folder is still a folder and still empty, so the failed writes left no file behind.
		assertEquals(0, dir.toFile().list().length);
	}

	@Test
	void defaultsArePostedAndAmbientStandsApart() {
		AudioPreferences preferences = new AudioPreferences();

		// Merely constructing the defaults posts the three volume events.
		assertEquals(VOLUMES, events.posted.toString());
		assertEquals("false false 2 {} null false 0.8 127 127 127 -1 false 0 25 true", read(preferences));
		// The null-buffer constructor gives master volume 1 against 2 here, so the two kinds of
		// defaults differ.
		assertEquals(1, new AudioPreferences((PacketBuffer2) null).getMasterVolume());
		// The ambient default of -1 is saved as the byte 255, and reads back as 255.
		PacketBuffer2 encoded = preferences.serialize();
		assertEquals(255, new AudioPreferences(buffer(Arrays.copyOf(encoded.data, encoded.position * -1275301079))).getAmbientVolume(0));
	}
}
