/*
 * Wraps a Widget as an ActionSink. submitItem and notifyItemChanged each build a Command from the
 * widget's item payload and send it through the client returned by AsyncLoader, doing nothing when
 * the payload is null. Static helpers alongside it refill a BufferState's output, search a Grid
 * tile for a matching object key, and update ChatState.level.
 */
package unnamed;

final class ItemAction implements ActionSink {
	final Widget item;

	static final int MAX_COUNT = 100;

	static final int LIMIT = MAX_COUNT;

	public static final int THRESHOLD = 25;

	static final byte DEFAULT_FLAG = 0;

	static final int SEED = 1_076_101_519;

	static final int DELAY = 20;

	ItemAction(Widget w) {
		this.item = w;
	}

	@Override
	public void submitItem() {
		// Same flow as notifyItemChanged, but a RuntimeException here propagates unwrapped.
		if (Widget.getItemData(this.item, 122_533_603).payload != null) {
			Command n = new Command();
			Command.attachWidget(n, this.item, -1_284_230_697);
			n.setArgs(Widget.getItemData(this.item, 279_979_387).payload, (byte) 67);
			AsyncLoader.getClient(-2_030_114_218).send(n);
		}
	}

	@Override
	public void notifyItemChanged(byte dummy) {
		try {
			if (Widget.getItemData(this.item, -907_836_272).payload != null) {
				Command n = new Command();
				Command.attachWidget(n, this.item, -1_556_699_466);
				n.setArgs(Widget.getItemData(this.item, 1_125_093_021).payload, (byte) 33);
				AsyncLoader.getClient(689_737_897).send(n);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re,
					new StringBuilder().append("dd.ap(").append(')').toString());
		}
	}

	/**
	 * Picks the output source in priority order. Primary values are used when the scaled
	 * primaryCount is positive, then secondary values when their scaled count is positive, and
	 * otherwise the full defaults array is copied over output. advance(gen) runs after whichever
	 * branch is taken. The copy requires defaults to be at least as long as output.
	 */
	public static void restoreBuffer(BufferState c, int gen) {
		int fullBufLen = c.output.length;
		if (1_362_670_909 * c.primaryCount > 0) {
			BufferState.fill(c, c.primaryCount * 1_362_670_909, c.primaryValues, (byte) -32);
		} else if (-898_660_321 * c.secondaryCount > 0) {
			BufferState.fill(c, c.secondaryCount * -898_660_321, c.secondaryValues, (byte) -16);
		} else {
			System.arraycopy(c.defaults, 0, c.output, 0, fullBufLen);
		}

		c.advance(gen, (byte) 127);
	}

	/**
	 * Entries sit in s.objects in blocks of five per tile index; up to objectCounts[key] of them
	 * are scanned. It returns the scaled hash of the first entry whose bits 16 to 18 equal 2 and
	 * whose scaled x and y equal oy and x. 0 means no match or no objects on the tile. Only the
	 * tileIndex lookup adds s.offset; the coordinate match uses oy and x unshifted.
	 */
	public static long getObjectKey(Grid s, int m, int oy, int x) {
		if (s == null) {
			s.prepare(m, m, m);
		}

		int key = s.tileIndex(m, oy + s.offset, x + s.offset);
		if (!s.hasObjects(key)) {
			return 0L;
		} else {
			byte num = s.objectCounts[key];
			for (int l = 0; l < num; l++) {
				GameObjectEntity w = s.objects[key * 5 + l];
				if ((int) (w.hash * -2_880_859_857_278_335_301L >> 16 & 7L) == 2 && oy == w.x * 1_979_677_587 && x == w.y * 1_499_680_739) {
					return w.hash * -2_880_859_857_278_335_301L;
				}
			}

			return 0L;
		}
	}

	/**
	 * Stores level only when it differs from the current scaled ChatState.level. An equal level
	 * returns early, throwing first if c is 8.
	 */
	static void setActiveLevel(int level, byte c) {
		try {
			if (level == -63_164_875 * ChatState.level) {
				if (c == 8) {
					throw new IllegalStateException();
				}
				return;
			}
			ChatState.level = level * 1_310_471_197;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dd.ba(").append(')').toString());
		}
	}
}
