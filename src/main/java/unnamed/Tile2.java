/*
 * Represents one scene tile for the RuneLite Tile interface, keeping plane, coordinates and render
 * level in scaled form alongside the wall, decorative and ground objects, the item layer, five
 * game-object slots, paint, model and a bridge tile. The location and ground-item queries always
 * throw IllegalStateException. Two static helpers sit alongside: applyInteractions walks the
 * actors of a Packet, checks moving ones for route collisions and passes each counted actor to
 * Interaction.handle, and decodeSprite turns encoded image bytes into a Sprite pixel array.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class Tile2 extends Node implements Tile {
    int tileFlags;
    int settings;
    ItemLayer itemLayer;
    int gameObjectsCount;
    TileModel sceneTileModel;
    int plane;
    int x;
    int y;
    int renderLevel;
    WallObject wallObject;
    DecorativeObject decorativeObject;
    GroundObjectEntity groundObject;
    int[] tileData = new int[5];
    int overlayId;
    static ClientRef tileCache;
    boolean hasWall;
    boolean hasBridge;
    int layerCount;
    boolean hasDecor;
    Tile2 bridge;
    int shadeA;
    int shadeB;
    /**
     * Five slots are allocated up front, and getGameObjects returns this array itself, so writes
     * through the returned array change the tile.
     */
    GameObjectEntity[] gameObjects = new GameObjectEntity[5];
    ItemDefinitionLoader sceneTilePaint;

    @Override
    public GroundObjectEntity getGroundObject() {
        return groundObject;
    }

    @Override
    public Point getSceneLocation() {
        // getSceneLocation, getLocalLocation, getWorldLocation and getGroundItems always throw, so
        // a tile cannot be asked for its own position.
        throw new IllegalStateException();
    }

    @Override
    public void setGroundObject(GroundObject object) {
        // The cast throws ClassCastException for any other GroundObject implementation; null
        // passes the cast and clears the slot.
        groundObject = (GroundObjectEntity) object;
    }

    @Override
    public ItemLayer getItemLayer() {
        return itemLayer;
    }

    @Override
    public GameObjectEntity[] getGameObjects() {
        return this.gameObjects;
    }

    @Override
    public LocalPoint getLocalLocation() {
        throw new IllegalStateException();
    }

    @Override
    public DecorativeObject getDecorativeObject() {
        return this.decorativeObject;
    }

    @Override
    public WorldPoint getWorldLocation() {
        throw new IllegalStateException();
    }

    @Override
    public WallObject getWallObject() {
        return this.wallObject;
    }

    @Override
    public int getPlane() {
        // The stored field is multiplied by a constant here while the constructor stores plane
        // under a different constant, so read it through this getter rather than the raw field.
        return plane * 372589283;
    }

    @Override
    public List getGroundItems() {
        throw new IllegalStateException();
    }

    /**
     * Skips null lookups and actors in the local world view; others whose animation equals
     * interactType are counted up to the scaled client.interactionLimit, and each counted actor
     * goes to Interaction.handle. A guard of 0 makes the method throw IllegalStateException or
     * return as soon as a loop body runs, so callers pass a nonzero value. Any RuntimeException is
     * wrapped with a label.
     */
    static void applyInteractions(Packet pack, InteractType interactType, byte guard) {
        try {
            int interactions = 0;

            for (int index = 0; index < ListUtil.size(pack.actorIndices, (short)29821); ++index) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }

                Actor itr = (Actor) NodeList2.lookup(pack.actors, ListUtil.get(pack.actorIndices, index, (byte)-39));
                if (null != itr) {
                    if (itr.worldView.id * -139155621 == client.localWorldViewId * 1992130453) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                    } else if (itr.getAnimation((short)-32377) == interactType && interactions < 1605014271 * client.interactionLimit) {
                        ++interactions;
                        boolean interacted = false;
                        // Only MOVE gets a collision check; for every other type interacted stays
                        // false and the actor is still handled.
                        if (InteractType.MOVE == interactType) {
                            // The route comes from the actor's movement and current position, and
                            // each break out of the labelled block, as well as its normal end,
                            // releases it once.
                            Route antipath1 = RouteFactory.create(itr.movement, itr.location.getPosition(1612936678), -985509085);

                            outer:
                            {
                                int i;
                                ModelDefinition npcType;
                                // First check: any definition listed in client.definitionIndex and
                                // present in pack.definitionTable whose x, y lies on the route
                                // counts as a collision.
                                for (i = 0; i < client.definitionIndex.count * -2126448481; ++i) {
                                    npcType = (ModelDefinition) pack.definitionTable.get(client.definitionIndex.ids[i]);
                                    if (npcType != null) {
                                        if (guard == 0) {
                                            throw new IllegalStateException();
                                        }

                                        if (antipath1.contains(npcType.x * 1601824715, -1516248195 * npcType.y, (byte)-23)) {
                                            if (guard == 0) {
                                                throw new IllegalStateException();
                                            }

                                            antipath1.release(-1121377499);
                                            interacted = true;
                                            break outer;
                                        }
                                    }
                                }

                                // Second check: an NPC on the route counts only if its definition
                                // has at least one non-null action, so NPCs without actions never
                                // block.
                                for (i = 0; i < ListUtil.size(pack.npcIndices, (short)26790); ++i) {
                                    if (guard == 0) {
                                        throw new IllegalStateException();
                                    }

                                    Npc npc = (Npc) pack.npcTable.get(ListUtil.get(pack.npcIndices, i, (byte)-125));
                                    if (null != npc) {
                                        if (guard == 0) {
                                            return;
                                        }

                                        if (antipath1.contains(npc.x * 1601824715, -1516248195 * npc.y, (byte)-106)) {
                                            if (guard == 0) {
                                                return;
                                            }

                                            for (int j = 0; j < npc.definition.actions.length; ++j) {
                                                if (guard == 0) {
                                                    throw new IllegalStateException();
                                                }

                                                if (npc.definition.actions[j] != null) {
                                                    if (guard == 0) {
                                                        throw new IllegalStateException();
                                                    }

                                                    antipath1.release(-1121377499);
                                                    interacted = true;
                                                    break outer;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Third check: another actor whose world view entity index equals
                                // the client's local index collides when its own route intersects
                                // this one.
                                for (i = 0; i < ListUtil.size(pack.actorIndices, (short)13437); ++i) {
                                    if (guard == 0) {
                                        throw new IllegalStateException();
                                    }

                                    Actor other = (Actor) NodeList2.lookup(pack.actors, ListUtil.get(pack.actorIndices, i, (byte)-112));
                                    if (null != other) {
                                        if (guard == 0) {
                                            throw new IllegalStateException();
                                        }

                                        if (other != itr) {
                                            if (guard == 0) {
                                                return;
                                            }

                                            if (other.worldView.entity.index == client.localIndex * -195102339) {
                                                if (guard == 0) {
                                                    throw new IllegalStateException();
                                                }

                                                Route antipath2 = RouteFactory.create(other.movement, other.location.getPosition(1612936678), -985509085);
                                                if (antipath1.intersects(antipath2, -1346696694)) {
                                                    antipath1.release(-1121377499);
                                                    antipath2.release(-1121377499);
                                                    interacted = true;
                                                    break outer;
                                                }

                                                // Freed on every non-colliding iteration, so each
                                                // temporary route is released before the next actor
                                                // is examined.
                                                antipath2.release(-1121377499);
                                            }
                                        }
                                    }
                                }

                                antipath1.release(-1121377499);
                            }
                        }

                        // Runs for every counted actor, whether or not a collision was found.
                        Interaction.handle(pack, itr, interacted, (byte)-1);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("jy.ju(").append(')').toString());
        }
    }

    @Override
    public int getRenderLevel() {
        return renderLevel * 1633009545;
    }

    @Override
    public Tile2 getBridge() {
        return bridge;
    }

    Tile2(int plane, int x, int y) {
        tileFlags = 0;
        // renderLevel is computed from the already-scaled plane value, so a new tile starts with
        // its render level derived from its plane.
        renderLevel = (this.plane = plane * 61870795) * 1997260811;
        this.x = -952150457 * x;
        this.y = 779673491 * y;
    }

    @Override
    public ItemDefinitionLoader getSceneTilePaint() {
        return sceneTilePaint;
    }

    @Override
    public TileModel getSceneTileModel() {
        return sceneTileModel;
    }

    public static final Sprite decodeSprite(byte[] data, int guard) {
        try {
            BufferedImage image = null;

            try {
                // Reads are serialized on ImageIO.class, so concurrent callers of this method
                // decode one image at a time.
                synchronized (ImageIO.class) {
                    image = ImageIO.read(new ByteArrayInputStream(data));
                }

                // ImageIO.read returns null when no registered reader recognizes the data; that
                // case, an IOException and an interrupted pixel grab all fall through to new
                // Sprite(0, 0).
                if (null != image) {
                    // A guard at or above 1748274981 throws IllegalStateException, which the outer
                    // catch wraps, so callers pass a smaller value.
                    if (guard >= 1748274981) {
                        throw new IllegalStateException();
                    } else {
                        int width = image.getWidth();
                        int height = image.getHeight();
                        // Pixels are packed row-major as default-RGB ints with scansize width, so
                        // pixel (x, y) lands at y * width + x; a 3 x 2 image fills 6 ints and its
                        // bottom-right pixel sits at index 5.
                        int[] pixels = new int[width * height];
                        PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                        pixelgrabber.grabPixels();
                        return new Sprite(pixels, width, height);
                    }
                }
            } catch (IOException e) {
            } catch (InterruptedException e) {
            }

            return new Sprite(0, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("jy.ap(").append(')').toString());
        }
    }
}
