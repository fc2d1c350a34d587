/*
 * Holds one static view vector that any class can read or replace.
 */
package unnamed;

/**
 * The camera's view direction, as a unit vector; ClientHelper.intersectPlane casts its picking
 * ray along it. The camera code that sets it is not in the files.
 */
public class CameraState {

	public static Comparison direction;
}
