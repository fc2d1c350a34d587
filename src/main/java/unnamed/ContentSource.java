/*
 * Lets content report its format through several ContentKind getters and render itself as UTF-8
 * bytes, with a failed encoding surfacing as UnsupportedEncodingException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Content that can be written out as bytes and says its format; JsonContent is one.
 */
public interface ContentSource {

   ContentKind getContentKind();

   ContentKind getEncodingKind();

   ContentKind getDefaultKind();

   ContentKind getFallbackKind();

   ContentKind getKindFor(int check);

   byte[] toUtf8Bytes() throws UnsupportedEncodingException;

   byte[] toUtf8BytesChecked(int check) throws UnsupportedEncodingException;
}
