package unnamed;

/**
 * A tower filed in its host's tower table by handle; ObjectCache.attach looks one up and hands it
 * to TowerHost.attachTower.
 */
public class AbstractTower extends Node {

	/**
	 * The host the tower is attached to, or null.
	 */
	TowerHost host;
}
