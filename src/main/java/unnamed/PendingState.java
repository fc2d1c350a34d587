/*
 * Mutable record of two lists, a state code, a count and a dirty flag, starting with empty lists,
 * zeros and false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PendingState {

   public List listA = new ArrayList();
   public List listB = new ArrayList();
   public int state;
   public int count;
   public boolean dirty;

   public PendingState() {
   }

}
