/*
 * Holds one interface component's data and the small behaviours the input pass calls on it. Id,
 * position, size and the other int fields go in and out only through paired setters and getters,
 * each with its own multiplier, so a field written directly reads back scaled. The type picks the
 * behaviour: type 11 uses template and prepareContent, type 12 uses binding, inputState and
 * prepareInput, and isSpecialType tells the two apart. prepareContent signals content changes
 * through pendingChange, and hasPendingChange consumes each one once. The WidgetState and the
 * editor binding are made only on demand, by stateOf and bindEditor.
 */
package unnamed;

/**
 * One interface component: where it sits (relative to its parent, kept encoded), what it is
 * (type 0 layer, 11 template text, 12 text field, ...), the scripts (argument lists) its events
 * queue as Commands, its key bindings, and for a text field the editor bound to it. LayerKind's
 * input pass reads it; GameKeyController types into its editor; ConfigCache holds the groups.
 * The int fields are kept encoded the way the files read them; set them through the setters.
 */
public class Widget {
	// Encoded; each read multiplies by the inverse of its setter's constant (contentType and cursor
	// have no setter: the files only read them, and they stay 0).
	int id;
	int parentId;
	int parentChildIndex;
	int childIndex;
	int type;
	int contentType;
	int x;
	int y;
	int width;
	int height;
	int scrollX;
	int scrollY;
	int scrollHeight;
	int itemId;
	int hoverTarget;
	int cursor;
	int firstChild;
	int lastChild;
	int lastVarCount;
	int lastInventoryCount;
	int lastStatCount;
	int lastUpdateCycle;

	/**
	 * Plain flag bits (BitUnpacker.getFlags): bits 11..16 the target mask, 17..19 the parent depth
	 * for drag targets, 20 accepts drops.
	 */
	int flags;
	/**
	 * True by default, so a new widget takes part in the input pass until something clears it.
	 */
	boolean active = true;
	boolean hidden;
	boolean isScripted;
	boolean receivesKeys;
	boolean consumesClicks;
	boolean consumesHover;
	boolean hasListeners;
	boolean draggable;
	boolean pressed;
	boolean hovered;
	boolean pendingChange;
	boolean dirty;
	/**
	 * Starts empty, not null, so prepareContent's equals check works on a new widget and
	 * WidgetState counts it as 0 lines.
	 */
	String text = "";
	String targetName = "";
	String targetVerb;
	String[] actions;
	Widget parent;
	Widget[] children;

	Object[] onChange;
	Object[] onScroll;
	Object[] onPress;
	Object[] onPressRepeat;
	Object[] onRelease;
	Object[] onHold;
	Object[] onMouseOver;
	Object[] onMouseRepeat;
	Object[] onMouseLeave;
	Object[] onTimer;
	Object[] onVarChange;
	Object[] onInventoryChange;
	Object[] onStatChange;
	Object[] onChatUpdate;
	Object[] onFriendUpdate;
	Object[] onClanUpdate;
	Object[] onStockUpdate;
	Object[] onMiscUpdate;
	Object[] onClanSettingsUpdate;
	Object[] onClanChannelUpdate;
	Object[] onFriendChatUpdate;
	Object[] onKeyTyped;
	Object[] onKeyDown;
	Object[] onKeyUp;
	int[] varTriggers;
	int[] inventoryTriggers;
	int[] statTriggers;

	// Key slot bindings: the key codes of each slot, their modifier bits, and the repeat timing.
	int[][] keyCodes = new int[0][];
	byte[][] keyModifiers;
	int[] keyRepeatDelays;
	int[] keyInitialDelays;
	int[] keyRepeatTimes;

	// Requirements checked by SoundEngine.meetsRequirements: variable, comparison and value.
	int[] conditionVars;
	int[] conditionTypes;
	int[] conditionValues;
	String[] entries;
	int[] entryValues;

	ResourceLoader template;
	WidgetState state;
	Binding binding;
	InputState inputState;

	/**
	 * -1 goes through the setters so each of these fields reads back as -1; fields left at 0 read
	 * back as 0 either way.
	 */
	Widget() {
		this.setId(-1);
		this.setParent(-1, -1);
		this.setChildIndex(-1);
		this.setHoverTarget(-1);
		// First 0 and last -1 make an empty range, since last is below first.
		this.setChildren(0, -1);
		this.setItemId(-1);
	}

	void setId(int id) {
		this.id = id * -2065385955;
	}

	void setParent(int parentId, int parentChildIndex) {
		this.parentId = parentId * -1232404459;
		this.parentChildIndex = parentChildIndex * 998455983;
	}

	void setChildIndex(int childIndex) {
		this.childIndex = childIndex * 926100227;
	}

	void setType(int type) {
		this.type = type * -1661242229;
	}

	void setBounds(int x, int y, int width, int height) {
		this.x = x * -1740853969;
		this.y = y * -128354313;
		this.width = width * -352773965;
		this.height = height * -1251804327;
	}

	void setScroll(int scrollX, int scrollY, int scrollHeight) {
		this.scrollX = scrollX * 1564898353;
		this.scrollY = scrollY * -380832947;
		this.scrollHeight = scrollHeight * 1091113097;
	}

	void setItemId(int itemId) {
		this.itemId = itemId * 601074205;
	}

	void setHoverTarget(int hoverTarget) {
		this.hoverTarget = hoverTarget * 1027920439;
	}

	/**
	 * The static children of a layer: indexes first..last of the same widget array.
	 */
	void setChildren(int firstChild, int lastChild) {
		this.firstChild = firstChild * 1781460241;
		this.lastChild = lastChild * -642472067;
	}

	int getId() {
		return this.id * 171818037;
	}

	int getType() {
		return this.type * -985509085;
	}

	int getX() {
		return this.x * 1720170959;
	}

	int getY() {
		return this.y * -314541625;
	}

	int getWidth() {
		return this.width * -1805166981;
	}

	int getHeight() {
		return this.height * -2133353239;
	}

	/**
	 * Whether the input pass looks at this widget at all.
	 */
	boolean isActive(int guard) {
		return this.active;
	}

	/**
	 * Whether pressing and holding this widget drags it.
	 */
	boolean av(int guard) {
		return this.draggable;
	}

	boolean isSpecialType() {
		int type = this.getType();
		// 11 and 12 are the two types with their own prepare step: template text and text field.
		return type == 11 || type == 12;
	}

	/**
	 * Reports a content change once, then clears it.
	 */
	boolean hasPendingChange(int guard) {
		// Read, then cleared: a second call answers false until prepareContent marks a new change.
		boolean changed = this.pendingChange;
		this.pendingChange = false;
		return changed;
	}

	/**
	 * For a template widget (type 11): true once its template has loaded. The text is expanded
	 * from the template; a text that differs from the last one marks a pending change.
	 */
	boolean prepareContent(ComponentState state, ResourceCache cache, int guard) {
		// With no template, or one still loading, it answers false and leaves the text as it was.
		if (this.template == null || !this.template.hasData()) {
			return false;
		}

		String expanded = WidgetType.expandTemplate(this);
		// A null expansion keeps the old text, and an equal one marks nothing, so only a real
		// change reaches hasPendingChange.
		if (expanded != null && !expanded.equals(this.text)) {
			this.text = expanded;
			this.pendingChange = true;
		}

		// True even when nothing changed: it only says that the template is ready.
		return true;
	}

	/**
	 * For a text field (type 12): steps the editor's caret blink and reports whether the caret's
	 * visibility changed, so the widget needs drawing again.
	 */
	boolean prepareInput(ComponentState state, int guard) {
		TextEditor editor = this.getEditor(0);
		if (editor == null) {
			return false;
		}

		// Sampled before and after one blink step; equal samples mean the caret looks the same, so
		// no redraw is needed.
		boolean visible = editor.isCaretVisible();
		editor.advanceBlinkTimer((byte) 0);
		return visible != editor.isCaretVisible();
	}

	TextEditor getEditor(int guard) {
		// Null for a widget that bindEditor never ran on.
		return this.binding == null ? null : this.binding.editor;
	}

	String describe() {
		// Splits the decoded id into its upper and lower 16 bits: id 327683 (5 << 16 | 3) prints
		// as 5:3. The >>> keeps the upper half of a negative id non-negative.
		return "Widget " + (this.getId() >>> 16) + ":" + (this.getId() & 0xffff) + " type " + this.getType();
	}

	static Binding getBinding(Widget widget, int guard) {
		return widget.binding;
	}

	/**
	 * The binding carries the payload an editor change sends (ItemAction).
	 */
	static Binding getItemData(Widget widget, int guard) {
		// Same object as getBinding; both answer null before bindEditor.
		return widget.binding;
	}

	static InputState getInputState(Widget widget, int guard) {
		return widget.inputState;
	}

	static WidgetState stateOf(Widget widget, int guard) {
		// Made on first use and then kept, so later calls share one WidgetState and its slots.
		if (widget.state == null) {
			widget.state = new WidgetState(widget);
		}

		return widget.state;
	}

	/**
	 * Makes this widget a text field: a new editor bound to it, laid out with font in the widget's
	 * size, taking and keeping every key. Enter submits (the editor's pending anchor is 1); a
	 * change of the text sends changeArgs (ItemAction).
	 */
	Binding bindEditor(EditRecord font, Object[] focusArgs, Object[] submitArgs, Object[] changeArgs) {
		TextEditor editor = new TextEditor();
		// Replaces any earlier binding and input state, so a second call leaves the old editor no
		// longer reachable from this widget.
		this.binding = new Binding(editor, focusArgs, submitArgs, changeArgs);
		this.inputState = new InputState();
		editor.applyChanges(font, -1368824766);
		// The viewport takes the widget's size at this moment, so setBounds must run first or the
		// editor is laid out 0 by 0.
		editor.setViewport(this.getWidth(), this.getHeight(), -1684811123);
		editor.setPendingAnchor(1, (byte) 0);
		// The listener keeps this widget, which is how a text change reaches the binding's
		// changeArgs.
		editor.setChangeListener(new ItemAction(this));
		return this.binding;
	}

	/**
	 * The world view whose entities include the one with this id, else the top-level view
	 * (WorldEntry.resolveTarget). The int is a guard and is not read.
	 */
	static Packet find(int id, SceneObjects views, int guard) {
		for (Object view : views) {
			// The id is widened to long to match the actors map's key; the first view that holds
			// it wins, in the registry's iteration order.
			if (((Packet) view).actors.get((long) id) != null) {
				return (Packet) view;
			}
		}

		// When no view holds the id, the answer is the registry's last object, the top-level view.
		return views.getLastObject(guard);
	}
}
