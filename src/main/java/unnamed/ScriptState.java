/*
 * Keeps the interpreter's stacks as fixed static arrays that all script ops share.
 */
package unnamed;

/**
 * The script interpreter's stacks: the int stack with its pointer and the object stack (whose
 * pointer is ScriptCounter.counter). Script ops pop their arguments from these and push results.
 */
public class ScriptState {

   /**
    * The stacks never grow, so an index of 1000 or more throws ArrayIndexOutOfBoundsException.
    * Math.log(8) / LOG_BASE gives 3.
    */
   static final int STACK_SIZE = 1000;
   static int[] intStack = new int[STACK_SIZE];
   // Stored as size * -1071324675; multiply by -1023999147 to read.
   static int intStackSize;
   static Object[] objectStack = new Object[STACK_SIZE];
   /**
    * Natural log of 2, so that Math.log(x) / LOG_BASE is log2(x).
    */
   static final double LOG_BASE = Math.log(2.0D);
}
