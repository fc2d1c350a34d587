/*
 * Collects the JSON objects of a component array as cards and skips any entry that is not an
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cards of a synced card feed (MapElementDefinition.loadCardsFromJson): each card is one JSON
 * object of the feed's component list, kept as it came. lastSync is the sync the list was loaded
 * at, stored scaled (read back times -1532250959).
 */
public class Cards {

	final List cards = new ArrayList();

	int lastSync;

	/**
	 * Adds each object of components as a card. Entries that are not objects are skipped; listener
	 * is the fetcher the feed came through.
	 */
	void loadCards(JSONArray components, int lastSync, SyncListener listener, int guard) {
		for (int i = 0; i < components.length(); ++i) {
			// optJSONObject returns null for an entry that is not an object, so the array [1, {}]
			// adds only the second entry.
			JSONObject card = components.optJSONObject(i);
			if (card != null) {
				// Cards are appended, so a second load keeps the earlier cards as well.
				this.cards.add(card);
			}
		}
	}
}
