package unnamed;

/**
 * Stands in for the renderer's texture set. It draws no textures; it holds the source that names
 * each texture's average colour (ColorPalette.textures).
 */
public class TextureStore {

	TextureSource source = new TextureSource();

	TextureStore() {
	}
}
