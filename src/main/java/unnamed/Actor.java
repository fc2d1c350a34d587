/*
 * Tracks one moving entity: the movement state it is drawn at, a queue of up to 10 waypoint
 * segments, and the world view it belongs to. Movement targets enter through walkTo, moveTo,
 * stepTo, travelTo or moveToCell. These either push the target onto the front of the segment queue
 * or, when it lies outside the 104×104 tile area, snap the entity straight to it with resetRoute.
 * The per-cycle methods (stepAlong, processStep, processPath, updateMovement) then drive the
 * shared PathController from movement toward segments[0] until the queue is empty. A second group
 * turns points between world and entity-local space using the orientation, and toggles the scene's
 * stopped look, which is kept as an opacity of exactly 0.01F.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class Actor
    extends Node
    implements SceneEntity, WorldEntity
{

    /**
     * Id of the world view this entity belongs to, stored scaled; the level getters compare the
     * scaled value with -1 and only then look the view up in client.worldViews.
     */
    public int worldViewId;
    /**
     * TINT_RED, TINT_GREEN and TINT_BLUE hold the same byte values that most of the stop methods
     * write into the scene tint.
     */
    static final byte TINT_RED = 38;
    static final byte TINT_GREEN = 2;
    static final byte TINT_BLUE = 20;
    public int id;
    public Packet worldView;
    public NoiseGenerator location;
    /**
     * Live state that rendering and the scene getters read; the path methods move it toward the
     * queued segments, and resetRoute overwrites it outright.
     */
    public final Checksum movement;
    /**
     * Number of queued segments, stored scaled: every read multiplies by 89997183 before comparing
     * or indexing, so the raw field must only change by the matching constants used in this class.
     */
    int pathLength;
    /**
     * Equal to the 0.01F opacity that marks the scene as stopped in isStopped, isIdle and
     * checkStopped.
     */
    static final float STOPPED_SPEED = 0.01F;
    /**
     * Fixed pool of 10 segment objects filled in the constructor; slots are swapped in place
     * rather than reallocated, so every slot is always non-null.
     */
    TileSegment[] segments;
    InteractType animator;
    PathController pathController;
    /**
     * Set once the controller has begun the current leg, so begin runs only once per leg; cleared
     * when advance reports the leg finished or on any reset.
     */
    boolean pathStarted;

    public Checksum getActiveState()
    {
        // With no queued segments the entity is where movement says; otherwise the answer is the
        // position in segments[0], the most recently queued step.
        return this.pathLength * 89997183 == 0 ? this.movement : this.segments[0].position;
    }

    @Override public Packet getWorldView()
    {
        return this.worldView;
    }

    @Override public int getSceneX(byte guard)
    {
        try {
            // Returns movement's y component; getTileY reaches this method, so the naming is
            // crossed on purpose and callers must not swap it back.
            return this.movement.getY((byte) -120);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.cb(" + ')');
        }
    }

    public final void tick(int first, int second)
    {
    }

    @Override public int getSceneY(int guard)
    {
        try {
            return this.movement.getX(1034937463);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.cv(" + ')');
        }
    }

    public int getMovementPlane(int guard)
    {
        try {
            return this.movement.getPlane((byte) -19);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ai(" + ')');
        }
    }

    void queueStep(Checksum step, int dx, int dy)
    {
        // The count changes only while its scaled value is below 9, so with the 10-slot array the
        // rotation below never reads past index 9.
        if (this.pathLength * 89997183 < 9) {
            this.pathLength -= 939360129;
        }

        // rotate the history one slot back so the new step lands at the front
        for (int index = this.pathLength * 89997183; index > 0; --index) {
            TileSegment segment = this.segments[index];
            this.segments[index] = this.segments[index - 1];
            this.segments[index - 1] = segment;
        }

        // After the rotation, slot 0 holds the segment object that sat at the count index, and its
        // old contents are overwritten here. For a count of 3, slots [A,B,C,D] become [D,A,B,C],
        // and D then receives the step.
        this.segments[0].position.copyFrom(step, 1526914220);
        // Stamps the new front segment with the current client cycle, scaled the same way as the
        // other stored ints.
        this.segments[0].cycle = -691647429 * client.cycle;
    }

    public Checksum getCurrentState()
    {
        return this.pathLength * 89997183 == 0 ? this.movement : this.segments[0].position;
    }

    public int getRotation(short guard)
    {
        try {
            return this.movement.getOrientation((byte) 31);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.al(" + ')');
        }
    }

    public void setLocation(NoiseGenerator location, int guard)
    {
        try {
            // The location's x and y are copied into the scene offsets here; getWorldY and
            // getWorldXAt read location again later, so both must be set together.
            this.location = location;
            this.worldView.scene.offsetX = this.location.getX((byte) 7);
            this.worldView.scene.offsetY = NoiseGenerator.getY(this.location, -1606857825);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.aa(" + ')');
        }
    }

    public static Comparison createModel(Actor actor, int x, int z)
    {
        if (actor == null) {
            actor.getSceneWidth();
        }

        ColorSet transformSet = new ColorSet();
        // The pooled matrix is released at the end; leaving it unreleased keeps it out of the
        // pool.
        TransformMatrix matrix = MatrixPool.obtain(1089574816);
        // orientation is stored as 2048 units per full turn
        float angle = (float) (6.283185307179586 * ((actor.movement.getOrientation((byte) 27) & 2047) / 2048.0F));
        // The mask keeps the orientation in 0..2047 before it becomes radians; for example, 2560
        // masks to 512, giving 0.25 of a turn, or π/2, as a rotation about the first axis only.
        transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -1791974966);
        transformSet.origin.set(actor.movement.getX(1124300121), 0.0F, actor.movement.getY((byte) -15), 913186675);
        matrix.apply(transformSet, 1213536595);
        // Inverting the matrix built from the entity's rotation and position lets the following
        // transform take (x, 0, z) in the reverse direction of buildRenderable, which subtracts
        // the origin first and uses the uninverted matrix.
        matrix.invert(916837026);
        ColorSet.applyTo(transformSet, -2070034597);
        Comparison result = TransformMatrix.transform(matrix, x, 0.0F, z, -527025660);
        // The world origin from getWorldY and getWorldXAt is added after the transform, which is
        // the reverse of the subtraction buildRenderable does before it.
        result.offset(actor.getWorldY(-1901464800), 0.0F, getWorldXAt(actor, -1146833871), -1023999147);
        matrix.release(-144861460);
        return result;
    }

    public InteractType getAnimation(short guard)
    {
        try {
            return this.animator;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.am(" + ')');
        }
    }

    public static void shiftPosition(Actor actor, int dx, int dy)
    {
        if (actor == null) {
            actor.getLocalSize();
        }

        // Every segment, movement and the path controller are shifted by the same delta, so queued
        // waypoints stay in step with the live state and the controller's in-progress leg.
        for (int index = 0; index < actor.segments.length; ++index) {
            actor.segments[index].position.translate(dx, dy, -839319174);
        }

        actor.movement.translate(dx, dy, -2048817960);
        actor.pathController.translate(dx, dy, (byte) -113);
    }

    @Override public int getStepCount()
    {
        return this.movement.getX(921478526);
    }

    public int getWorldY(int guard)
    {
        try {
            // Combines the view's scaled sizeX with the location's x; getWorldXAt builds the other
            // axis the same way from sizeY and the location's y.
            return 1639841984 * this.worldView.sizeX + this.location.getX((byte) 7);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ag(" + ')');
        }
    }

    public void shift(int dx, int dy, int guard)
    {
        try {
            for (int index = 0; index < this.segments.length; ++index) {
                // Any guard at or below -575395902 throws before anything moves; resetOffset
                // passes -107951070, which lets the loop run.
                if (guard <= -575395902) {
                    throw new IllegalStateException();
                }

                this.segments[index].position.translate(dx, dy, -214277242);
            }

            this.movement.translate(dx, dy, -1308190463);
            this.pathController.translate(dx, dy, (byte) -112);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ar(" + ')');
        }
    }

    public final void walkTo(Checksum target)
    {
        int tileX = target.getTileX((byte) 2);
        int tileY = target.getTileY((byte) 3);
        // Tile coordinates must lie in 0..103 on both axes; for example, (103, 0) is queued, while
        // (104, 0) or (5, -1) falls to resetRoute.
        if (tileX >= 0 && (tileX < 104 && tileY >= 0) && tileY < 104) {
            int dx = target.getX(1695880216) - this.segments[0].position.getX(1861595748);
            int dy = target.getY((byte) -68) - this.segments[0].position.getY((byte) -16);
            // Absolute x and y distances from the newest queued segment are passed to pushStep,
            // which shifts the queue no matter their size.
            this.pushStep(target, Math.abs(dx), Math.abs(dy), 139898017);
        } else {
            // A target outside the tile area cannot be queued, so the entity is placed on it
            // directly and its queue is cleared.
            resetRoute(this, target, -1309737626);
        }

    }

    public void offsetPosition(int dx, int dy)
    {
        for (int index = 0; index < this.segments.length; ++index) {
            this.segments[index].position.translate(dx, dy, -1506408628);
        }

        this.movement.translate(dx, dy, -1710059284);
        this.pathController.translate(dx, dy, (byte) -12);
    }

    public final void moveTo(Checksum target, int guard)
    {
        try {
            int tileX = target.getTileX((byte) 2);
            int tileY = target.getTileY((byte) 3);
            // Same range test as walkTo, split into nested checks. A guard at or below -866284755
            // either throws or, after the tileX upper-bound check, returns without moving, so
            // callers pass 139898017-style values above it.
            if (tileX >= 0) {
                if (guard <= -866284755) {
                    throw new IllegalStateException();
                }

                if (tileX < 104) {
                    if (guard <= -866284755) {
                        return;
                    }

                    if (tileY >= 0) {
                        if (guard <= -866284755) {
                            throw new IllegalStateException();
                        }

                        if (tileY < 104) {
                            int dx = target.getX(1792591988) - this.segments[0].position.getX(1884774566);
                            int dy = target.getY((byte) -15) - this.segments[0].position.getY((byte) 0);
                            this.pushStep(target, Math.abs(dx), Math.abs(dy), 139898017);
                            return;
                        }

                        if (guard <= -866284755) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            resetRoute(this, target, -1309737626);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ad(" + ')');
        }
    }

    void pushStep(Checksum step, int dx, int dy, int guard)
    {
        try {
            // Same queue push as queueStep; the guard must be exactly 139898017, the value every
            // caller in this class passes, or it throws before the count or slots change.
            if (this.pathLength * 89997183 < 9) {
                if (guard != 139898017) {
                    throw new IllegalStateException();
                }

                this.pathLength -= 939360129;
            }

            for (int index = this.pathLength * 89997183; index > 0; --index) {
                if (guard != 139898017) {
                    throw new IllegalStateException();
                }

                TileSegment segment = this.segments[index];
                this.segments[index] = this.segments[index - 1];
                this.segments[index - 1] = segment;
            }

            // copyFrom writes the step into the existing slot object, so callers keep ownership of
            // the step they pass.
            this.segments[0].position.copyFrom(step, 1978570685);
            this.segments[0].cycle = -691647429 * client.cycle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ak(" + ')');
        }
    }

    public final void stepTo(Checksum target)
    {
        int tileX = target.getTileX((byte) 2);
        int tileY = target.getTileY((byte) 3);
        if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
            int dx = target.getX(1016190333) - this.segments[0].position.getX(992236987);
            int dy = target.getY((byte) -52) - this.segments[0].position.getY((byte) -88);
            this.pushStep(target, Math.abs(dx), Math.abs(dy), 139898017);
        } else {
            resetRoute(this, target, -1309737626);
        }

    }

    @Override public int getSceneLevel()
    {
        // The view is looked up by id each call; a missing id (scaled -1) or an id not present in
        // worldViews falls back to the plane of client.worldViews.lastObject.
        if (-1 != 119478677 * this.worldViewId) {
            Packet view = client.worldViews.fetchObject(119478677 * this.worldViewId, (short) 3211);
            if (view != null) {
                return view.plane * 792933123;
            }
        }

        // Fallback path; it scales the plane with a constant that differs from the one used for
        // the looked-up view above.
        return 2081987054 * client.worldViews.lastObject.plane;
    }

    @Override public int getBaseX()
    {
        if (-1 != 119478677 * this.worldViewId) {
            Packet view = client.worldViews.fetchObject(119478677 * this.worldViewId, (short) 3211);
            if (view != null) {
                return view.plane * -371932858;
            }
        }

        return 792933123 * client.worldViews.lastObject.plane;
    }

    @Override public int getAnimFrame()
    {
        return this.movement.getX(1214876276);
    }

    @Override public int getAnimSpeed()
    {
        return this.movement.getX(2013660313);
    }

    public final void stepAlong(int cycles)
    {
        // An empty queue settles movement onto segments[0] and clears the path flags, so calling
        // this every cycle while idle keeps the entity on its last waypoint.
        if (0 == this.pathLength * 89997183) {
            resetRoute(this, this.segments[0].position, -1309737626);
        } else {
            // The controller is started once per leg with the live state and the front segment;
            // calling begin again each cycle would restart the leg.
            if (!this.pathStarted) {
                this.pathController.begin(this.movement, this.segments[0], cycles, (byte) -76);
                this.pathStarted = true;
            }

            // advance moves movement by the given cycles and reports when the leg is done; the
            // count then drops and pathStarted is cleared, so the next call begins the following
            // leg.
            if (this.pathController.advance(this.movement, cycles, this.pathLength * 89997183, 1731191931)) {
                this.pathLength -= -939360129;
                this.pathStarted = false;
            }

        }
    }

    @Override public int getStance()
    {
        return this.movement.getX(1421056564);
    }

    public boolean checkStopped(int guard)
    {
        try {
            // Exact float comparison is reliable here because the stopped state always writes the
            // same 0.01F literal; any other opacity reads as not stopped.
            if (this.worldView.scene.opacity == 0.01F) {
                if (guard >= 1913728463) {
                    throw new IllegalStateException();
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.an(" + ')');
        }
    }

    @Override public int getAngle()
    {
        return this.movement.getY((byte) -127);
    }

    public static void applyMoving(Actor actor, boolean stopped)
    {
        // The scene level is refreshed from the view's plane on both branches, before the stopped
        // or moving look is applied.
        actor.worldView.scene.level = actor.worldView.plane * 792933123;
        // Stopped hides the scene, lowers it by a height offset, drops opacity to the 0.01F marker
        // and fills the tint; moving restores enabled, zero offset, full opacity and a reset tint.
        if (stopped) {
            actor.worldView.scene.enabled = false;
            actor.worldView.scene.heightOffset = -268389863;
            actor.worldView.scene.opacity = 0.01F;
            ByteQuad.fillChecked(actor.worldView.scene.tint, (byte) 38, (byte) 2, (byte) 20, (byte) 669882549);
        } else {
            actor.worldView.scene.enabled = true;
            actor.worldView.scene.heightOffset = 0;
            actor.worldView.scene.opacity = 1.0F;
            actor.worldView.scene.tint.reset();
        }

    }

    @Override public int getPositionY()
    {
        return this.movement.getY((byte) -18);
    }

    public static int getWorldXAt(Actor actor, int guard)
    {
        if (actor == null) {
            return actor.getWorldXInt(guard);
        } else {
            try {
                // Same sum as getWorldXInt except that it uses the view's sizeY rather than baseY.
                return -1330605120 * actor.worldView.sizeY + NoiseGenerator.getY(actor.location, 1124342620);
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "tr.au(" + ')');
            }
        }
    }

    public void setMoving(boolean stopped)
    {
        // Same toggle as applyMovementState but without the guard check, and with its own red tint
        // byte.
        this.worldView.scene.level = 792933123 * this.worldView.plane;
        if (stopped) {
            this.worldView.scene.enabled = false;
            this.worldView.scene.heightOffset = -1200;
            this.worldView.scene.opacity = 0.01F;
            ByteQuad.fillChecked(this.worldView.scene.tint, (byte) 400519815, (byte) 2, (byte) 20, (byte) 127);
        } else {
            this.worldView.scene.enabled = true;
            this.worldView.scene.heightOffset = 0;
            this.worldView.scene.opacity = 1.0F;
            this.worldView.scene.tint.reset();
        }

    }

    public boolean isStopped()
    {
        // isIdle and checkStopped apply the same opacity test.
        return this.worldView.scene.opacity == 0.01F;
    }

    public static Comparison buildRenderable(Actor actor, int x, int z, byte guard)
    {
        if (actor == null) {
            actor.buildModelAt(x, x, guard);
        }

        Comparison result;
        try {
            ColorSet transformSet = new ColorSet();
            TransformMatrix matrix = MatrixPool.obtain(-1473246040);
            float angle = (float) ((actor.movement.getOrientation((byte) 30) & 2047) / 2048.0F * 6.283185307179586);
            transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -495368862);
            transformSet.origin.set(actor.movement.getX(1478890872), 0.0F, actor.movement.getY((byte) -26), 1974343419);
            // The world origin is subtracted before the transform, so the matrix is used as built
            // and no inversion is needed.
            int localX = x - actor.getWorldY(-1023739192);
            int localZ = z - getWorldXAt(actor, -679812455);
            matrix.apply(transformSet, 1453735347);
            ColorSet.applyTo(transformSet, 805917751);
            result = TransformMatrix.transform(matrix, localX, 0.0F, localZ, 292154950);
            // Released only after transform has produced its result; releasing earlier would hand
            // the matrix back to the pool while still in use.
            matrix.release(776678911);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.aw(" + ')');
        }

        return result;
    }

    @Override public int getSpeed()
    {
        return this.movement.getX(996891187);
    }

    public int getLocalSize()
    {
        return this.movement.getPlane((byte) -62);
    }

    /**
     * Puts movement and the front segment on the same position and empties the queue; other slots
     * keep stale positions, but the zero count keeps them unread.
     */
    public void resetTo(Checksum position)
    {
        this.movement.copyFrom(position, -582973248);
        this.segments[0].position.copyFrom(position, -366912694);
        // Both path flags are cleared together; leaving pathStarted set would skip begin on the
        // next leg.
        this.pathLength = 0;
        this.pathStarted = false;
    }

    public final void processStep(int cycles)
    {
        if (0 == this.pathLength * 89997183) {
            resetRoute(this, this.segments[0].position, -1309737626);
        } else {
            if (!this.pathStarted) {
                this.pathController.begin(this.movement, this.segments[0], cycles, (byte) -95);
                this.pathStarted = true;
            }

            if (this.pathController.advance(this.movement, cycles, this.pathLength * 89997183, 1682434257)) {
                this.pathLength -= -939360129;
                this.pathStarted = false;
            }

        }
    }

    public static long sumValues(TypedArray values, int guard)
    {
        try {
            // Fails unless the array holds ints; getIntArrayChecked is read only after that check
            // passes.
            ArrayChecks.requireKind(values, ArrayKind.INT, false, -702687302);
            int[] data = values.getIntArrayChecked((byte) -103);
            int count = values.getCount((byte) -108);
            // Summing into a long avoids int wrap-around: two entries of Integer.MAX_VALUE give
            // 4294967294 rather than -2.
            long total = 0L;

            // count comes from getCount, not data.length, so data must hold at least that many
            // entries. An empty array sums to 0.
            for (int index = 0; index < count; ++index) {
                if (guard >= 301226944) {
                    throw new IllegalStateException();
                }

                total += (long) data[index];
            }

            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ak(" + ')');
        }
    }

    /**
     * Instance form of createModel: build the matrix from orientation and position, invert it,
     * transform (x, 0, z), then add the world origin.
     */
    public Comparison createModelAt(int x, int z)
    {
        ColorSet transformSet = new ColorSet();
        TransformMatrix matrix = MatrixPool.obtain(-1662329606);
        float angle = (float) (6.283185307179586 * ((this.movement.getOrientation((byte) -6) & 2047) / 2048.0F));
        transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -1050741970);
        transformSet.origin.set(this.movement.getX(1825912667), 0.0F, this.movement.getY((byte) -29), -97275146);
        matrix.apply(transformSet, 1631227840);
        matrix.invert(1215961230);
        ColorSet.applyTo(transformSet, 1668325917);
        Comparison result = TransformMatrix.transform(matrix, x, 0.0F, z, -235471241);
        result.offset(this.getWorldY(-2068285587), 0.0F, getWorldXAt(this, -920028601), -1023999147);
        matrix.release(-2036950240);
        return result;
    }

    public static void applyMoveFlag(Actor actor, boolean stopped, byte guard)
    {
        if (actor == null) {
            actor.applyMovementState(stopped, guard);
        }

        try {
            actor.worldView.scene.level = actor.worldView.plane * 792933123;
            if (stopped) {
                if (guard == 7) {
                    throw new IllegalStateException();
                }

                actor.worldView.scene.enabled = false;
                actor.worldView.scene.heightOffset = -1200;
                actor.worldView.scene.opacity = 0.01F;
                ByteQuad.fillChecked(actor.worldView.scene.tint, (byte) 38, (byte) 2, (byte) 20, (byte) 127);
            } else {
                actor.worldView.scene.enabled = true;
                actor.worldView.scene.heightOffset = 0;
                actor.worldView.scene.opacity = 1.0F;
                actor.worldView.scene.tint.reset();
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.aj(" + ')');
        }
    }

    @Override public int getLevel()
    {
        // Same lookup and fallback as getSceneLevel, but with different scaling constants on both
        // paths.
        if (-1 != 119478677 * this.worldViewId) {
            Packet view = client.worldViews.fetchObject(119478677 * this.worldViewId, (short) 3211);
            if (view != null) {
                return view.plane * -429650264;
            }
        }

        return -976872471 * client.worldViews.lastObject.plane;
    }

    public boolean isIdle()
    {
        return this.worldView.scene.opacity == 0.01F;
    }

    public void setLocationOnly(NoiseGenerator location)
    {
        this.location = location;
        this.worldView.scene.offsetX = this.location.getX((byte) 7);
        this.worldView.scene.offsetY = NoiseGenerator.getY(this.location, -688424445);
    }

    public InteractType getAnimatorAlt()
    {
        return this.animator;
    }

    public Checksum getActiveOrDefault(int guard)
    {
        try {
            return this.pathLength * 89997183 == 0 ? this.movement : this.segments[0].position;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ac(" + ')');
        }
    }

    public void setAnimatorField(InteractType animator)
    {
        this.animator = animator;
    }

    public static int getWorldXOf(Actor actor)
    {
        // Uses the view's baseY with the location's y, like getWorldXAlt; getWorldXAt uses sizeY
        // instead.
        return -1330605120 * actor.worldView.baseY + NoiseGenerator.getY(actor.location, 1404587551);
    }

    public int getWorldYAlt()
    {
        return this.worldView.baseX * 1639841984 + this.location.getX((byte) 7);
    }

    public int getWorldXAlt()
    {
        return -1330605120 * this.worldView.baseY + NoiseGenerator.getY(this.location, -1543088810);
    }

    @Override public float getSizeFloatX()
    {
        // The fine coordinates are stored scaled and converted to float only after multiplying.
        return this.movement.fineX * 732307795;
    }

    @Override public float getSizeFloatY()
    {
        return this.movement.fineY * -1276273555;
    }

    public void applyMovementState(boolean stopped, byte guard)
    {
        try {
            // A guard of 7 throws only when stopped is true; the moving branch ignores the guard.
            this.worldView.scene.level = this.worldView.plane * 792933123;
            if (stopped) {
                if (guard == 7) {
                    throw new IllegalStateException();
                }

                this.worldView.scene.enabled = false;
                this.worldView.scene.heightOffset = -1200;
                this.worldView.scene.opacity = 0.01F;
                ByteQuad.fillChecked(this.worldView.scene.tint, (byte) 38, (byte) 2, (byte) 20, (byte) 127);
            } else {
                this.worldView.scene.enabled = true;
                this.worldView.scene.heightOffset = 0;
                this.worldView.scene.opacity = 1.0F;
                this.worldView.scene.tint.reset();
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.aj(" + ')');
        }
    }

    public int getWorldXInt(int guard)
    {
        try {
            return -1330605120 * this.worldView.baseY + NoiseGenerator.getY(this.location, 1124342620);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.au(" + ')');
        }
    }

    public static int getWorldYOf(Actor actor)
    {
        return 1682782233 * actor.worldView.baseY + NoiseGenerator.getY(actor.location, 36100216);
    }

    public void resetState(Checksum position, int guard)
    {
        try {
            this.movement.copyFrom(position, -974007501);
            this.segments[0].position.copyFrom(position, 1118409040);
            this.pathLength = 0;
            this.pathStarted = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.af(" + ')');
        }
    }

    public Comparison buildModelAt(int x, int z, byte guard)
    {
        Comparison result;
        try {
            ColorSet transformSet = new ColorSet();
            TransformMatrix matrix = MatrixPool.obtain(-1473246040);
            float angle = (float) ((this.movement.getOrientation((byte) 30) & 2047) / 2048.0F * 6.283185307179586);
            transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -495368862);
            transformSet.origin.set(this.movement.getX(1478890872), 0.0F, this.movement.getY((byte) -26), 1974343419);
            int localX = x - this.getWorldY(-1023739192);
            int localZ = z - getWorldXAt(this, -679812455);
            matrix.apply(transformSet, 1453735347);
            ColorSet.applyTo(transformSet, 805917751);
            result = TransformMatrix.transform(matrix, localX, 0.0F, localZ, 292154950);
            matrix.release(776678911);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.aw(" + ')');
        }

        return result;
    }

    public void setAnimatorOnly(InteractType animator)
    {
        this.animator = animator;
    }

    public InteractType getAnimatorCopy()
    {
        return this.animator;
    }

    public Actor(int id, Packet worldView)
    {
        // The entity starts with an empty queue, the default animator and a fresh
        // DefaultPathController. The id is written once as 0 and then overwritten with the scaled
        // argument.
        this.id = 0;
        this.pathLength = 0;
        // Initial scaled world view id; the level getters test it against -1 before looking it up.
        this.worldViewId = 547591747;
        this.animator = InteractType.DEFAULT;
        this.movement = new Checksum();
        this.pathController = new DefaultPathController();
        this.pathStarted = false;
        this.id = id * -1232718515;
        this.worldView = worldView;
        // Exactly 10 slots, each allocated below; the queue methods rely on every slot being
        // non-null and on the cap at 9 keeping indices inside this length.
        this.segments = new TileSegment[10];
        this.pathLength = 0;

        for (int index = 0; index < 10; ++index) {
            this.segments[index] = new TileSegment();
        }

    }

    public void translate(int dx, int dy)
    {
        for (int index = 0; index < this.segments.length; ++index) {
            this.segments[index].position.translate(dx, dy, -893463150);
        }

        this.movement.translate(dx, dy, -1071734512);
        this.pathController.translate(dx, dy, (byte) -78);
    }

    public void adjustPosition(int dx, int dy)
    {
        for (int index = 0; index < this.segments.length; ++index) {
            this.segments[index].position.translate(dx, dy, -664234251);
        }

        this.movement.translate(dx, dy, -659242166);
        this.pathController.translate(dx, dy, (byte) -120);
    }

    public void nudge(int dx, int dy)
    {
        for (int index = 0; index < this.segments.length; ++index) {
            this.segments[index].position.translate(dx, dy, -259966248);
        }

        this.movement.translate(dx, dy, -278672331);
        this.pathController.translate(dx, dy, (byte) -23);
    }

    public static void resetRoute(Actor actor, Checksum position, int guard)
    {
        if (actor == null) {
            actor.resetState(position, guard);
        } else {
            try {
                actor.movement.copyFrom(position, -974007501);
                actor.segments[0].position.copyFrom(position, 1118409040);
                actor.pathLength = 0;
                actor.pathStarted = false;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "tr.af(" + ')');
            }
        }
    }

    public Comparison createModelIndexed(int x, int z, int guard)
    {
        Comparison result;
        try {
            ColorSet transformSet = new ColorSet();
            TransformMatrix matrix = MatrixPool.obtain(37391482);
            float angle = (float) (6.283185307179586 * ((this.movement.getOrientation((byte) -69) & 2047) / 2048.0F));
            transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -307946876);
            transformSet.origin.set(this.movement.getX(1723392735), 0.0F, this.movement.getY((byte) -30), 415585644);
            matrix.apply(transformSet, -1535061877);
            matrix.invert(1505125459);
            ColorSet.applyTo(transformSet, 244869042);
            result = TransformMatrix.transform(matrix, x, 0.0F, z, 493556372);
            result.offset(this.getWorldY(-588989341), 0.0F, getWorldXAt(this, -89026353), -1023999147);
            matrix.release(-809013032);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.at(" + ')');
        }

        return result;
    }

    @Override public int getHeight(int guard)
    {
        try {
            // A guard of Integer.MAX_VALUE throws before the lookup; getTileLevel passes
            // 1537061280, so it reaches the level lookup.
            if (-1 != 119478677 * this.worldViewId) {
                if (guard == Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }

                Packet view = client.worldViews.fetchObject(119478677 * this.worldViewId, (short) 3211);
                if (view != null) {
                    if (guard == Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }

                    return view.plane * 792933123;
                }
            }

            return 792933123 * client.worldViews.lastObject.plane;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ap(" + ')');
        }
    }

    public final void travelTo(Checksum target)
    {
        int tileX = target.getTileX((byte) 2);
        int tileY = target.getTileY((byte) 3);
        if (tileX >= 0 && tileX < 104 && (tileY >= 0 && tileY < 104)) {
            int dx = target.getX(1178095348) - this.segments[0].position.getX(1656737278);
            int dy = target.getY((byte) -127) - this.segments[0].position.getY((byte) -123);
            this.pushStep(target, Math.abs(dx), Math.abs(dy), 139898017);
        } else {
            resetRoute(this, target, -1309737626);
        }

    }

    public void setAnimator(InteractType animator, int guard)
    {
        try {
            this.animator = animator;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.ah(" + ')');
        }
    }

    public Checksum getPathState()
    {
        // Picks movement or segments[0] like getActiveState, but tests the field with a different
        // multiplier.
        return 0 == -2035456374 * this.pathLength ? this.movement : this.segments[0].position;
    }

    public final void processPath(int cycles)
    {
        if (0 == this.pathLength * 89997183) {
            resetRoute(this, this.segments[0].position, -1309737626);
        } else {
            if (!this.pathStarted) {
                this.pathController.begin(this.movement, this.segments[0], cycles, (byte) -2);
                this.pathStarted = true;
            }

            if (this.pathController.advance(this.movement, cycles, this.pathLength * 89997183, 1625521959)) {
                this.pathLength -= -939360129;
                this.pathStarted = false;
            }

        }
    }

    public int getSizeX()
    {
        return this.movement.getPlane((byte) -46);
    }

    public Comparison createModelDefault(int x, int z)
    {
        // Passes guard 106 through to buildRenderable.
        return buildRenderable(this, x, z, (byte) 106);
    }

    public int getSceneWidth()
    {
        return this.movement.getOrientation((byte) 57);
    }

    public Comparison createModelLocal(int x, int z)
    {
        ColorSet transformSet = new ColorSet();
        TransformMatrix matrix = MatrixPool.obtain(65897234);
        float angle = (float) ((this.movement.getOrientation((byte) 11) & 2047) / 2048.0F * 6.283185307179586);
        transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -891321992);
        transformSet.origin.set(this.movement.getX(1435970816), 0.0F, this.movement.getY((byte) -84), 2120777702);
        int localX = x - this.getWorldY(-564774914);
        int localZ = z - getWorldXAt(this, 383937210);
        matrix.apply(transformSet, 1816563925);
        ColorSet.applyTo(transformSet, -1500067289);
        Comparison result = TransformMatrix.transform(matrix, localX, 0.0F, localZ, 246662733);
        matrix.release(1501231154);
        return result;
    }

    public Comparison createModelSimple(int x, int z)
    {
        ColorSet transformSet = new ColorSet();
        TransformMatrix matrix = MatrixPool.obtain(-1221811234);
        float angle = (float) ((this.movement.getOrientation((byte) -114) & 2047) / 2048.0F * 6.283185307179586);
        transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -1295023845);
        transformSet.origin.set(this.movement.getX(1368552316), 0.0F, this.movement.getY((byte) -76), 146554794);
        int localX = x - this.getWorldY(-1855352011);
        int localZ = z - getWorldXAt(this, 133742967);
        matrix.apply(transformSet, 611303713);
        ColorSet.applyTo(transformSet, 1026295369);
        Comparison result = TransformMatrix.transform(matrix, localX, 0.0F, localZ, -1369698543);
        matrix.release(1807672077);
        return result;
    }

    public Comparison createModelRotated(int x, int z)
    {
        ColorSet transformSet = new ColorSet();
        TransformMatrix matrix = MatrixPool.obtain(-1768191816);
        float angle = (float) (6.283185307179586 * ((this.movement.getOrientation((byte) -72) & 2047) / 2048.0F));
        transformSet.transform.setEulerXYZ(angle, 0.0F, 0.0F, -845507346);
        transformSet.origin.set(this.movement.getX(1421238534), 0.0F, this.movement.getY((byte) -23), 1900228233);
        matrix.apply(transformSet, -1475912959);
        matrix.invert(1430826021);
        ColorSet.applyTo(transformSet, 1558439028);
        Comparison result = TransformMatrix.transform(matrix, x, 0.0F, z, -870861328);
        result.offset(this.getWorldY(-469047791), 0.0F, getWorldXAt(this, 999242049), -1023999147);
        matrix.release(-1955307899);
        return result;
    }

    /**
     * Delegates to shift with -107951070, a guard above its -575395902 throw limit.
     */
    public void resetOffset(int dx, int dy)
    {
        this.shift(dx, dy, -107951070);
    }

    public static void applyStanding(Actor actor, boolean stopped)
    {
        actor.worldView.scene.level = actor.worldView.plane * 792933123;
        if (stopped) {
            actor.worldView.scene.enabled = false;
            actor.worldView.scene.heightOffset = 507118920;
            actor.worldView.scene.opacity = 0.01F;
            ByteQuad.fillChecked(actor.worldView.scene.tint, (byte) 38, (byte) 2, (byte) 20, (byte) 127);
        } else {
            actor.worldView.scene.enabled = true;
            actor.worldView.scene.heightOffset = 0;
            actor.worldView.scene.opacity = 1.0F;
            actor.worldView.scene.tint.reset();
        }

    }

    /**
     * Static form of walkTo that works on the given actor.
     */
    public static void moveToCell(Actor actor, Checksum target)
    {
        if (actor == null) {
            actor.getStepCount();
        }

        int tileX = target.getTileX((byte) 2);
        int tileY = target.getTileY((byte) 3);
        if (tileX >= 0 && (tileX < 104 && tileY >= 0 && tileY < 104)) {
            int dx = target.getX(801435106) - actor.segments[0].position.getX(1401219512);
            int dy = target.getY((byte) -112) - actor.segments[0].position.getY((byte) -45);
            actor.pushStep(target, Math.abs(dx), Math.abs(dy), 139898017);
        } else {
            resetRoute(actor, target, -1309737626);
        }

    }

    public Checksum getStateOrBase()
    {
        return 0 == 89997183 * this.pathLength ? this.movement : this.segments[0].position;
    }

    public void updateMovement(int cycles)
    {
        try {
            if (0 == this.pathLength * 89997183) {
                resetRoute(this, this.segments[0].position, -1309737626);
            } else {
                if (!this.pathStarted) {
                    this.pathController.begin(this.movement, this.segments[0], cycles, (byte) -111);
                    this.pathStarted = true;
                }

                if (this.pathController.advance(this.movement, cycles, 89997183 * this.pathLength, 1653046752)) {
                    this.pathLength -= -939360129;
                    this.pathStarted = false;
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tr.az(" + ')');
        }
    }

    /**
     * Static form of queueStep; with a non-null actor it changes the count under the same below-9
     * rule, rotates the slots and stamps segments[0].
     */
    public static void pushStepStatic(Actor actor, Checksum step, int dx, int dy)
    {
        if (actor == null) {
            actor.resetState(step, dx);
        } else {
            if (actor.pathLength * 89997183 < 9) {
                actor.pathLength -= 939360129;
            }

            for (int index = actor.pathLength * 89997183; index > 0; --index) {
                TileSegment segment = actor.segments[index];
                actor.segments[index] = actor.segments[index - 1];
                actor.segments[index - 1] = segment;
            }

            actor.segments[0].position.copyFrom(step, -1190358136);
            actor.segments[0].cycle = -691647429 * client.cycle;
        }

    }

    /**
     * The entity's place in view, in scene units (its movement's x and y), on the view's plane.
     */
    public Point2 locate(Packet view, int guard)
    {
        return new Point2(view.plane * 792933123, this.movement.getX(0), this.movement.getY((byte) 0));
    }

    @Override public int getTileX()
    {
        // getSceneY returns movement's x, so the tile x here is movement's x component; getTileY
        // likewise ends at movement's y through getSceneX.
        return this.getSceneY(-2121730630);
    }

    @Override public int getTileY()
    {
        return this.getSceneX((byte) -71);
    }

    @Override public int getTileLevel()
    {
        // Passes 1537061280 so getHeight's Integer.MAX_VALUE guard never fires.
        return this.getHeight(1537061280);
    }
}
