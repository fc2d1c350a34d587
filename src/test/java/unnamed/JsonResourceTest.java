/*
 * Drives the template widget's resource loader from client.startTemplate through repeated
 * client.tickClanWorldPrefsJson calls, recording each distinct state the loader reports until it
 * leaves 0 and 1. The JSON files and the resources they name sit in a per-test temporary folder
 * and are reached by file: URLs. Each test compares the recorded state sequence, then reads what
 * was loaded through the loader's getters and WidgetType.expandTemplate. The loader is always read
 * through client.templateWidget, so every check sees whichever loader the last startTemplate left
 * there.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JSON resource as the client joins it: the template widget's loader started on a file: URL
 * (client.startTemplate), advanced by the client's tick until it is ready or has failed, its
 * options read as WidgetType.expandTemplate reads them, and each state the loader passes through.
 */
class JsonResourceTest {

	@TempDir
	Path dir;

	@BeforeEach
	void start() throws IOException {
		// Client state is static, so each test sets worldListLoaded again; part.txt has data and
		// empty.txt has none, the two cases the resource lists name.
		client.worldListLoaded = true;
		Files.writeString(dir.resolve("part.txt"), "part");
		Files.writeString(dir.resolve("empty.txt"), "");
	}

	String url(String name) {
		// Gives an absolute file: URI, so a version 1 resource can name its parts by full URL.
		return dir.resolve(name).toUri().toString();
	}

	/** Starts the template on file name holding json, ticks until the loader leaves 0 and 1, and gives back the states it passed. */
	List<Integer> load(String name, String json) throws Exception {
		Files.writeString(dir.resolve(name), json);
		return load(url(name));
	}

	static List<Integer> load(String url) throws InterruptedException {
		client.startTemplate(url);
		List<Integer> states = new ArrayList<>();
		// The first state is read right after startTemplate and before any tick, so a loader that
		// fails at once records only that state: 4 for an unparseable URL, -1 for none.
		states.add(loader().getStateValue(0));
		// At most 400 ticks with 5 ms pauses, about two seconds, so a loader stuck in 0 or 1 ends
		// with its last states rather than hanging. Only changes are appended, so a state held
		// over many ticks appears once.
		for (int i = 0; i < 400 && (state() == 0 || state() == 1); ++i) {
			client.tickClanWorldPrefsJson();
			if (state() != states.get(states.size() - 1))
				states.add(state());
			Thread.sleep(5);
		}
		return states;
	}

	static ResourceLoader loader() {
		// Read on every call rather than kept, so each call sees the loader the widget holds now.
		return client.templateWidget.template;
	}

	static int state() {
		return loader().getStateValue(0);
	}

	@Test
	void version1ResourceIsFetchedParsedAndItsResourcesPolled() throws Exception {
		String json = "{\"version\": 1, \"name\": \"greeting\", \"uv\": [0.5], \"resources\": [\"" + url("part.txt") + "\"]}";

		assertEquals(List.of(0, 1, 2), load("resource.json", json));
		assertEquals("greeting", loader().getTitle());
		// Only one uv number is given, so the other three of the four floats come back as 0, 1 and
		// 1.
		assertArrayEquals(new float[] { 0.5F, 0, 1, 1 }, loader().getFloats());
	}

	@Test
	void version2ResourceTakesItsPathsUnderTheBase() throws Exception {
		String json = "{\"version\": 2, \"label\": \"%A%\", \"params\": [{\"name\": \"a\", \"value\": 7}], \"resources\": [\"part.txt\"]}";

		// Ready (2) only once part.txt, found under the resource's folder, has data.
		assertEquals(List.of(0, 1, 2), load("resource2.json", json));
		// Placeholder %A% is filled from param a, its int 7 written as text; the lower-case name
		// matches the upper-case placeholder.
		assertEquals("7", WidgetType.expandTemplate(client.templateWidget));
	}

	@Test
	void topLevelArrayLandsUnderTheArrayKey() throws Exception {
		JsonContent content = new JsonContent("[1, \"two\"]".getBytes());

		// The array is wrapped in an object under arrayValues, and toString gives it back without
		// the space.
		assertEquals("[1,\"two\"]", content.getJson().getJSONArray("arrayValues").toString());
	}

	@Test
	void eachFailureEndsInItsState() throws Exception {
		// No URL: the loader isn't started and stays idle (-1).
		assertEquals(List.of(-1), load(""));
		// A URL that doesn't parse, or a file that isn't there: fetch failed (4).
		assertEquals(List.of(4), load("nowhere:at/all"));
		// A well-formed URL to a missing file gets past the start (0) and then fails in the fetch,
		// unlike nowhere:at/all, which has failed before the first state is read.
		assertEquals(List.of(0, 4), load(url("missing.json")));
		// Not JSON: parse failed (6).
		assertEquals(List.of(0, 6), load("bad.json", "{\"version\": 1,"));
		// An empty file fails parsing just as truncated JSON does.
		assertEquals(List.of(0, 6), load("zero.json", ""));
		// None of the resources it names has data: 5.
		assertEquals(List.of(0, 1, 5), load("empty.json", "{\"version\": 1, \"resources\": [\"" + url("empty.txt") + "\", \"" + url("gone.txt") + "\"]}"));
		// A version 2 resource whose build fails (a param that is neither int nor text): 7.
		assertEquals(List.of(0, 7), load("build.json", "{\"version\": 2, \"params\": [{\"name\": \"a\", \"value\": 1.5}]}"));
		// A version past 2 has no branch: the data is left as it was (empty) and the loader is
		// ready with nothing in it.
		assertEquals(List.of(0, 2), load("later.json", "{\"version\": 3, \"name\": \"later\", \"params\": [{\"name\": \"a\", \"value\": 1}]}"));
		// Nothing of the version 3 body is copied, so its name never becomes the title.
		assertNull(loader().getTitle());
		assertTrue(NamedOption.getItems(loader()).isEmpty());
	}

	@Test
	void optionsGiveTheirValuesAndNames() throws Exception {
		// The state list is not checked here; load still waits until the loader leaves 0 and 1
		// before the reads below.
		load("options.json", "{\"version\": 1, \"label\": \"Hello %WHO%, %N% left\", \"params\": [{\"name\": \"who\", \"value\": \"$5 you\"}, {\"name\": \"n\", \"value\": -3}]}");

		// The widget's text reads each option's name, type and value (WidgetType.expandTemplate),
		// a value put in as written.
		assertEquals("Hello $5 you, -3 left", WidgetType.expandTemplate(client.templateWidget));
		// The loader's lookups by name: an int param, a text param, and -1 for an int it hasn't.
		assertEquals(-3, loader().getIntParam("n", 0));
		assertEquals("$5 you", loader().getStringParam("who", 0));
		// who holds text beginning with $5, yet the int lookup gives -1, so a text value is not
		// parsed as a number.
		assertEquals(-1, loader().getIntParam("who", 0));
	}
}
