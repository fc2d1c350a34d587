/*
 * Having one abstract method, it can be supplied as a lambda taking the int.
 */
package unnamed;

/**
 * Stands in for the host's draw callback (client.drawCallback), which a GPU renderer of the host
 * would set; the shell runs it after each frame. Nothing sets one here.
 */
public interface DrawCallback {

	void draw(int argument);
}
