/*
 * Defines three fixed layer kinds that expose a scale through ValueSource, plus static helpers,
 * the largest of which processes input for a range of widgets. renderEntities picks the widgets
 * whose parent id and child index match its arguments and clips each to the caller's rectangle. It
 * then turns mouse, keyboard and change-counter state into commands appended to
 * client.scriptQueue, client.releaseQueue or client.timerQueue, and recurses into container
 * widgets with a narrowed clip and a scrolled offset. It reads and writes shared client,
 * MouseState, RouteFactory and UiState fields, so later widgets in the array see the purges and
 * hover changes made by earlier ones. packCoords packs hue, saturation and lightness into one int,
 * and the remaining methods read or store single scaled fields.
 */
package unnamed;

/**
 * Each instance pairs a public code with a scale, and both are stored multiplied by fixed
 * constants. Reads therefore go through the accessor arithmetic rather than using the raw field
 * values.
 */
public class LayerKind implements ValueSource {
	static final LayerKind CENTER = new LayerKind(1, 0);
	static final LayerKind RIGHT;
	static final LayerKind LEFT;
	static final int ZERO = 0;
	static ResourceHandle resourceHandle;
	public final int code;
	final int scale;

	static {
		// RIGHT and LEFT are assigned in the static initializer after CENTER's field initializer,
		// so all three exist once the class has loaded.
		RIGHT = new LayerKind(2, 1);
		LEFT = new LayerKind(0, 2);
	}

	/**
	 * Multiplies both arguments by constants before storing them; the accessors apply their own
	 * factor when reading.
	 */
	LayerKind(int code, int scale) {
		this.code = code * -1201583321;
		this.scale = scale * 1687907497;
	}

	@Override
	public int readValueAt(byte guard) {
		try {
			return this.scale * -46270567;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hr.aj(" + ')');
		}
	}

	/**
	 * Processes widgets[first..last] inclusive, keeping only those whose parent id and child index
	 * match. Clip bounds are inclusive on left/top and exclusive on right/bottom, and offsets are
	 * added to each widget's own x/y. Recursive calls pass guard 21 or 8; a guard of 26 makes the
	 * method return early at many points.
	 */
	static final void renderEntities(Widget[] widgets, int first, int last, int parentId, int childIndex, int clipLeft,
		int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, byte guard) {
		// Called once with the same arguments before any widget is examined.
		client.prepareWidgets(widgets, first, last, parentId, childIndex, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY);
		try {
			int previous = first - 1;

			// Starts at first and includes last; nothing runs when last is below first.
			for (int index = previous + 1; index <= last; ++index) {
				Widget widget = widgets[index];
				// A widget qualifies if it is active, has nonzero flags or target mask, or is the
				// currently clicked widget.
				if (widget != null && parentId == widget.parentId * -795816131 && childIndex == widget.parentChildIndex * -1883874225 && (widget.isActive(861115063) || BitUnpacker.getFlags(widget, 1213224984) != 0 || Targeting.getTargetMask(widget, 1390735869) != 0 || client.clickedWidget == widget)) {
					if (widget.isScripted) {
						if (guard == 26) {
							return;
						}

						// Hidden scripted widgets are skipped whatever their type.
						if (Visibility.isHidden(widget, (byte) 0)) {
							continue;
						}
					} else if (0 == widget.type * -985509085 && widget != RouteFactory.hoveredWidget && Visibility.isHidden(widget, (byte) 0)) {
						continue;
					}

					// Type 11 widgets queue their onChange command whenever prepareContent
					// succeeds, even when nothing is pending.
					if (widget.type * -985509085 == 11) {
						if (widget.prepareContent(ComponentState.current, AreaSound.defaultCache, -2108864829)) {
							if (widget.hasPendingChange(1140266216)) {
								Refresher.refresh(widget, -567443688);
								StringUtil.revalidate(widget.children, widget, true, (byte) 3);
								// After a refresh, the widget's state editor stores the state's
								// current value in entry 3.
								Widget.stateOf(widget, 493474550).editor(-713405175).set(3, Widget.stateOf(widget, -2724228).value((byte) 20), (byte) 74);
							}

							if (null != widget.onChange) {
								Command command = new Command();
								command.source = widget;
								command.args = widget.onChange;
								client.scriptQueue.add(command);
							}
						}
					} else if (widget.type * -985509085 == 12 && widget.prepareInput(ComponentState.current, -286543611)) {
						// Type 12 widgets are refreshed only when prepareInput reports a change.
						Refresher.refresh(widget, -595626451);
					}

					// Absolute position; container recursion passes its own position minus scroll
					// as the next offset.
					int widgetX = offsetX + widget.x * 1720170959;
					int widgetY = widget.y * -314541625 + offsetY;
					int left;
					int right;
					int top;
					int bottom;
					int swap;
					// Type 9 widgets are lines whose width or height may be negative.
					if (widget.type * -985509085 == 9) {
						if (guard == 26) {
							return;
						}

						// a line may be drawn backwards, so order its end points first
						int minX = widgetX;
						int minY = widgetY;
						int maxX = widgetX + widget.width * -1805166981;
						int maxY = widgetY + widget.height * -2133353239;
						if (maxX < minX) {
							swap = minX;
							minX = maxX;
							maxX = swap;
						}

						if (maxY < minY) {
							if (guard == 26) {
								return;
							}

							swap = minY;
							minY = maxY;
							maxY = swap;
						}

						// Bumping the maxima makes the far end pixel part of the exclusive bound.
						// For example, x 50 with width -10 becomes minX 40 and maxX 51.
						++maxX;
						++maxY;
						// The box is intersected with the clip rectangle, and may end up empty
						// (left >= right).
						left = minX > clipLeft ? minX : clipLeft;
						top = minY > clipTop ? minY : clipTop;
						right = maxX < clipRight ? maxX : clipRight;
						bottom = maxY < clipBottom ? maxY : clipBottom;
					} else {
						left = widgetX;
						right = widgetX + widget.width * -1805166981;
						top = widgetY;
						bottom = widgetY + widget.height * -2133353239;
						// For other types the widget box is intersected with the clip in the same
						// way; right is replaced only when it reaches clipRight.
						left = left > clipLeft ? left : clipLeft;
						top = top > clipTop ? top : clipTop;
						if (right < clipRight) {
							if (guard == 26) {
								return;
							}
						} else {
							right = clipRight;
						}
						bottom = bottom < clipBottom ? bottom : clipBottom;
					}

					// Records where the dragged widget sits this pass so drag code can find it.
					if (client.draggedWidget == widget) {
						if (guard == 26) {
							return;
						}

						client.draggedWidgetFound = true;
						client.draggedWidgetX = widgetX * -1493711369;
						client.draggedWidgetY = widgetY * -202067399;
					}

					// Key handling needs the widget's receivesKeys flag plus a match under
					// client.keyFocusMode: mode 0 accepts every widget, modes 1 and unknown accept
					// none.
					boolean keysEnabled = false;
					if (widget.receivesKeys) {
						switch (client.keyFocusMode * 245093981) {
							case 0:
								keysEnabled = true;
								break;
							case 1:
							default:
								break;
							case 2:
								// Mode 2 matches the focus id against the upper 16 bits of the
								// widget id.
								if (widget.id * 171818037 >>> 16 == client.keyFocusId * 2080643147) {
									if (guard == 26) {
										return;
									}

									keysEnabled = true;
								}
								break;
							case 3:
								// Mode 3 requires the whole widget id to equal the focus id.
								if (widget.id * 171818037 == 2080643147 * client.keyFocusId) {
									if (guard == 26) {
										return;
									}

									keysEnabled = true;
								}
						}
					}

					// Non-scripted or key-enabled widgets are processed even when clipped away;
					// scripted ones need a non-empty clipped box.
					if (keysEnabled || !widget.isScripted || left < right && top < bottom) {
						if (widget.isScripted) {
							// A click-consuming widget under the pointer removes mouse events
							// queued by earlier widgets and clears their hovered flags.
							if (widget.consumesClicks) {
								if (MouseState.x * -41687009 >= left && -1952176513 * MouseState.y >= top && MouseState.x * -41687009 < right) {
									if (guard == 26) {
										return;
									}

									if (-1952176513 * MouseState.y < bottom) {
										// The loop walks the whole queue, unlinking only
										// mouse-event commands.
										for (Command queued = (Command) client.scriptQueue.takeFirst(); queued != null; queued = (Command) client.scriptQueue.pollNode()) {
											if (queued.isMouseEvent) {
												queued.unlink();
												queued.source.hovered = false;
											}
										}

										MenuState.dismiss(-510830099);
										// Drag and click targets are cleared only when no drags
										// are pending.
										if (DragState.pendingDrags * 2105061489 == 0) {
											client.draggedWidget = null;
											client.clickedWidget = null;
										}

										if (!client.menuOpen) {
											EntryTable.reset((byte) 1);
										}
									}
								}
							} else if (widget.consumesHover && MouseState.x * -41687009 >= left) {
								if (guard == 26) {
									return;
								}

								// A hover-consuming widget under the pointer removes only queued
								// mouse events whose args are their source's onScroll handler.
								if (MouseState.y * -1952176513 >= top && MouseState.x * -41687009 < right && MouseState.y * -1952176513 < bottom) {
									for (Command queued = (Command) client.scriptQueue.takeFirst(); queued != null; queued = (Command) client.scriptQueue.pollNode()) {
										if (queued.isMouseEvent && queued.args == queued.source.onScroll) {
											queued.unlink();
										}
									}
								}
							}
						}

						int pointerX = -41687009 * MouseState.x;
						int pointerY = MouseState.y * -1952176513;
						// The inside test uses canvas mouse coordinates, while pointerX/pointerY
						// and the other hit tests use MouseState.
						int canvasX = client.canvasMouseX();
						int canvasY = client.canvasMouseY();
						boolean inside = canvasX >= left && canvasY >= top && canvasX < right && canvasY < bottom;
						if (inside && guard == 26) {
							return;
						}
						// contentType 1337 sends mouse input to the viewport, 1338 updates the
						// minimap, and everything else falls through to menu, key and script
						// handling.
						if (1644965835 * widget.contentType == 1337) {
							if (!client.viewportLocked && !client.menuOpen && inside) {
								Viewport.handleMouse(canvasX, canvasY, left, top, (byte) -18);
							}
						} else if (1644965835 * widget.contentType == 1338) {
							StringUtil.updateMinimap(widget, widgetX, widgetY, (byte) 7);
						} else {
							if (1644965835 * widget.contentType == 1400) {
								// The world map gets the pointer and the inside flag every pass,
								// inside or not.
								WorldMapAccess.worldMap.updateMouse(pointerX, pointerY, inside, widgetX, widgetY, -1805166981 * widget.width, widget.height * -2133353239, (byte) -107);
							}

							// Menu entries are only added while no menu is open and the pointer is
							// inside.
							if (!client.menuOpen && inside) {
								if (widget.contentType * 1644965835 == 1400) {
									WorldMapAccess.worldMap.addMenuEntries(widgetX, widgetY, -1805166981 * widget.width, widget.height * -2133353239, canvasX, canvasY, (byte) 29);
								} else {
									MenuBuilder.addWidgetEntries(widget, 1027591305);
								}
							}

							if (keysEnabled) {
								if (guard == 26) {
									return;
								}

								int slot;
								// Each slot holds alternative key codes; the first code that
								// matches decides the slot.
								for (slot = 0; slot < widget.keyCodes.length; ++slot) {
									boolean matched = false;
									boolean triggered = false;
									if (!matched && widget.keyCodes[slot] != null) {
										for (int keyIndex = 0; keyIndex < widget.keyCodes[slot].length; ++keyIndex) {
											boolean held = false;
											// Held keys count only once keyRepeatTimes exists, so
											// the first activation needs a fresh press.
											if (widget.keyRepeatTimes != null) {
												held = client.keyboard.isDown(widget.keyCodes[slot][keyIndex], -730972907);
											}

											if (KeyInput.wasPressed(widget.keyCodes[slot][keyIndex], 399227565) || guard != 26 && held) {
												matched = true;
												if (widget.keyRepeatTimes != null) {
													if (guard == 26) {
														return;
													}

													// When the repeat time has not been reached the
													// search stops with matched true, so the slot keeps
													// its scheduled time instead of being reset.
													if (widget.keyRepeatTimes[slot] > -195102339 * client.cycle) {
														break;
													}
												}

												// Modifier bits: 8 rejects if any of keys 86, 82 or
												// 81 is down; 2 requires 86, 1 requires 82, and 4
												// requires 81. A failed check tries the slot's next
												// key code.
												byte modifiers = widget.keyModifiers[slot][keyIndex];
												if (0 != modifiers) {
													if (guard == 26) {
														return;
													}

													if ((modifiers & 8) != 0 && (client.keyboard.isDown(86, 1447462916) || client.keyboard.isDown(82, -228273163) || client.keyboard.isDown(81, 1046371750))) {
														continue;
													}

													if (0 != (modifiers & 2)) {
														if (guard == 26) {
															return;
														}

														if (!client.keyboard.isDown(86, 1601861224)) {
															continue;
														}
													}

													if ((modifiers & 1) != 0 && !client.keyboard.isDown(82, 955011093)) {
														continue;
													}

													if (0 != (modifiers & 4) && !client.keyboard.isDown(81, 1587852191)) {
														continue;
													}
												}

												triggered = true;
												break;
											}
										}
									}

									if (triggered) {
										// Slots 0 to 9 run widget action 1 to 10 with the widget
										// id, child index and item id.
										if (slot < 10) {
											LandscapeFileData.doAction(1 + slot, widget.id * 171818037, widget.childIndex * -744024149, widget.itemId * -876976075, "", 1537085852);
										} else if (slot == 10) {
											if (guard == 26) {
												return;
											}

											// Slot 10 clears the selection and enters target mode,
											// using the widget's flags for the target mask.
											InterfaceInput.clearSelection((byte) 5);
											TargetMode.begin(widget.id * 171818037, -744024149 * widget.childIndex, ActionMasks.targetMask(BitUnpacker.getFlags(widget, 1213224984), 1654077773), widget.itemId * -876976075, -1878851311);
											// Falls back to UiState.defaultTargetVerb when the
											// widget supplies no verb.
											client.targetVerb = ActionText.targetVerb(widget, (byte) 21);
											if (client.targetVerb == null) {
												client.targetVerb = UiState.defaultTargetVerb;
											}

											client.targetName = widget.targetName + MapIcon.colorTag(16777215, 128598371);
										}

										int delay = widget.keyRepeatDelays[slot];
										// Both timing arrays are allocated lazily on the first
										// trigger, sized to the slot count.
										if (null == widget.keyRepeatTimes) {
											if (guard == 26) {
												return;
											}

											widget.keyRepeatTimes = new int[widget.keyCodes.length];
										}

										if (widget.keyInitialDelays == null) {
											if (guard == 26) {
												return;
											}

											widget.keyInitialDelays = new int[widget.keyCodes.length];
										}

										// The first trigger waits initial delay plus repeat delay.
										// For example, at cycle 100 with initial 10 and delay 5
										// the next fire is at cycle 115, and after that every 5
										// cycles.
										if (delay != 0) {
											if (widget.keyRepeatTimes[slot] == 0) {
												widget.keyRepeatTimes[slot] = widget.keyInitialDelays[slot] + (delay + client.cycle * -195102339);
											} else {
												widget.keyRepeatTimes[slot] = delay + client.cycle * -195102339;
											}
										} else {
											// A zero delay fires once and blocks repeats until the
											// key stops matching and the time is reset.
											widget.keyRepeatTimes[slot] = Integer.MAX_VALUE;
										}
									}

									// Releasing all of a slot's keys resets its time to 0, so the
									// next press counts as a first press again.
									if (!matched && null != widget.keyRepeatTimes) {
										widget.keyRepeatTimes[slot] = 0;
									}
								}
							}

							if (widget.isScripted) {
								if (guard == 26) {
									return;
								}

								boolean holding = false;
								boolean hovering = client.mouseInside(left, top, right, bottom);
								// Holding means button 1, or button 4 when single-button mode is
								// off, while the pointer is in the box.
								if (1 == -1444120391 * MouseState.button || !Options.singleButtonMouse && MouseState.button * -1444120391 == 4) {
									if (guard == 26) {
										return;
									}

									if (hovering) {
										holding = true;
									}
								}

								boolean clicked = false;
								// Clicked uses the recorded click position and button, not the
								// current pointer.
								if ((MouseState.clickButton * 795827763 == 1 || !Options.singleButtonMouse && 4 == 795827763 * MouseState.clickButton) && (-1116192787 * MouseState.clickX >= left && MouseState.clickY * -2083547213 >= top)) {
									if (guard == 26) {
										return;
									}

									if (MouseState.clickX * -1116192787 < right && -2083547213 * MouseState.clickY < bottom) {
										clicked = true;
									}
								}

								if (clicked) {
									// Press coordinates are passed relative to the widget's
									// top-left corner.
									DragHandler.press(widget, MouseState.clickX * -1116192787 - widgetX, MouseState.clickY * -2083547213 - widgetY, -79877532);
								}

								// When av() is true, a click adds drag event type 0 and holding
								// adds type 1, both with widget-relative pointer coordinates.
								if (widget.av(-161360964)) {
									if (guard == 26) {
										return;
									}

									if (clicked) {
										if (guard == 26) {
											return;
										}

										client.dragEvents.add(new WorldEntity2(0, -41687009 * MouseState.x - widgetX, -1952176513 * MouseState.y - widgetY, widget));
									}

									if (holding) {
										client.dragEvents.add(new WorldEntity2(1, -41687009 * MouseState.x - widgetX, MouseState.y * -1952176513 - widgetY, widget));
									}
								}

								if (1644965835 * widget.contentType == 1400) {
									// The world map receives hold and click only when combined
									// with hovering.
									WorldMapAccess.worldMap.handleClick(canvasX, canvasY, holding & hovering, hovering & clicked, (byte) 5);
								}

								// While another widget is dragged, a hovered widget whose flags
								// allow it becomes the drag target.
								if (client.draggedWidget != null && widget != client.draggedWidget && hovering) {
									if (guard == 26) {
										return;
									}

									if (SoundDefinition.canTarget(BitUnpacker.getFlags(widget, 1213224984), (short) 409)) {
										if (guard == 26) {
											return;
										}

										client.dragTarget = widget;
									}
								}

								// Records the clicked widget's position, in the same way as for
								// the dragged widget.
								if (client.clickedWidget == widget) {
									client.clickedWidgetFound = true;
									client.clickedWidgetX = widgetX * 840436239;
									client.clickedWidgetY = widgetY * 790624495;
								}

								if (widget.hasListeners) {
									// Scroll events are queued before the drag and menu checks
									// below, so they still fire during a drag or while a menu is
									// open.
									if (hovering && client.mouseWheel * -1851707445 != 0 && null != widget.onScroll) {
										Command command = new Command();
										command.isMouseEvent = true;
										command.source = widget;
										command.mouseY = -1617885061 * client.mouseWheel;
										command.args = widget.onScroll;
										client.scriptQueue.add(command);
									}

									// no mouse events while dragging or while the menu is open
									if (null == client.draggedWidget) {
										if (client.menuOpen) {
											if (guard == 26) {
												return;
											}

											clicked = false;
											holding = false;
											hovering = false;
										}
									} else {
										clicked = false;
										holding = false;
										hovering = false;
									}

									// onPress fires only on the pass where pressed goes from false
									// to true, with click-relative coordinates.
									if (!widget.pressed && clicked) {
										widget.pressed = true;
										if (widget.onPress != null) {
											Command command = new Command();
											command.isMouseEvent = true;
											command.source = widget;
											command.mouseX = 361162191 * (MouseState.clickX * -1116192787 - widgetX);
											command.mouseY = 1313018897 * (-2083547213 * MouseState.clickY - widgetY);
											command.args = widget.onPress;
											client.scriptQueue.add(command);
										}
									}

									if (widget.pressed) {
										if (guard == 26) {
											return;
										}

										// While pressed, onPressRepeat is queued every pass the
										// button stays held.
										if (holding) {
											if (null != widget.onPressRepeat) {
												Command command = new Command();
												command.isMouseEvent = true;
												command.source = widget;
												command.mouseX = (-41687009 * MouseState.x - widgetX) * 361162191;
												command.mouseY = 1313018897 * (MouseState.y * -1952176513 - widgetY);
												command.args = widget.onPressRepeat;
												client.scriptQueue.add(command);
											}
										}
									}

									// Release and mouse-leave commands go to releaseQueue rather
									// than scriptQueue.
									if (widget.pressed && !holding) {
										widget.pressed = false;
										if (widget.onRelease != null) {
											Command command = new Command();
											command.isMouseEvent = true;
											command.source = widget;
											command.mouseX = (MouseState.x * -41687009 - widgetX) * 361162191;
											command.mouseY = (MouseState.y * -1952176513 - widgetY) * 1313018897;
											command.args = widget.onRelease;
											client.releaseQueue.add(command);
										}
									}

									// onHold is queued on every holding pass, whether or not the
									// widget is marked pressed.
									if (holding && widget.onHold != null) {
										Command command = new Command();
										command.isMouseEvent = true;
										command.source = widget;
										command.mouseX = 361162191 * (MouseState.x * -41687009 - widgetX);
										command.mouseY = (-1952176513 * MouseState.y - widgetY) * 1313018897;
										command.args = widget.onHold;
										client.scriptQueue.add(command);
									}

									// onMouseOver fires once on entry; hovered stays set until the
									// pointer leaves or a purge clears it.
									if (!widget.hovered && hovering) {
										widget.hovered = true;
										if (null != widget.onMouseOver) {
											if (guard == 26) {
												return;
											}

											Command command = new Command();
											command.isMouseEvent = true;
											command.source = widget;
											command.mouseX = 361162191 * (-41687009 * MouseState.x - widgetX);
											command.mouseY = (-1952176513 * MouseState.y - widgetY) * 1313018897;
											command.args = widget.onMouseOver;
											client.scriptQueue.add(command);
										}
									}

									if (widget.hovered) {
										if (guard == 26) {
											return;
										}

										if (hovering && widget.onMouseRepeat != null) {
											Command command = new Command();
											command.isMouseEvent = true;
											command.source = widget;
											command.mouseX = 361162191 * (MouseState.x * -41687009 - widgetX);
											command.mouseY = (-1952176513 * MouseState.y - widgetY) * 1313018897;
											command.args = widget.onMouseRepeat;
											client.scriptQueue.add(command);
										}
									}

									if (widget.hovered && !hovering) {
										widget.hovered = false;
										if (null != widget.onMouseLeave) {
											Command command = new Command();
											command.isMouseEvent = true;
											command.source = widget;
											command.mouseX = (MouseState.x * -41687009 - widgetX) * 361162191;
											command.mouseY = (MouseState.y * -1952176513 - widgetY) * 1313018897;
											command.args = widget.onMouseLeave;
											client.releaseQueue.add(command);
										}
									}

									// The timer command is queued on every pass for every widget
									// that has onTimer.
									if (null != widget.onTimer) {
										if (guard == 26) {
											return;
										}

										Command command = new Command();
										command.source = widget;
										command.args = widget.onTimer;
										client.timerQueue.add(command);
									}

									// only the last 32 changes are buffered; beyond that the trigger list is skipped
									if (widget.onVarChange != null && client.varChangeCount * -314106663 > 380780679 * widget.lastVarCount) {
										scriptBlock: {
											if (widget.varTriggers != null) {
												if (-314106663 * client.varChangeCount - widget.lastVarCount * 380780679 <= 32) {
													for (int change = widget.lastVarCount * 380780679; change < -314106663 * client.varChangeCount; ++change) {
														int changedVar = client.changedVars[change & 31];

														for (int trigger = 0; trigger < widget.varTriggers.length; ++trigger) {
															if (widget.varTriggers[trigger] == changedVar) {
																Command command = new Command();
																command.source = widget;
																command.args = widget.onVarChange;
																client.scriptQueue.add(command);
																break scriptBlock;
															}
														}
													}
													break scriptBlock;
												}

												if (guard == 26) {
													return;
												}
											}

											Command command = new Command();
											command.source = widget;
											command.args = widget.onVarChange;
											client.scriptQueue.add(command);
										}

										// Stored after queuing, so each change is seen at most
										// once by this widget.
										widget.lastVarCount = -153751649 * client.varChangeCount;
									}

									if (widget.onInventoryChange != null && 473012747 * client.inventoryChangeCount > widget.lastInventoryCount * 192102523) {
										if (guard == 26) {
											return;
										}

										// With no trigger list, or more than 32 changes,
										// onInventoryChange is queued once without checking which
										// inventory changed.
										if (widget.inventoryTriggers != null && 473012747 * client.inventoryChangeCount - 192102523 * widget.lastInventoryCount <= 32) {
											inventoryLoop:
											for (int change = widget.lastInventoryCount * 192102523; change < 473012747 * client.inventoryChangeCount; ++change) {
												if (guard == 26) {
													return;
												}

												int changedInventory = client.changedInventories[change & 31];

												for (int trigger = 0; trigger < widget.inventoryTriggers.length; ++trigger) {
													if (widget.inventoryTriggers[trigger] == changedInventory) {
														Command command = new Command();
														command.source = widget;
														command.args = widget.onInventoryChange;
														client.scriptQueue.add(command);
														break inventoryLoop;
													}
												}
											}
										} else {
											Command command = new Command();
											command.source = widget;
											command.args = widget.onInventoryChange;
											client.scriptQueue.add(command);
										}

										widget.lastInventoryCount = client.inventoryChangeCount * 1056931761;
									}

									// Stat changes follow the same ring-buffer and fallback rules
									// as variables.
									if (widget.onStatChange != null && 682163419 * client.statChangeCount > -587478263 * widget.lastStatCount) {
										statBlock: {
											if (widget.statTriggers != null) {
												if (guard == 26) {
													return;
												}

												if (client.statChangeCount * 682163419 - -587478263 * widget.lastStatCount <= 32) {
													statLoop:
													for (int change = widget.lastStatCount * -587478263; change < 682163419 * client.statChangeCount; ++change) {
														int changedStat = client.changedStats[change & 31];

														for (int trigger = 0; trigger < widget.statTriggers.length; ++trigger) {
															if (widget.statTriggers[trigger] == changedStat) {
																Command command = new Command();
																command.source = widget;
																command.args = widget.onStatChange;
																client.scriptQueue.add(command);
																break statLoop;
															}
														}
													}
													break statBlock;
												}
											}

											Command command = new Command();
											command.source = widget;
											command.args = widget.onStatChange;
											client.scriptQueue.add(command);
										}

										widget.lastStatCount = 909569475 * client.statChangeCount;
									}

									// Each of these counters is compared against the same
									// lastUpdateCycle baseline, set only after all checks have
									// run.
									if (-507172899 * client.chatCycle > -241170865 * widget.lastUpdateCycle) {
										if (guard == 26) {
											return;
										}

										if (widget.onChatUpdate != null) {
											Command command = new Command();
											command.source = widget;
											command.args = widget.onChatUpdate;
											client.scriptQueue.add(command);
										}
									}

									if (client.friendCycle * 712972335 > -241170865 * widget.lastUpdateCycle && null != widget.onFriendUpdate) {
										Command command = new Command();
										command.source = widget;
										command.args = widget.onFriendUpdate;
										client.scriptQueue.add(command);
									}

									if (client.clanCycle * -1525396867 > widget.lastUpdateCycle * -241170865 && null != widget.onClanUpdate) {
										Command command = new Command();
										command.source = widget;
										command.args = widget.onClanUpdate;
										client.scriptQueue.add(command);
									}

									if (client.stockCycle * 1927736037 > widget.lastUpdateCycle * -241170865 && widget.onStockUpdate != null) {
										Command command = new Command();
										command.source = widget;
										command.args = widget.onStockUpdate;
										client.scriptQueue.add(command);
									}

									if (28106117 * client.miscCycle > -241170865 * widget.lastUpdateCycle && null != widget.onMiscUpdate) {
										Command command = new Command();
										command.source = widget;
										command.args = widget.onMiscUpdate;
										client.scriptQueue.add(command);
									}

									if (-811651397 * client.clanSettingsCycle > -241170865 * widget.lastUpdateCycle && null != widget.onClanSettingsUpdate) {
										Command command = new Command();
										command.source = widget;
										command.args = widget.onClanSettingsUpdate;
										client.scriptQueue.add(command);
									}

									if (client.clanChannelCycle * -1184427713 > widget.lastUpdateCycle * -241170865 && null != widget.onClanChannelUpdate) {
										if (guard == 26) {
											return;
										}

										Command command = new Command();
										command.source = widget;
										command.args = widget.onClanChannelUpdate;
										client.scriptQueue.add(command);
									}

									if (-1832433719 * client.friendChatCycle > -241170865 * widget.lastUpdateCycle && null != widget.onFriendChatUpdate) {
										if (guard == 26) {
											return;
										}

										Command command = new Command();
										command.source = widget;
										command.args = widget.onFriendChatUpdate;
										client.scriptQueue.add(command);
									}

									widget.lastUpdateCycle = 1915984963 * client.updateCycle;
									if (null != widget.onKeyTyped) {
										// One onKeyTyped command is queued per key typed since the
										// last pass, carrying both code and character.
										for (int typed = 0; typed < client.typedKeyCount * 482014895; ++typed) {
											if (guard == 26) {
												return;
											}

											Command command = new Command();
											command.source = widget;
											command.keyCode = client.typedKeyCodes[typed] * -193676117;
											command.keyChar = client.typedKeyChars[typed] * -1680799213;
											command.args = widget.onKeyTyped;
											client.scriptQueue.add(command);
										}
									}

									int[] keys;
									if (widget.onKeyDown != null) {
										// One onKeyDown command is queued per pressed key, and one
										// onKeyUp per released key below.
										keys = client.keyboard.pressedKeys((byte) 38);

										for (int key = 0; key < keys.length; ++key) {
											if (guard == 26) {
												return;
											}

											Command command = new Command();
											command.source = widget;
											command.keyCode = keys[key] * -193676117;
											command.args = widget.onKeyDown;
											client.scriptQueue.add(command);
										}
									}

									if (null != widget.onKeyUp) {
										keys = client.keyboard.releasedKeys((byte) -119);

										for (int key = 0; key < keys.length; ++key) {
											Command command = new Command();
											command.source = widget;
											command.keyCode = keys[key] * -193676117;
											command.args = widget.onKeyUp;
											client.scriptQueue.add(command);
										}
									}
								}
							}

							if (!widget.isScripted) {
								// For non-scripted widgets, dragging or an open menu skips the
								// rest of the body, including recursion into children.
								if (null != client.draggedWidget || client.menuOpen) {
									continue;
								}

								// A non-negative hoverTarget redirects hover to another widget in
								// the same array; otherwise a nonzero cursor makes this widget the
								// hovered one.
								if (-898268281 * widget.hoverTarget >= 0 || widget.cursor * -824756439 != 0) {
									if (-41687009 * MouseState.x >= left) {
										if (guard == 26) {
											return;
										}

										if (MouseState.y * -1952176513 >= top && MouseState.x * -41687009 < right) {
											if (guard == 26) {
												return;
											}

											if (-1952176513 * MouseState.y < bottom) {
												if (widget.hoverTarget * -898268281 >= 0) {
													RouteFactory.hoveredWidget = widgets[widget.hoverTarget * -898268281];
												} else {
													RouteFactory.hoveredWidget = widget;
												}
											}
										}
									}
								}

								// Type 8 widgets under the pointer become the tooltip widget.
								if (-985509085 * widget.type == 8) {
									if (guard == 26) {
										return;
									}

									if (MouseState.x * -41687009 >= left) {
										if (guard == 26) {
											return;
										}

										if (-1952176513 * MouseState.y >= top && MouseState.x * -41687009 < right && -1952176513 * MouseState.y < bottom) {
											UiState.tooltipWidget = widget;
										}
									}
								}

								// A scrollbar is handled only when content is taller than the
								// widget, placed at the widget's right edge.
								if (944072121 * widget.scrollHeight > widget.height * -2133353239) {
									InterfaceInput.handleScrollbar(widget, widgetX + -1805166981 * widget.width, widgetY, widget.height * -2133353239, widget.scrollHeight * 944072121, MouseState.x * -41687009, -1952176513 * MouseState.y, 274708225);
								}
							}

							if (0 == -985509085 * widget.type) {
								// Type 0 containers first recurse into their static children,
								// filtered by this widget's id and child index, clipped to this
								// box and offset by the scroll.
								renderEntities(widgets, -1093557263 * widget.firstChild, -603567659 * widget.lastChild, 171818037 * widget.id, -744024149 * widget.childIndex, left, top, right, bottom, widgetX - widget.scrollX * 127427793, widgetY - widget.scrollY * 178093445, (byte) 21);
								if (widget.children != null) {
									// Dynamic children are then processed with child index -1
									// across their full array.
									renderEntities(widget.children, 0, widget.children.length - 1, 171818037 * widget.id, -1, left, top, right, bottom, widgetX - widget.scrollX * 127427793, widgetY - widget.scrollY * 178093445, (byte) 8);
								}

								// Only top-level widgets, those with child index -1, look up an
								// attached entry in client.openInterfaces.
								if (-744024149 * widget.childIndex == -1) {
									if (guard == 26) {
										return;
									}

									WidgetEntry entry = (WidgetEntry) client.openInterfaces.get(widget.id * 171818037);
									if (null != entry) {
										// Entries with mode 0 purge queued mouse events while the
										// pointer is over this box and no menu is open.
										if (entry.modalMode * -2106237637 == 0) {
											if (guard == 26) {
												return;
											}

											if (MouseState.x * -41687009 >= left && MouseState.y * -1952176513 >= top && MouseState.x * -41687009 < right && MouseState.y * -1952176513 < bottom && !client.menuOpen) {
												for (Command queued = (Command) client.scriptQueue.takeFirst(); null != queued; queued = (Command) client.scriptQueue.pollNode()) {
													if (queued.isMouseEvent) {
														queued.unlink();
														queued.source.hovered = false;
													}
												}

												if (DragState.pendingDrags * 2105061489 == 0) {
													client.draggedWidget = null;
													client.clickedWidget = null;
												}

												if (!client.menuOpen) {
													EntryTable.reset((byte) 1);
												}
											}
										}

										// The attached entry is updated with this widget's clip
										// box and position.
										InterfaceUpdater.update(-450283911 * entry.widgetId, left, top, right, bottom, widgetX, widgetY, -1908803879);
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped with a fixed tag.
			throw ExceptionWrapper.wrap(e, "hr.mz(" + ')');
		}
	}

	@Override
	public int readCount() {
		// Returns the stored scale times the same factor readValueAt uses.
		return this.scale * -46270567;
	}

	@Override
	public int readValue() {
		// Multiplies the stored scale by a constant other than the one readCount uses.
		return 1526635754 * this.scale;
	}

	public static void setPriority(TextEditor editor, int value) {
		if (editor == null) {
			editor.findWordBounds(value, value);
		}

		// Stores the value, scaled by a constant, as the editor's pending anchor.
		editor.pendingAnchor = 481638001 * value;
	}

	/**
	 * Each lightness threshold passed (above 179, 192, 217 and 243) halves saturation. With guard
	 * 1 or more, passing a threshold throws instead, and the exception is rethrown wrapped.
	 */
	static final int packCoords(int hue, int saturation, int lightness, byte guard) {
		try {
			if (lightness > 179) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (lightness > 192) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (lightness > 217) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (lightness > 243) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			// Hue/4 fills bits 10 and up, saturation/32 bits 7 to 9, and lightness/2 the low 7
			// bits. For example, hue 128, saturation 200, lightness 200 halves saturation twice to
			// 50, giving 32768 + 128 + 100 = 32996.
			return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hr.av(" + ')');
		}
	}

	/**
	 * Ignores the guard and returns FlagTable.level scaled by a fixed constant.
	 */
	static final int getCurrentLevel(short guard) {
		try {
			return FlagTable.level * 317529445;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hr.au(" + ')');
		}
	}
}
