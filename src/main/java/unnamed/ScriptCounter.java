/*
 * Holds a static counter and a linear lookup that finds a ValueSource by the id it reports.
 */
package unnamed;

/**
 * The object stack pointer of the script interpreter (ScriptState.objectStack), and the lookup of
 * an enumerated value by its id.
 */
public class ScriptCounter {

   // Stored as count * 255965491; multiply by -486479365 to read.
   static int counter;

   /**
    * The value in values whose id (readValue) is id, or null when none has it.
    */
   static ValueSource getEnumValue(ValueSource[] values, int id, byte guard) {
      // Scans in order and returns the first match, so a duplicate id yields the earliest entry.
      // An empty array gives null, and guard is not read.
      for(int i = 0; i < values.length; ++i) {
         ValueSource value = values[i];
         if(value.readValue() == id) {
            return value;
         }
      }

      return null;
   }
}
