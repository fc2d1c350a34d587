/*
 * Keeps a two-way link between a host and at most one tower. attachTower clears the old tower's
 * back-reference before linking the new one.
 */
package unnamed;

/**
 * Holds towers by handle (towerTable) and the one currently attached to it.
 */
public class TowerHost {

	NodeList2 towerTable = new NodeList2(16);

	AbstractTower attached;

	/**
	 * Makes tower the host's attached tower (null detaches the current one).
	 */
	public static void attachTower(TowerHost host, AbstractTower tower) {
		if (host.attached != null) {
			host.attached.host = null;
		}

		host.attached = tower;
		if (tower != null) {
			tower.host = host;
		}
	}
}
