/*
 * Routes keyboard and character input to the text editor of one bound Widget, and tracks two
 * modifier flags for key codes 81 and 82. Key events pass through the widget's InputState in two
 * separate steps: one decides whether the key is acted on, and the other decides whether it is
 * reported as consumed. Non-modifier codes go to a switch that maps them to editor actions: caret
 * moves, clipboard work, deletion, newline insertion and submit. Binding a new widget first
 * releases the old one. Both binding and releasing can send a Command built from the widget's
 * Binding through AsyncLoader's client, and then set the editor's focus flag. Several methods
 * rethrow a RuntimeException through ExceptionWrapper.wrap with a short label.
 */
package unnamed;

public class GameKeyController implements KeyListener {

    static final int MODIFIER_KEY_COUNT = 2;
    static final int RESERVED_KEY_CODE = 55;

    /**
     * Set when an accepted key down has code 82, and cleared on that code's key up. In the editing
     * switches it picks the alternate action of each key; for example, code 85 deletes a word
     * instead of one character.
     */
    boolean shiftHeld;
    /**
     * Set when an accepted key down has code 81, and cleared on that code's key up. It is passed
     * as the flag to the caret and page movement calls. For code 84 it lets a newline be inserted
     * instead of a submit when canAddLine allows it.
     */
    boolean ctrlHeld;
    /**
     * The widget that receives input. While it is null, every input handler returns false without
     * touching any state. It changes only through setTarget, bindTarget, bindSecondaryTarget,
     * releaseTarget and unbind.
     */
    Widget boundTarget = null;

    /**
     * Handles a key press for the bound widget. Without a target it returns false at once.
     */
    @Override
    public boolean onKeyDown(int code, int seed) {
        try {
            if (boundTarget == null) {
                return false;
            }
            InputState state = Widget.getInputState(boundTarget, 208431443);
            // With no InputState the key is reported as not consumed. A seed at or below
            // 1169964509 turns this case into an IllegalStateException instead.
            if (null == state) {
                if (seed <= 1169964509) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Only keys that the state accepts change anything. Codes 81 and 82 just set their
            // modifier flag. Every other code goes to handleControlKey, and a true result from it
            // triggers a refresh of the widget.
            if (state.acceptsKey(code, (byte) 78)) {
                switch (code) {
                    case 81:
                        ctrlHeld = true;
                        break;
                    case 82:
                        shiftHeld = true;
                        break;
                    default:
                        // 384027461 is exactly the seed that handleControlKey checks, so its
                        // guards pass on this path.
                        if (handleControlKey(code, 384027461)) {
                            Refresher.refresh(boundTarget, 363788879);
                        }
                        break;
                }
            }
            // The result comes from consumesKey whether or not acceptsKey passed. A key can
            // therefore be swallowed without effect, or acted on and still passed along.
            return state.consumesKey(code, -107984970);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown as whatever ExceptionWrapper.wrap returns for it
            // and this label.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.ap(").append(')').toString());
        }
    }

    /**
     * Returns the bound widget, or null when nothing is bound. The int argument is not read.
     */
    public Widget getTarget(int i) {
        try {
            return boundTarget;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.ag(").append(')').toString());
        }
    }

    /**
     * Binds target with the same steps as bindTarget, but only when token is above 2086850911.
     * With a non-null target and a smaller token, for example 0, it returns without changing
     * anything. A null target releases the current binding whatever the token is.
     */
    public void setTarget(Widget target, int token) {
        try {
            if (null != target) {
                if (token <= 2086850911) {
                    return;
                }
                // Switching to a different widget first releases the old one, so the old editor
                // loses focus and sends its own command before the new widget is stored. Rebinding
                // the same widget skips this and keeps the flags as they are.
                if (this.boundTarget != target) {
                    if (token <= 2086850911) {
                        throw new IllegalStateException();
                    }
                    releaseTarget(-415344306);
                    this.boundTarget = target;
                }
                Binding binding = Widget.getBinding(target, 1664094290);
                if (null != binding) {
                    if (token <= 2086850911) {
                        throw new IllegalStateException();
                    }
                    // The focus command is sent only when the editor goes from unfocused to
                    // focused. A second call on an already focused editor sends nothing more.
                    if (!binding.editor.isFocused(1285481850)) {
                        if (token <= 2086850911) {
                            throw new IllegalStateException();
                        }
                        if (null != binding.focusArgs) {
                            if (token <= 2086850911) {
                                return;
                            }
                            // The command carries the widget together with the binding's
                            // focusArgs, and is handed to the client returned by
                            // AsyncLoader.getClient.
                            Command command = new Command();
                            Command.attachWidget(command, target, -1605970309);
                            command.setArgs(binding.focusArgs, (byte) 75);
                            AsyncLoader.getClient(-1666467891).send(command);
                        }
                    }
                    // Focus is set even when no command went out, for example when focusArgs is
                    // null or the editor was already focused.
                    TextEditor.setFocused(binding.editor, true, (byte) 1);
                }
            } else {
                releaseTarget(-564430136);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.au(").append(')').toString());
        }
    }

    /**
     * Clears boundTarget and unfocuses its editor, and sends the focusArgs command if the editor
     * was focused. The full path needs a token below -310768181. Every caller in this class passes
     * a lower value; for example, -415344306 is below it, so the guards are skipped. With a token
     * at or above that value, a missing Binding throws and a focused editor returns early without
     * the unfocus step.
     */
    public void releaseTarget(int token) {
        try {
            // With nothing bound there is no editor to unfocus and no command to send.
            if (null == this.boundTarget) {
                return;
            }
            // The binding is read and the widget kept in a local before the field is cleared,
            // because the command built below still needs the widget.
            Binding binding = Widget.getBinding(this.boundTarget, 591921840);
            Widget target = this.boundTarget;
            // boundTarget is already null from here on, so every later path, including the early
            // returns, leaves the controller unbound.
            this.boundTarget = null;
            if (null == binding) {
                if (token >= -310768181) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The outgoing command is tied to leaving a focused state. An editor that was not
            // focused is only marked unfocused again.
            if (binding.editor.isFocused(-391484751)) {
                if (token >= -310768181) {
                    return;
                }
                if (binding.focusArgs != null) {
                    if (token >= -310768181) {
                        throw new IllegalStateException();
                    }
                    Command command = new Command();
                    Command.attachWidget(command, target, -1876854781);
                    command.setArgs(binding.focusArgs, (byte) 124);
                    AsyncLoader.getClient(-2060372641).send(command);
                }
            }
            // Unfocusing happens whether or not a command was sent.
            TextEditor.setFocused(binding.editor, false, (byte) 1);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.ar(").append(')').toString());
        }
    }

    /**
     * Both modifier flags start cleared, so shifted and ctrl variants stay off until key codes 82
     * and 81 are seen.
     */
    public GameKeyController() {
        shiftHeld = false;
        ctrlHeld = false;
    }

    /**
     * Clears the flag for code 81 or 82 without asking the InputState, so a flag set on key down
     * is cleared on release even if the state would now refuse the key. Every key is reported as
     * not consumed.
     */
    @Override
    public boolean onKeyUp(int code, int seed) {
        try {
            switch (code) {
                case 81:
                    ctrlHeld = false;
                    return false;
                case 82:
                    shiftHeld = false;
                    return false;
                default:
                    return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.aj(").append(')').toString());
        }
    }

    /**
     * Inserts a character into the bound editor only when four checks pass: the character passes
     * isAllowedChar, the editor reports isDragging, an InputState exists, and it accepts the
     * character. It refreshes the widget when insertChar returns true. token must equal
     * -1362136571; any other value turns each guard it reaches into an IllegalStateException.
     */
    @Override
    public boolean onCharTyped(char c, int token) {
        try {
            if (boundTarget == null) {
                if (token != -1362136571) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Characters failing isAllowedChar are dropped before the editor is even looked up.
            if (!MapElementDefinition.isAllowedChar(c, (byte) -1652971352)) {
                if (token != -1362136571) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // A widget without an editor falls through to a false result.
            TextEditor editor = boundTarget.getEditor(29908838);
            if (null != editor) {
                if (token != -1362136571) {
                    throw new IllegalStateException();
                }
                // Characters reach the editor only while isDragging reports true. Otherwise the
                // method returns false without consulting the InputState.
                if (editor.isDragging((byte) 0)) {
                    InputState state = Widget.getInputState(boundTarget, -1244426891);
                    if (null == state) {
                        if (token != -1362136571) {
                            throw new IllegalStateException();
                        }
                        return false;
                    }
                    if (InputState.acceptsChar(state, c, 1282664652)) {
                        if (token != -1362136571) {
                            throw new IllegalStateException();
                        }
                        // The refresh happens only when insertChar reports true, so a rejected
                        // insert leaves the widget as it was.
                        if (editor.insertChar(c, -588414067)) {
                            if (token != -1362136571) {
                                throw new IllegalStateException();
                            }
                            Refresher.refresh(boundTarget, -1450358564);
                        }
                    }
                    // consumesChar decides the result even when the character was refused or the
                    // insert changed nothing.
                    return state.consumesChar(c, -1243263995);
                }
                if (token != -1362136571) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.an(").append(')').toString());
        }
    }

    /**
     * Toggle events are never acted on and are always reported as not consumed.
     */
    @Override
    public boolean onToggle(boolean enabled, int token) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.ai(").append(')').toString());
        }
    }

    /**
     * Maps a non-modifier key code to an editing action and returns true for any listed code, even
     * when the action was skipped because shiftHeld was false. For example, code 48 without shift
     * does nothing but still returns true, so the caller still refreshes. It returns false when
     * there is no target, no editor, an editor that is not isDragging, or an unlisted code. seed
     * must be 384027461; any other value throws at the first guard reached.
     */
    boolean handleControlKey(int code, int seed) {
        try {
            if (boundTarget == null) {
                if (seed != 384027461) {
                    throw new IllegalStateException();
                }
                return false;
            }
            TextEditor editor = boundTarget.getEditor(-698804656);
            if (null != editor) {
                if (seed != 384027461) {
                    throw new IllegalStateException();
                }
                if (editor.isDragging((byte) 0)) {
                    switch (code) {
                        // Code 13 only releases the target. No submit command is sent on this
                        // path.
                        case 13:
                            releaseTarget(-2033261522);
                            return true;
                        // Codes 48, 65, 66 and 67 act only while shiftHeld is set. They select
                        // all, run copyOrCut, copy the selection, or paste, using ClientHolder's
                        // clipboard for the last three.
                        case 48:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.selectAll(2141211753);
                            }
                            return true;
                        case 65:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                TextEditor.copyOrCut(editor, ClientHolder.instance.getClipboardB(-1835886088), -861855548);
                            }
                            return true;
                        case 66:
                            if (shiftHeld) {
                                TextEditor.copySelectionToClipboard(editor, ClientHolder.instance.getClipboardB(-1662102096), 1474840361);
                            }
                            return true;
                        case 67:
                            if (shiftHeld) {
                                editor.pasteFrom(ClientHolder.instance.getClipboardB(-1964094890), 695037232);
                            }
                            return true;
                        // Code 84 has three outcomes. If getPendingAnchor is 0, it inserts
                        // character 10. Otherwise, with ctrlHeld set and canAddLine true, it
                        // inserts character 10 and returns. In every other case it submits. For
                        // example, a non-zero anchor with ctrlHeld clear always submits, and so
                        // does ctrlHeld set with canAddLine false.
                        case 84:
                            if (editor.getPendingAnchor((short) 7015) == 0) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.insertChar(10, 1367483373);
                            } else {
                                if (ctrlHeld) {
                                    if (seed != 384027461) {
                                        throw new IllegalStateException();
                                    }
                                    if (TextEditor.canAddLine(editor, (byte) 90)) {
                                        if (seed != 384027461) {
                                            throw new IllegalStateException();
                                        }
                                        editor.insertChar(10, -1412842172);
                                        return true;
                                    }
                                }
                                // The submit command carries the binding's submitArgs, not its
                                // focusArgs. The target is released right after sending, so the
                                // next key finds nothing bound until a bind call.
                                Binding binding = Widget.getBinding(boundTarget, -623229618);
                                Command command = new Command();
                                Command.attachWidget(command, boundTarget, -1813232884);
                                command.setArgs(binding.submitArgs, (byte) 73);
                                AsyncLoader.getClient(735711302).send(command);
                                releaseTarget(-851526037);
                            }
                            return true;
                        // Code 85 deletes the word before the caret while shiftHeld is set, and a
                        // single position otherwise.
                        case 85:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.deleteWordBefore(510585660);
                            } else {
                                editor.deleteBefore((byte) -23);
                            }
                            return true;
                        // Codes 96 to 105 choose between two editor calls by shiftHeld. Most of
                        // those calls also receive ctrlHeld.
                        case 96:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                TextEditor.moveWordLeft(editor, ctrlHeld, (byte) -96);
                            } else {
                                editor.moveLeft(ctrlHeld, -158017368);
                            }
                            return true;
                        case 97:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.moveWordRight(ctrlHeld, (byte) 93);
                            } else {
                                TextEditor.moveRight(editor, ctrlHeld, 974803781);
                            }
                            return true;
                        // For codes 98 and 99 the shifted choice scrolls, and that scroll call
                        // takes no ctrl flag.
                        case 98:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.scrollUp(560851405);
                            } else {
                                editor.moveUp(ctrlHeld, (short) 8220);
                            }
                            return true;
                        case 99:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.scrollDown(143282957);
                            } else {
                                editor.moveDown(ctrlHeld, -766864718);
                            }
                            return true;
                        // Code 101 is the one key in this range whose calls take no ctrl flag:
                        // deleteWordAfter with shift, moveCaretLineStart without.
                        case 101:
                            if (shiftHeld) {
                                TextEditor.deleteWordAfter(editor, 375710087);
                            } else {
                                editor.moveCaretLineStart(73104931);
                            }
                            return true;
                        case 102:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                TextEditor.moveToTextStart(editor, ctrlHeld, 2078190668);
                            } else {
                                TextEditor.moveToLineStart(editor, ctrlHeld, (byte) 1);
                            }
                            return true;
                        case 103:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.moveToTextEnd(ctrlHeld, (byte) 0);
                            } else {
                                TextEditor.moveToLineEnd(editor, ctrlHeld, (byte) 49);
                            }
                            return true;
                        case 104:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.jumpPageUp(ctrlHeld, (byte) -34);
                            } else {
                                editor.pageUp(ctrlHeld, 1664348731);
                            }
                            return true;
                        case 105:
                            if (shiftHeld) {
                                if (seed != 384027461) {
                                    throw new IllegalStateException();
                                }
                                editor.jumpPageDown(ctrlHeld, 636097359);
                            } else {
                                editor.pageDown(ctrlHeld, -1189458116);
                            }
                            return true;
                        default:
                            // An unlisted code returns false, so the caller skips the refresh.
                            return false;
                    }
                }
                if (seed != 384027461) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.ad(").append(')').toString());
        }
    }

    /**
     * Same sequence as releaseTarget without the token checks. The focusArgs command goes out only
     * when the editor was focused and focusArgs is set. The editor is unfocused whenever a Binding
     * exists.
     */
    public void unbind() {
        if (null == this.boundTarget) {
            return;
        }
        Binding binding = Widget.getBinding(this.boundTarget, 1863327827);
        Widget target = this.boundTarget;
        this.boundTarget = null;
        if (null == binding) {
            return;
        }
        if (binding.editor.isFocused(340679446) && binding.focusArgs != null) {
            Command command = new Command();
            Command.attachWidget(command, target, -1871940737);
            command.setArgs(binding.focusArgs, (byte) 32);
            AsyncLoader.getClient(-439643546).send(command);
        }
        TextEditor.setFocused(binding.editor, false, (byte) 1);
    }

    /**
     * Same as onKeyUp without the exception wrapping. Releasing code 81 or 82 clears its flag, and
     * every key is reported as not consumed.
     */
    @Override
    public boolean onKeyReleased(int code) {
        switch (code) {
            case 81:
                ctrlHeld = false;
                return false;
            case 82:
                shiftHeld = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Uses the same code table and outcomes as handleControlKey, without the seed guard. For code
     * 84 the ctrl and canAddLine checks are joined into one condition, so a false canAddLine falls
     * through to submit and release there too.
     */
    boolean handleAltKey(int code) {
        if (boundTarget == null) {
            return false;
        }
        TextEditor editor = boundTarget.getEditor(1846356433);
        if (null != editor && editor.isDragging((byte) 0)) {
            switch (code) {
                case 13:
                    releaseTarget(-658475240);
                    return true;
                case 48:
                    if (shiftHeld) {
                        editor.selectAll(2103337503);
                    }
                    return true;
                case 65:
                    if (shiftHeld) {
                        TextEditor.copyOrCut(editor, ClientHolder.instance.getClipboardB(-2034098293), -1077753332);
                    }
                    return true;
                case 66:
                    if (shiftHeld) {
                        TextEditor.copySelectionToClipboard(editor, ClientHolder.instance.getClipboardB(-1065677069), -429083680);
                    }
                    return true;
                case 67:
                    if (shiftHeld) {
                        editor.pasteFrom(ClientHolder.instance.getClipboardB(-1674600650), 1539583660);
                    }
                    return true;
                case 84:
                    if (editor.getPendingAnchor((short) 26214) == 0) {
                        editor.insertChar(10, -787733896);
                    } else if (ctrlHeld && TextEditor.canAddLine(editor, (byte) 95)) {
                        editor.insertChar(10, 2126205963);
                    } else {
                        Binding binding = Widget.getBinding(boundTarget, -92932715);
                        Command command = new Command();
                        Command.attachWidget(command, boundTarget, -1874244127);
                        command.setArgs(binding.submitArgs, (byte) 80);
                        AsyncLoader.getClient(739931967).send(command);
                        releaseTarget(-1941182296);
                    }
                    return true;
                case 85:
                    if (shiftHeld) {
                        editor.deleteWordBefore(-1295038176);
                    } else {
                        editor.deleteBefore((byte) -23);
                    }
                    return true;
                case 96:
                    if (shiftHeld) {
                        TextEditor.moveWordLeft(editor, ctrlHeld, (byte) -51);
                    } else {
                        editor.moveLeft(ctrlHeld, -862018447);
                    }
                    return true;
                case 97:
                    if (shiftHeld) {
                        editor.moveWordRight(ctrlHeld, (byte) 105);
                    } else {
                        TextEditor.moveRight(editor, ctrlHeld, 1230985795);
                    }
                    return true;
                case 98:
                    if (shiftHeld) {
                        editor.scrollUp(569389461);
                    } else {
                        editor.moveUp(ctrlHeld, (short) 8220);
                    }
                    return true;
                case 99:
                    if (shiftHeld) {
                        editor.scrollDown(143282957);
                    } else {
                        editor.moveDown(ctrlHeld, -766864718);
                    }
                    return true;
                case 101:
                    if (shiftHeld) {
                        TextEditor.deleteWordAfter(editor, -154101408);
                    } else {
                        editor.moveCaretLineStart(73104931);
                    }
                    return true;
                case 102:
                    if (shiftHeld) {
                        TextEditor.moveToTextStart(editor, ctrlHeld, 1773770556);
                    } else {
                        TextEditor.moveToLineStart(editor, ctrlHeld, (byte) 1);
                    }
                    return true;
                case 103:
                    if (shiftHeld) {
                        editor.moveToTextEnd(ctrlHeld, (byte) 0);
                    } else {
                        TextEditor.moveToLineEnd(editor, ctrlHeld, (byte) 49);
                    }
                    return true;
                case 104:
                    if (shiftHeld) {
                        editor.jumpPageUp(ctrlHeld, (byte) 23);
                    } else {
                        editor.pageUp(ctrlHeld, 1299816086);
                    }
                    return true;
                case 105:
                    if (shiftHeld) {
                        editor.jumpPageDown(ctrlHeld, -668682026);
                    } else {
                        editor.pageDown(ctrlHeld, -1189458116);
                    }
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Same character path as onCharTyped without the token guards. Because the && short-circuits,
     * insertChar runs only after acceptsChar passes.
     */
    @Override
    public boolean onCharReleased(char c) {
        if (boundTarget == null) {
            return false;
        }
        if (!MapElementDefinition.isAllowedChar(c, (byte) 699353887)) {
            return false;
        }
        TextEditor editor = boundTarget.getEditor(1104467310);
        if (null != editor && editor.isDragging((byte) 0)) {
            InputState state = Widget.getInputState(boundTarget, -878369040);
            if (null == state) {
                return false;
            }
            if (InputState.acceptsChar(state, c, -1905819896) && editor.insertChar(c, -458698353)) {
                Refresher.refresh(boundTarget, -6953634);
            }
            return state.consumesChar(c, -1243263995);
        }
        return false;
    }

    /**
     * Enabled-state changes are never acted on and are always reported as not consumed.
     */
    @Override
    public boolean onEnabledChanged(boolean enabled) {
        return false;
    }

    /**
     * Same flow as onKeyDown without the seed check. A missing InputState just returns false, and
     * the modifier flags change only for keys the state accepts.
     */
    @Override
    public boolean onKeyEvent(int code) {
        if (boundTarget == null) {
            return false;
        }
        InputState state = Widget.getInputState(boundTarget, -272592301);
        if (null == state) {
            return false;
        }
        if (state.acceptsKey(code, (byte) -29)) {
            switch (code) {
                case 81:
                    ctrlHeld = true;
                    break;
                case 82:
                    shiftHeld = true;
                    break;
                default:
                    if (handleControlKey(code, 384027461)) {
                        Refresher.refresh(boundTarget, 2051571145);
                    }
                    break;
            }
        }
        return state.consumesKey(code, -783098919);
    }

    /**
     * Returns the same field as getTarget, without the exception wrapping.
     */
    public Widget getBoundTarget() {
        return boundTarget;
    }

    /**
     * Same character path as onCharReleased: filter, isDragging check, InputState accept, insert
     * and refresh, then consumesChar decides the result.
     */
    @Override
    public boolean onCharPressed(char c) {
        if (boundTarget == null) {
            return false;
        }
        if (!MapElementDefinition.isAllowedChar(c, (byte) -1247182531)) {
            return false;
        }
        TextEditor editor = boundTarget.getEditor(453283034);
        if (null != editor && editor.isDragging((byte) 0)) {
            InputState state = Widget.getInputState(boundTarget, -1838402547);
            if (null == state) {
                return false;
            }
            if (InputState.acceptsChar(state, c, 216128412) && editor.insertChar(c, -672181503)) {
                Refresher.refresh(boundTarget, -600217717);
            }
            return state.consumesChar(c, -1243263995);
        }
        return false;
    }

    /**
     * Makes target the bound widget and focuses its editor. If a different widget was bound, it is
     * released first. Binding the already bound widget again keeps it and reapplies focus. The
     * focus command is sent only when the editor was unfocused and focusArgs is not null. A null
     * target releases the current binding.
     */
    public void bindTarget(Widget target) {
        if (null != target) {
            if (this.boundTarget != target) {
                releaseTarget(-349227512);
                this.boundTarget = target;
            }
            Binding binding = Widget.getBinding(target, 429514000);
            if (null != binding) {
                if (!binding.editor.isFocused(1996009065) && null != binding.focusArgs) {
                    Command command = new Command();
                    Command.attachWidget(command, target, -1302413250);
                    command.setArgs(binding.focusArgs, (byte) 32);
                    AsyncLoader.getClient(529250207).send(command);
                }
                TextEditor.setFocused(binding.editor, true, (byte) 1);
            }
        } else {
            releaseTarget(-321550691);
        }
    }

    /**
     * Performs exactly the steps of bindTarget.
     */
    public void bindSecondaryTarget(Widget target) {
        if (null != target) {
            if (this.boundTarget != target) {
                releaseTarget(-2099839269);
                this.boundTarget = target;
            }
            Binding binding = Widget.getBinding(target, -747313610);
            if (null != binding) {
                if (!binding.editor.isFocused(576328023) && null != binding.focusArgs) {
                    Command command = new Command();
                    Command.attachWidget(command, target, -1523722883);
                    command.setArgs(binding.focusArgs, (byte) 45);
                    AsyncLoader.getClient(1079393557).send(command);
                }
                TextEditor.setFocused(binding.editor, true, (byte) 1);
            }
        } else {
            releaseTarget(-1640032143);
        }
    }

    /**
     * Uses the same code table as handleAltKey with no guard. Only the argument passed to
     * deleteBefore for code 85 differs.
     */
    boolean handleArrowKeys(int code) {
        if (boundTarget == null) {
            return false;
        }
        TextEditor editor = boundTarget.getEditor(1880732297);
        if (null != editor && editor.isDragging((byte) 0)) {
            switch (code) {
                case 13:
                    releaseTarget(-1356573904);
                    return true;
                case 48:
                    if (shiftHeld) {
                        editor.selectAll(2107600521);
                    }
                    return true;
                case 65:
                    if (shiftHeld) {
                        TextEditor.copyOrCut(editor, ClientHolder.instance.getClipboardB(-1266622633), -2113258280);
                    }
                    return true;
                case 66:
                    if (shiftHeld) {
                        TextEditor.copySelectionToClipboard(editor, ClientHolder.instance.getClipboardB(-1853808451), -669020710);
                    }
                    return true;
                case 67:
                    if (shiftHeld) {
                        editor.pasteFrom(ClientHolder.instance.getClipboardB(-1185468938), 239994609);
                    }
                    return true;
                case 84:
                    if (editor.getPendingAnchor((short) 25370) == 0) {
                        editor.insertChar(10, -352429771);
                    } else if (ctrlHeld && TextEditor.canAddLine(editor, (byte) 65)) {
                        editor.insertChar(10, -335325425);
                    } else {
                        Binding binding = Widget.getBinding(boundTarget, 1181663367);
                        Command command = new Command();
                        Command.attachWidget(command, boundTarget, -1031616237);
                        command.setArgs(binding.submitArgs, (byte) 59);
                        AsyncLoader.getClient(733452090).send(command);
                        releaseTarget(-1775414092);
                    }
                    return true;
                case 85:
                    if (shiftHeld) {
                        editor.deleteWordBefore(-469852983);
                    } else {
                        editor.deleteBefore((byte) 90);
                    }
                    return true;
                case 96:
                    if (shiftHeld) {
                        TextEditor.moveWordLeft(editor, ctrlHeld, (byte) -16);
                    } else {
                        editor.moveLeft(ctrlHeld, -1271071818);
                    }
                    return true;
                case 97:
                    if (shiftHeld) {
                        editor.moveWordRight(ctrlHeld, (byte) 102);
                    } else {
                        TextEditor.moveRight(editor, ctrlHeld, 216453407);
                    }
                    return true;
                case 98:
                    if (shiftHeld) {
                        editor.scrollUp(641585774);
                    } else {
                        editor.moveUp(ctrlHeld, (short) 8220);
                    }
                    return true;
                case 99:
                    if (shiftHeld) {
                        editor.scrollDown(143282957);
                    } else {
                        editor.moveDown(ctrlHeld, -766864718);
                    }
                    return true;
                case 101:
                    if (shiftHeld) {
                        TextEditor.deleteWordAfter(editor, 1861687722);
                    } else {
                        editor.moveCaretLineStart(73104931);
                    }
                    return true;
                case 102:
                    if (shiftHeld) {
                        TextEditor.moveToTextStart(editor, ctrlHeld, 1952745991);
                    } else {
                        TextEditor.moveToLineStart(editor, ctrlHeld, (byte) 1);
                    }
                    return true;
                case 103:
                    if (shiftHeld) {
                        editor.moveToTextEnd(ctrlHeld, (byte) 0);
                    } else {
                        TextEditor.moveToLineEnd(editor, ctrlHeld, (byte) 49);
                    }
                    return true;
                case 104:
                    if (shiftHeld) {
                        editor.jumpPageUp(ctrlHeld, (byte) -34);
                    } else {
                        editor.pageUp(ctrlHeld, 984674505);
                    }
                    return true;
                case 105:
                    if (shiftHeld) {
                        editor.jumpPageDown(ctrlHeld, -919090706);
                    } else {
                        editor.pageDown(ctrlHeld, -1189458116);
                    }
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Sets twelve static fields in other classes to null, dropping their arrays and tables. Any
     * later reader sees null until the field is assigned again. The int argument is not read.
     */
    static void resetStaticCaches(int i) {
        try {
            ArraySorter.shortPlanes = (short[][][]) null;
            ShortPlaneStore.planes = (short[][][]) null;
            NameableNode.blendBuffer = (byte[][][]) null;
            BytePlaneStore.planes = (byte[][][]) null;
            IntPlaneStore.planes = (int[][][]) null;
            ClearRequestTask.buffers = (byte[][][]) null;
            IntGridStore.grid = (int[][]) null;
            CacheHolder.entries = null;
            Location.cached = null;
            BufferHolder.buffer = null;
            GameAppletShell.lookupTable = null;
            WorldEntry.sortBuffer = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kp.aj(").append(')').toString());
        }
    }

}
