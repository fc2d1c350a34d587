/*
 * A plain holder filled by the constructor; neither field is final, so both can be reassigned
 * later.
 */
package unnamed;

/**
 * The local player as the social code compares names with it (WorldData.localPlayer): its name
 * key, and its character in the scene.
 */
public class LocalPlayer {
	ChatMemberKey key;
	ModelDefinition model;

	LocalPlayer(ChatMemberKey key, ModelDefinition model) {
		this.key = key;
		this.model = model;
	}
}
