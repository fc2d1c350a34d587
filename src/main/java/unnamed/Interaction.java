/*
 * Bundles the outcome of an entity's move and posts it to the host's callbacks when both exist.
 */
package unnamed;

/**
 * What a world entity's move came to, as Tile2.applyInteractions reports it for each entity it
 * counts: the view, the entity and whether its route met a player, an NPC with actions or another
 * entity. handle hands it to the host's callbacks as an event.
 */
public class Interaction {

	final Packet view;

	final Actor actor;

	final boolean interacted;

	Interaction(Packet view, Actor actor, boolean interacted) {
		this.view = view;
		this.actor = actor;
		this.interacted = interacted;
	}

	static void handle(Packet view, Actor actor, boolean interacted, byte guard) {
		// Nothing is built or posted when there is no client instance or it has no callbacks.
		if (ClientHolder.instance != null && ClientHolder.instance.getCallbacks() != null) {
			ClientHolder.instance.getCallbacks().post(new Interaction(view, actor, interacted));
		}
	}

	@Override
	public String toString() {
		// Both ids are held in multiplied form and are multiplied back here for display.
		return "Interaction(view " + (this.view.id * -139155621) + ", entity " + (this.actor.id * -638841979) + ", interacted " + this.interacted + ")";
	}
}
