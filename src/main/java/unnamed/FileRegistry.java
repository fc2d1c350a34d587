/*
 * One static raw HashMap of files by name; the field is final, so clearing empties the same map
 * rather than replacing it.
 */
package unnamed;

import java.util.HashMap;

/**
 * Files already read, by name; LabelComponent.clearRegistry empties it.
 */
public class FileRegistry {

   static final HashMap fileCache = new HashMap();
}
