/*
 * Allocates the arrays that hold a frame's local list slots.
 */
package unnamed;

/**
 * A frame of a running client script: the script ops (AudioPreferences.scriptOp) get it with each
 * call. newArray makes the frame's local list slots.
 */
public class ScriptFrame {

   NodeList2[] newArray(int count) {
      // Every slot of the new array starts null, and a negative count throws
      // NegativeArraySizeException.
      return new NodeList2[count];
   }
}
