/*
 * Keeps the camera's draw distance as one mutable static, with a getter for readers.
 */
package unnamed;

/**
 * The viewing settings of the scene camera: how far it draws (ResourceLoader.renderQuad).
 */
public class ViewSettings {

   /**
    * 3500 until something writes it.
    */
   static int drawDistance = 3500;

   static int getDrawDistance() {
      return drawDistance;
   }
}
