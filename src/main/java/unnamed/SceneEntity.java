/*
 * Gives scene code an entity's tile column, row and level through three separate getters.
 */
package unnamed;

/**
 * Something placed in a scene that the scene code asks for its tile: a world entity (Actor).
 */
public interface SceneEntity {

	int getTileX();

	int getTileY();

	int getTileLevel();
}
