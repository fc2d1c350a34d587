/*
 * Carries a message built with String.format from a format and its arguments. It also hosts
 * sumCounts, which totals how many of one item id a container holds. sumCounts looks the container
 * up by id and returns 0 when it is missing or when the item id is -1.
 */
package unnamed;

public class FormattedException extends RuntimeException {
   static final int MAX_SIZE = 256;
   static final int MAX_INDEX = 16383;

   public FormattedException(String format, Object[] args) {
      super(String.format(format, args));
   }

   static int sumCounts(int containerId, int itemId, int guard) {
      try {
         ItemContainerStore container = (ItemContainerStore)ItemContainerStore.containers.lookup(containerId);
         if(container == null) {
            return 0;
         } else if(-1 == itemId) {
            if(guard == -133331120) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            int total = 0;

            // The loop bound is the quantities array, so itemIds must be at least as long; an id
            // found in several slots is summed, e.g. slots holding 3 and 5 of it give 8.
            for(int i = 0; i < container.itemQuantities.length; ++i) {
               if(guard == -133331120) {
                  throw new IllegalStateException();
               }

               if(container.itemIds[i] == itemId) {
                  total += container.itemQuantities[i];
               }
            }

            return total;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ry.an(").append(')').toString());
      }
   }
}
