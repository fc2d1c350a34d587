/*
 * Parses JSON text or UTF-8 bytes into a single JSONObject field and turns that object back into
 * UTF-8 bytes. A top-level array is wrapped in a fresh object under the "arrayValues" key, so the
 * field always holds an object. Every constructor and byte loader funnels into the same
 * first-character dispatch, and org.json parse errors come out as UnsupportedEncodingException.
 * The content-kind queries all answer JSON. Other runtime exceptions are wrapped by
 * ExceptionWrapper with a short tag before they propagate.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements ContentSource {
	public final static int ARRAY_TYPE = 11;
	/**
	 * The parse paths that use the literal "arrayValues" must stay in step with this constant, or
	 * wrapped arrays land under two different keys.
	 */
	final static String ARRAY_VALUES_KEY = "arrayValues";
	/**
	 * Null until a constructor sets it or a parse succeeds; a failed parse leaves the previous
	 * value in place.
	 */
	JSONObject json;

	public JsonContent(JSONObject json) {
		this.json = json;
	}

	/**
	 * Passes the one check value that parseText accepts, so text starting with '{' or '[' parses
	 * and anything else throws.
	 */
	public JsonContent(String text) throws UnsupportedEncodingException {
		parseText(this, text, 1130554091);
	}

	/**
	 * Decodes the bytes as UTF-8 before running the same dispatch as the text constructor.
	 */
	public JsonContent(byte[] bytes) throws UnsupportedEncodingException {
		parseBytes(this, bytes, 1684624962);
	}

	@Override
	public byte[] toUtf8BytesChecked(int check) throws UnsupportedEncodingException {
		try {
			if (json == null) {
				// With no parsed JSON, only this check value turns the empty case into an
				// IllegalStateException, which the catch below wraps; any other value gets an
				// empty array.
				if (check == -1410449066) {
					throw new IllegalStateException();
				}
				return new byte[0];
			}
			// Array input comes back wrapped, not as written: parsing "[1,2]" then serializing
			// yields the bytes of {"arrayValues":[1,2]}.
			return json.toString().getBytes("UTF-8");
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "uq.aj(" + ')');
		}
	}

	@Override
	public ContentKind getEncodingKind() {
		return ContentKind.JSON;
	}

	@Override
	public ContentKind getDefaultKind() {
		return ContentKind.JSON;
	}

	@Override
	public ContentKind getKindFor(int check) {
		try {
			return ContentKind.JSON;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "uq.ap(" + ')');
		}
	}

	@Override
	public ContentKind getFallbackKind() {
		return ContentKind.JSON;
	}

	@Override
	public ContentKind getContentKind() {
		return ContentKind.JSON;
	}

	/**
	 * Only the first character selects object or array parsing, so leading whitespace is rejected,
	 * as is an empty string.
	 */
	public static void parseText(JsonContent self, String text, int check) throws UnsupportedEncodingException {
		if (self == null) {
			self.parseTextQuietly(text, check);
		}
		try {
			try {
				if (text.startsWith("{")) {
					// Any check other than the value the constructors pass is rejected before
					// parsing.
					if (check != 1130554091) {
						throw new IllegalStateException();
					}

					self.json = new JSONObject(text);
				} else if (text.startsWith("[")) {
					if (check != 1130554091) {
						throw new IllegalStateException();
					}

					JSONArray json = new JSONArray(text);
					self.json = new JSONObject();
					self.json.put("arrayValues", json);
				} else {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}
			} catch (JSONException ex) {
				throw new UnsupportedEncodingException(ex.getMessage());
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "uq.ah(" + ')');
		}
	}

	void loadBytes(byte[] bytes) throws UnsupportedEncodingException {
		parseText(this, new String(bytes, "UTF-8"), 1130554091);
	}

	/**
	 * Unlike parseText, an empty string fails on charAt(0) with StringIndexOutOfBoundsException,
	 * which is not converted.
	 */
	void loadText(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray json = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, json);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException ex) {
			throw new UnsupportedEncodingException(ex.getMessage());
		}
	}

	void loadJsonText(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray json = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, json);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException ex) {
			throw new UnsupportedEncodingException(ex.getMessage());
		}
	}

	/**
	 * Same dispatch as loadText, applied to the given instance without check gating or exception
	 * wrapping.
	 */
	public static void setJsonFrom(JsonContent self, String text) throws UnsupportedEncodingException {
		if (self == null) {
			self.toUtf8Bytes();
		}
		try {
			if (text.charAt(0) == '{') {
				self.json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray json = new JSONArray(text);
				self.json = new JSONObject();
				self.json.put(ARRAY_VALUES_KEY, json);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException ex) {
			throw new UnsupportedEncodingException(ex.getMessage());
		}
	}

	/**
	 * Ignores its check argument and always passes the accepted value. Checked exceptions are
	 * rethrown unchecked through sneakyThrow, so callers need no throws clause.
	 */
	void parseBytesQuietly(byte[] bytes, int check) {
		try {
			try {
				parseText(this, new String(bytes, "UTF-8"), 1130554091);
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrap(ex, "uq.am(" + ')');
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public JSONObject getJson() {
		return json;
	}

	/**
	 * Delegates to the grid's own shift, handing it the grid's cell array and the offsets
	 * unchanged.
	 */
	public static boolean shiftGrid(Grid grid, int level, int deltaX, int deltaY, int deltaZ, boolean reverse) {
		return grid.shift(grid.cells, level, deltaX, deltaY, deltaZ, reverse);
	}

	public static void setBytesFrom(JsonContent self, byte[] bytes) throws UnsupportedEncodingException {
		if (self == null) {
			self.loadBytes(bytes);
		}
		parseText(self, new String(bytes, "UTF-8"), 1130554091);
	}

	/**
	 * Check-gated like parseText, but UnsupportedEncodingException escapes unchecked via
	 * sneakyThrow instead of being declared.
	 */
	void parseTextQuietly(String text, int check) {
		try {
			try {
				try {
					if (text.charAt(0) == '{') {
						if (check != 1130554091) {
							throw new IllegalStateException();
						}

						json = new JSONObject(text);
					} else if (text.charAt(0) == '[') {
						if (check != 1130554091) {
							throw new IllegalStateException();
						}

						JSONArray json = new JSONArray(text);
						this.json = new JSONObject();
						this.json.put("arrayValues", json);
					} else {
						throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
					}
				} catch (JSONException ex) {
					throw new UnsupportedEncodingException(ex.getMessage());
				}
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrap(ex, "uq.ah(" + ')');
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The byte argument is ignored and the stored object is returned as is.
	 */
	public JSONObject getJsonForByte(byte check) {
		try {
			return json;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "uq.ag(" + ')');
		}
	}

	public static void setLowBits(Checksum self, int bits) {
		if (self == null) {
			self.reset();
		}
		// Only the low 11 bits survive the mask, giving 0 to 2047 before the multiply, which may
		// wrap around int range; for example, 0x801 masks to 1.
		self.value = (bits & 0x7ff) * 1394982909;
	}

	@Override
	public byte[] toUtf8Bytes() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	public static void parseBytes(JsonContent self, byte[] bytes, int check) throws UnsupportedEncodingException {
		if (self == null) {
			self.parseBytesQuietly(bytes, check);
			return;
		}
		try {
			// The caller's check is not forwarded; the fixed accepted value is used instead.
			parseText(self, new String(bytes, "UTF-8"), 1130554091);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "uq.am(" + ')');
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
