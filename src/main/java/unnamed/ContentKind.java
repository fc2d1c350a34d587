/*
 * Lists the formats that content can take; JSON is the only one.
 */
package unnamed;

/**
 * The format of a content source's bytes (ContentSource); JsonContent is JSON.
 */
public enum ContentKind {
   JSON
}
