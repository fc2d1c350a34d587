/*
 * Node that exposes a widget id and modal mode through RuneLite's WidgetNode interface, each
 * returned after multiplying the stored field by a constant. Static helpers alongside it build the
 * Effect array and set client.activeWidget, and hidden starts false.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class WidgetEntry extends Node implements WidgetNode {
	static final int MAX_DEPTH = 40;
	int modalMode;
	boolean hidden = false;
	static final boolean DEBUG = false;
	int widgetId;
	static Sprite cache;

	WidgetEntry() {
	}

	@Override
	public int getId() {
		return this.widgetId * -450_283_911;
	}

	@Override
	public int getModalMode() {
		return this.modalMode * -2_106_237_637;
	}

	/**
	 * Builds a fresh array on each call, listing Effect.FIRST through SEVENTEENTH in order.
	 */
	static Effect[] getFxValues(int dummy) {
		try {
			return new Effect[]{Effect.FIRST, Effect.SECOND, Effect.THIRD, Effect.FOURTH, Effect.FIFTH, Effect.SIXTH, Effect.SEVENTH, Effect.EIGHTH, Effect.NINTH, Effect.TENTH, Effect.ELEVENTH, Effect.TWELFTH, Effect.THIRTEENTH, Effect.FOURTEENTH, Effect.FIFTEENTH, Effect.SIXTEENTH, Effect.SEVENTEENTH};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cz.ap(").append(')').toString());
		}
	}

	/**
	 * Assigns client.activeWidget only when d is a different reference. When d is already active
	 * it returns, throwing first if c is not the checked constant.
	 */
	static void setActiveWidget(WidgetHandle d, int c) {
		try {
			if (client.activeWidget == d) {
				if (c != -1_451_334_217) {
					throw new IllegalStateException();
				}
				return;
			}
			client.activeWidget = d;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cz.hh(").append(')').toString());
		}
	}
}
