/*
 * Keeps an editable text model: a TextBuffer with the live text, a second TextBuffer that receives
 * the same edits, an anchor index (selectionStart) and a caret index (caretPosition), scroll
 * offsets, a view size, and tick counters for caret blink and multi-click detection. Navigation
 * and editing methods compute a target index and pass it to moveCaretTo or setSelection, which
 * clamps to the text length, restarts the blink, scrolls the caret into view through setCaretIndex
 * and tells the caret listener. Content edits delete any selection first, then run normalizeCaret
 * to cut the text back to its length caps, then tell the change listener. Until applyChanges has
 * run once and set the dragging flag, setSelection, clampScroll and normalizeCaret store raw
 * values or do nothing. Many methods take a guard argument that is compared with fixed constants
 * to throw IllegalStateException or return early, and they rewrap any RuntimeException through
 * ExceptionWrapper.wrap with a short method tag.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * No method synchronizes, and most methods read and write several of these fields in one pass, so
 * callers must serialize access to a single editor.
 */
public class TextEditor {

    static final int TAB_WIDTH = 10;

    static final int MODE_SHIFT = 1;

    static final int MODE_CTRL = 2;

    static final int MODE_ALT = 3;

    /**
     * Starts false and is set true by applyChanges and its unguarded copies; clearDirty and the
     * clearDraggingFlag methods reset it. While it is false, setSelection and clampScroll store
     * their arguments without clamping, normalizeCaret returns false at once, and the click
     * handlers use index 0 instead of mapping the pointer.
     */
    boolean dragging;

    // Integer fields hold scaled values; each read multiplies by the matching factor.
    int filterMode;

    /**
     * Selection mode for which the drag handlers rebuild the selection from whole lines found by
     * findCharBounds, keeping the clicked line and the line under the pointer fully selected.
     */
    static final int MODE_LINE = 2;

    /**
     * isCaretVisible shows the caret while blinkTick, which runs from 0 to 59, is below this
     * value, so the caret is on for 30 ticks and off for the next 30.
     */
    static final int CURSOR_PERIOD = 30;

    /**
     * Focus can only be held while this is true: setFocusedFlag grants focus only when editable,
     * and setEditable clears focus when editing is turned off.
     */
    boolean editable;

    /**
     * Phase of the caret blink, moved forward one step per advanceBlinkTimer call and wrapped at
     * 60; setSelection resets it to 0 whenever the caret moves, so a moved caret is drawn at once
     * instead of mid-blink.
     */
    int blinkTick;

    static final int MODE_WORD = 4;

    /**
     * Required by isCaretVisible and by the drag handlers; losing focus through setFocusedFlag or
     * setFocused collapses the selection onto the caret.
     */
    boolean focused;

    /**
     * Multi-click countdown: a plain click reloads it, advanceBlinkTimer lowers it while it is
     * positive, and a second plain click on the same index while it is still positive selects a
     * word or a line instead of placing the caret.
     */
    int blinkDelay;

    /**
     * Second buffer that receives every edit record applyChanges applies and the same limit
     * setCaretAt passes to setCursor; setUndoText and the setTextFrom methods write text into it
     * directly, bypassing the filter and caps.
     */
    TextBuffer undoDocument;

    /**
     * Selection mode for a plain click-drag: the drag handlers keep the anchor where it is and
     * move only the caret to the pointer.
     */
    static final int NO_MODE = 0;

    int pendingAnchor;

    /**
     * Written by the click handlers and read by the drag handlers to choose between caret-only,
     * word-wise and line-wise extension while the pointer moves.
     */
    int selectionMode;

    /**
     * Passed as the third argument to document.replaceChar and document.replaceText on every typed
     * character and paste.
     */
    int wrapWidth;

    /**
     * Selection mode for which the drag handlers rebuild the selection from whole words found by
     * findWordBounds, so the clicked word stays selected when dragging in either direction.
     */
    static final int MODE_ADD = 1;

    /**
     * Anchor end of the selection; it can be larger than caretPosition after a backward drag or
     * extend, so code that needs the ordered ends takes Math.min or Math.max of the two.
     */
    int selectionStart;

    /**
     * Text index recorded by the last plain click, or the start of the word picked by a word
     * click; extend clicks and drags rebuild the selection from this index rather than from
     * selectionStart.
     */
    int desiredColumn;

    /**
     * Live text; every anchor and caret index refers to a position in this buffer, and
     * setSelection pulls indices past its length back to the length.
     */
    TextBuffer document = new TextBuffer();

    /**
     * Vertical scroll in the units of totalHeight and maxWidth; once dragging is set, clampScroll
     * keeps it between 0 and totalHeight minus viewHeight plus 1.
     */
    int scrollY;

    /**
     * Used as a cap on the document's length: normalizeCaret deletes every character from this
     * index to the end when the text is longer.
     */
    int visibleRows;

    /**
     * Visible width; bounds horizontal scroll in clampScroll and decides when the caret box in
     * setCaretIndex lies past the right edge.
     */
    int viewWidth;

    /**
     * Visible height; bounds vertical scroll and, divided by the line height, gives the page step
     * in computeColumnWidth.
     */
    int viewHeight;

    /**
     * Horizontal scroll; clampScroll keeps it between 0 and TextBuffer.maxColumn minus viewWidth
     * plus 2 once dragging is set.
     */
    int scrollX;

    /**
     * Moving end of the selection; the selection is empty exactly when this equals selectionStart.
     */
    int caretPosition;

    /**
     * Notified through notifyItemChanged after content edits and trims; may be null, in which case
     * every notify path skips the call.
     */
    ActionSink changeListener;

    /**
     * Notified by setSelection whenever the anchor or caret actually changed; may be null.
     */
    ActionSink caretListener;

    /**
     * Deletes the current selection: returns false and touches nothing when anchor equals caret,
     * otherwise removes the range between them and collapses both ends onto the index
     * TextBuffer.deleteRange returns.
     */
    boolean deleteSelection() {
        if (!isCaretMovableB2((byte) 1)) {
            return false;
        }
        int deleteEnd = TextBuffer.deleteRange(document, selectionStart * -1575115033, caretPosition * 1436928611, -811850588);
        // The change listener is told before setSelection moves the caret, so a handler that reads
        // the caret sees the old index against the new text.
        notifyChangeListener((byte) -52);
        setSelection(deleteEnd, deleteEnd, -143853697);
        return true;
    }

    /**
     * Meant to run once per tick. blinkTick goes up by one and wraps at 60, so after 59 it returns
     * to 0; blinkDelay is lowered by its scaled step only while its read value is positive, so the
     * countdown stops at or just below zero.
     */
    void advanceBlinkTimer(byte guard) {
        try {
            blinkTick = (-413217807 * blinkTick + 1) % 60 * -2147171055;
            if (-2134121275 * blinkDelay > 0) {
                if (guard >= 8) {
                    throw new IllegalStateException();
                }
                blinkDelay -= 219806221;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ap(").append(')').toString());
        }
    }

    /**
     * True when anchor and caret differ, that is, when a non-empty selection exists;
     * isCaretMovableB2 makes the same test.
     */
    boolean hasSelectionRange() {
        return selectionStart * -1575115033 != caretPosition * 1436928611;
    }

    /**
     * Steps one unit forward from the caret through document.offsetIndex, letting the buffer
     * decide how far one unit is; does nothing at the end of the text. An existing selection is
     * not collapsed first, unlike moveRight.
     */
    public void moveCaretRight(boolean select) {
        if (caretPosition * 1436928611 < document.length(1566891612)) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), select, 2021183815);
        }
    }

    /**
     * Applies one edit record to both buffers, then settles scroll, selection and the length caps;
     * returns true when anything the caller should redraw has changed, which includes the first
     * edit ever applied.
     */
    boolean applyChanges(EditRecord editRecord, int guard) {
        try {
            boolean wasInactive;
            // wasInactive is true on the first edit since the flag was last cleared, so that edit
            // always reports dirty even if scroll and selection stay put.
            if (!dragging) {
                if (guard >= -1368824765) {
                    throw new IllegalStateException();
                }
                wasInactive = true;
            } else {
                wasInactive = false;
            }
            // The same record goes to both buffers in a fixed order, live text first, so the
            // second buffer stays a copy of the first.
            document.applyEdit(editRecord, 693246299);
            undoDocument.applyEdit(editRecord, 875734280);
            // From here on setSelection, clampScroll and normalizeCaret clamp and trim instead of
            // storing raw values, which is why the flag is set before those calls below.
            dragging = true;
            // Plain | rather than || so clampScroll and setSelection both run even when
            // wasInactive is already true; the selection must be re-clamped to the new text length
            // after every edit.
            boolean dirty = wasInactive | clampScroll(260151395 * scrollX, scrollY * -511517567, 2054541313)
                    | setSelection(selectionStart * -1575115033, 1436928611 * caretPosition, -657216392);
            // Trims text beyond the caps; only a trim that removed something notifies the change
            // listener here, so a plain edit with no trim is reported through the return value
            // alone.
            if (normalizeCaret(-1659983485)) {
                if (guard >= -1368824765) {
                    throw new IllegalStateException();
                }
                notifyChangeListener((byte) -49);
                dirty = true;
            }
            return dirty;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ac(").append(')').toString());
        }
    }

    /**
     * Deletes from the caret to the end of the current word, but only when there was no selection;
     * with a selection, only the selection is removed and the word delete is skipped.
     */
    public static void deleteWordAfter(TextEditor textEditor, int guard) {
        if (textEditor == null) {
            textEditor.deleteWordForward(guard);
            return;
        }
        try {
            // isCaretMovable deletes a selection when one exists and returns true, so the word
            // delete below runs only on an empty selection.
            if (!isCaretMovable(textEditor, (byte) -38)) {
                if (guard == 12237498) {
                    throw new IllegalStateException();
                }
                if (textEditor.caretPosition * 1436928611 < textEditor.document.length(1934694469)) {
                    // The second bound is the first space, newline or tab at or after the caret,
                    // or the text length. Example: text "ab cd", caret 3 gives bounds (3,5) and
                    // deletes "cd"; with the caret at 2, right before the space, the range is
                    // empty.
                    EntryTable wordBounds = textEditor.findWordBounds(1436928611 * textEditor.caretPosition, 1339139143);
                    int deleteEnd = TextBuffer.deleteRange(textEditor.document, 1436928611 * textEditor.caretPosition,
                            (Integer) wordBounds.second, -811850588);
                    textEditor.notifyChangeListener((byte) -38);
                    // The caret collapses onto the index deleteRange returns, after the listener
                    // has been told.
                    textEditor.setSelection(deleteEnd, deleteEnd, 1127834188);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.av(").append(')').toString());
        }
    }

    /**
     * Stores a new view size and re-clamps the scroll against it; returns true when the size
     * differed or the scroll moved. A larger view lowers the maximum scroll and can pull the
     * scroll back, a smaller one raises it.
     */
    public boolean setViewport(int width, int height, int guard) {
        try {
            boolean changed;
            if (viewWidth * -1873479497 == width) {
                if (guard >= -1684811122) {
                    throw new IllegalStateException();
                }
                if (height == -835445405 * viewHeight) {
                    changed = false;
                } else {
                    if (guard >= -1684811122) {
                        throw new IllegalStateException();
                    }
                    changed = true;
                }
            } else {
                changed = true;
            }
            // The size is stored before clampScroll runs because clampScroll reads viewWidth and
            // viewHeight to compute the maximum scroll.
            viewWidth = 1440441607 * width;
            viewHeight = height * 1654017099;
            // Plain | so clampScroll runs even when the size already changed.
            return changed | clampScroll(260151395 * scrollX, -511517567 * scrollY, 1810361291);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.aa(").append(')').toString());
        }
    }

    /**
     * Hands the index to document.removeAt, then re-applies the length caps; returns true and
     * notifies only when the trim removed text, so a removeAt that leaves the text within its caps
     * reports false.
     */
    public boolean insertAt(int index, int guard) {
        try {
            document.removeAt(index, -2045613499);
            if (normalizeCaret(1552341067)) {
                if (guard != -616747997) {
                    throw new IllegalStateException();
                }
                notifyChangeListener((byte) -8);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ah(").append(')').toString());
        }
    }

    /**
     * Sets the length cap and applies it at once: once dragging is set, lowering it below the
     * current length deletes the tail, for example a cap of 5 on "abcdefg" leaves "abcde". Returns
     * true only when text was cut.
     */
    public boolean setVisibleRows(int rows, int guard) {
        try {
            visibleRows = rows * 287547619;
            if (normalizeCaret(632342606)) {
                notifyChangeListener((byte) -99);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ag(").append(')').toString());
        }
    }

    /**
     * Stores a scroll position. Before the first applyChanges it stores x and y unchanged and
     * returns false; afterwards it clamps each axis to its range and returns whether either axis
     * moved.
     */
    public boolean clampScroll(int x, int y, int guard) {
        try {
            if (!isDragging((byte) 0)) {
                if (guard <= 842457080) {
                    throw new IllegalStateException();
                }
                scrollX = x * 344303947;
                scrollY = 1632199553 * y;
                return false;
            }
            int oldScrollX = 260151395 * scrollX;
            int oldScrollY = -511517567 * scrollY;
            // Largest horizontal scroll: widest column minus view width plus a margin of 2, never
            // below 0. Example: maxColumn 120 and viewWidth 100 give 22; text narrower than the
            // view gives 0, so no horizontal scroll.
            int maxScrollX = Math.max(0, TextBuffer.maxColumn(document, (byte) 43) - -1873479497 * viewWidth + 2);
            // Largest vertical scroll: total height minus view height plus 1, never below 0.
            // Example: totalHeight 500 and viewHeight 200 give 301.
            int maxScrollY = Math.max(0, document.totalHeight(-1042880717) - viewHeight * -835445405 + 1);
            // min then max keeps each result within 0 and the maximum even for negative requests,
            // for example x = -5 becomes 0 and x = 400 with maximum 22 becomes 22.
            scrollX = Math.max(0, Math.min(maxScrollX, x)) * 344303947;
            scrollY = Math.max(0, Math.min(maxScrollY, y)) * 1632199553;
            // Change is judged after clamping, so a request past the maximum while already at the
            // maximum reports false.
            if (oldScrollX == 260151395 * scrollX) {
                if (guard <= 842457080) {
                    throw new IllegalStateException();
                }
                if (oldScrollY == scrollY * -511517567) {
                    return false;
                }
                if (guard <= 842457080) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.au(").append(')').toString());
        }
    }

    /**
     * Accepts a column and a row only in the range 0 to 2 each before asking document.isValid; a
     * value outside that range on either axis returns false without calling the document.
     */
    public boolean isValidCell(int column, int row, int guard) {
        try {
            int valid = 1;
            if (column >= 0) {
                if (column > 2) {
                    if (guard <= 2085681499) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (row >= 0) {
                if (row > 2) {
                    if (guard <= 2085681499) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid != 0) {
                if (guard <= 2085681499) {
                    throw new IllegalStateException();
                }
                return document.isValid(column, row, 1299513190);
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ar(").append(')').toString());
        }
    }

    /**
     * Scrolls the smallest amount that brings a box around the caret into view. The box reaches
     * from 10 units left to 10 units right of the caret x, and from 3 units above the caret y to 3
     * units below the bottom of its line.
     */
    public static void scrollToCaret(TextEditor textEditor) {
        // The pair from rangeOf(0, caret).toPair is used as the caret's x in first and y in
        // second, measured from the text origin so they compare directly with the scroll offsets.
        EntryTable screenPos = textEditor.document.rangeOf(0, textEditor.caretPosition * 1436928611, -708583885)
                .toPair(-1917036672);
        // maxWidth is used as the line height added below the caret y.
        int lineHeight = textEditor.document.maxWidth(-2010074193);
        int caretLeft = ((Integer) screenPos.first).intValue() - 10;
        int caretRight = caretLeft + 20;
        int caretTop = ((Integer) screenPos.second).intValue() - 3;
        int caretBottom = 6 + caretTop + lineHeight;
        int viewLeft = 260151395 * textEditor.scrollX;
        int viewRight = viewLeft + -1873479497 * textEditor.viewWidth;
        int viewTop = textEditor.scrollY * -511517567;
        int viewBottom = -835445405 * textEditor.viewHeight + viewTop;
        int newScrollX = textEditor.scrollX * 260151395;
        int newScrollY = textEditor.scrollY * -511517567;
        // Horizontal rule: if the box starts left of the view, scroll so its left edge meets the
        // view's left edge; if it ends past the right edge, scroll so its right edge meets the
        // view's right edge. Example: scrollX 0, viewWidth 100, caret x 150 gives box 140 to 160
        // and a new scrollX of 60.
        if (caretLeft < viewLeft) {
            newScrollX = caretLeft;
        } else if (caretRight > viewRight) {
            newScrollX = caretRight - -1873479497 * textEditor.viewWidth;
        }
        // Vertical rule works the same way. Example: scrollY 0, viewHeight 200, line height 20,
        // caret y 250 gives box 247 to 273, so the new scrollY is 273 minus 200, which is 73.
        if (caretTop < viewTop) {
            newScrollY = caretTop;
        } else if (caretBottom > viewBottom) {
            newScrollY = caretBottom - textEditor.viewHeight * -835445405;
        }
        // clampScroll pulls the result back into the content range, so a caret near the end never
        // scrolls the view past the last line plus its margin.
        textEditor.clampScroll(newScrollX, newScrollY, 1197315395);
    }

    /**
     * Passes the row straight to document.setRow; the editor's own scroll fields stay unchanged.
     */
    public void scrollLines(int row, int guard) {
        try {
            document.setRow(row, -1754332729);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ad(").append(')').toString());
        }
    }

    /**
     * Switches the character filter and re-filters the current text with it. Filtering only drops
     * characters, so an unchanged length means nothing was dropped and the method returns false
     * without touching the buffer.
     */
    public boolean replaceText(int filterMode, int guard) {
        try {
            this.filterMode = -2079175989 * filterMode;
            String pendingText = document.getText(-2144426638);
            int originalLength = pendingText.length();
            // Example: under a digits-only mode, "a1b2" becomes "12", so the lengths 4 and 2
            // differ and the text is replaced.
            String filtered = filterText(pendingText, (byte) -12);
            if (filtered.length() != originalLength) {
                if (guard >= -1801395523) {
                    throw new IllegalStateException();
                }
                // After the text is replaced, scroll and the length caps are re-applied before the
                // change listener is told, so the listener sees the final text.
                TextBuffer.setText(document, filtered, (byte) -71);
                clampScroll(260151395 * scrollX, scrollY * -511517567, 2063491005);
                normalizeCaret(1049015427);
                notifyChangeListener((byte) -37);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.af(").append(')').toString());
        }
    }

    /**
     * Clears the flag applyChanges sets, so selection and scroll setters go back to storing raw
     * values until the next applied edit.
     */
    public void clearDirty(byte guard) {
        try {
            dragging = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ak(").append(')').toString());
        }
    }

    /**
     * Types one character. A character the current filter rejects is dropped with no change and no
     * notification, yet the method still returns true in both cases.
     */
    public boolean insertChar(int keyCode, int guard) {
        try {
            if (isWordCharacter(keyCode, -1927082854)) {
                // Removes any selection first, so typing replaces the selected text instead of
                // inserting beside it.
                isCaretMovable(this, (byte) -67);
                // replaceChar inserts at the caret using wrapWidth and reports two indices through
                // get, which become the new anchor and caret.
                CharCellResult cellResult = document.replaceChar((char) keyCode, caretPosition * 1436928611,
                        wrapWidth * -1009254775, -507711323);
                setSelection(cellResult.get(1995146636), cellResult.get(-206174756), -1832638546);
                // Trims to the length caps after the insert, so typing at a full cap removes text
                // from the end rather than refusing the character.
                normalizeCaret(43093045);
                notifyChangeListener((byte) -71);
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.az(").append(')').toString());
        }
    }

    /**
     * Deletes back to the start of the word before the caret, but only when there was no selection
     * to delete and the caret is past 0. Example: "ab cd" with caret 3 looks up bounds at index 2,
     * the space, which start at 0, so "ab " is removed and the caret lands at the index
     * deleteRange returns.
     */
    public void moveCaretWordLeft() {
        if (!isCaretMovable(this, (byte) 37) && caretPosition * 1436928611 > 0) {
            EntryTable wordBounds = findWordBounds(1436928611 * caretPosition - 1, 1731395696);
            int deleteEnd = TextBuffer.deleteRange(document, (Integer) wordBounds.first, 1436928611 * caretPosition, -811850588);
            notifyChangeListener((byte) 2);
            setSelection(deleteEnd, deleteEnd, -1960263304);
        }
    }

    /**
     * When no selection was deleted and the caret is before the end, asks document.lineStart for
     * the caret's index, notifies the change listener, then collapses the caret onto that index.
     */
    public void moveCaretLineStart(int guard) {
        try {
            if (!isCaretMovable(this, (byte) -11) && caretPosition * 1436928611 < document.length(2140040154)) {
                if (guard != 73104931) {
                    throw new IllegalStateException();
                }
                int lineStart = document.lineStart(1436928611 * caretPosition, (byte) 15);
                notifyChangeListener((byte) -16);
                setSelection(lineStart, lineStart, -1791152206);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.at(").append(')').toString());
        }
    }

    /**
     * Same backward word delete as moveCaretWordLeft. A guard at or above 1386014731 returns right
     * after the selection check, so then only a selection can be removed.
     */
    public void deleteWordBefore(int guard) {
        try {
            if (!isCaretMovable(this, (byte) 97)) {
                if (guard >= 1386014731) {
                    return;
                }
                if (caretPosition * 1436928611 > 0) {
                    if (guard >= 1386014731) {
                        throw new IllegalStateException();
                    }
                    EntryTable wordBounds = findWordBounds(1436928611 * caretPosition - 1, 1895168810);
                    int deleteEnd = TextBuffer.deleteRange(document, (Integer) wordBounds.first, 1436928611 * caretPosition,
                            -811850588);
                    notifyChangeListener((byte) -63);
                    setSelection(deleteEnd, deleteEnd, 587525097);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ae(").append(')').toString());
        }
    }

    /**
     * Builds a (column, row) pair from TextBuffer.columnAt and TextBuffer.rowAt given the current
     * view size.
     */
    EntryTable computeCaretPoint() {
        int column = TextBuffer.columnAt(document, -1873479497 * viewWidth, 556199929);
        int row = TextBuffer.rowAt(document, viewHeight * -169226433, (byte) 0);
        return new EntryTable(column, row);
    }

    /**
     * Returns the document span between anchor and caret, which is the selected text.
     */
    public TextSpan currentLine(int guard) {
        try {
            return document.rangeOf(selectionStart * -1575115033, caretPosition * 1436928611, 843439124);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.br(").append(')').toString());
        }
    }

    /**
     * Notifies the change listener if one is set; nothing else changes.
     */
    void notifyChange() {
        if (null != changeListener) {
            changeListener.notifyItemChanged((byte) 96);
        }
    }

    /**
     * Applies one limit to both buffers through setCursor, treating a negative limit as
     * Integer.MAX_VALUE, then trims to the length caps; a trim that removed text notifies the
     * change listener and forces a true result.
     */
    public static boolean setCaretAt(TextEditor textEditor, int limit, int guard) {
        if (textEditor == null) {
            return textEditor.setScrollOffsets(limit, limit);
        }
        try {
            if (limit < 0) {
                if (guard >= 901355584) {
                    throw new IllegalStateException();
                }
                limit = Integer.MAX_VALUE;
            }
            boolean changed;
            if (limit == textEditor.document.getMaxLength(2060107531)) {
                if (guard >= 901355584) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            // Both buffers get the same limit so the second buffer stays in step with the live
            // one.
            textEditor.document.setCursor(limit, -570021849);
            textEditor.undoDocument.setCursor(limit, -510170513);
            if (textEditor.normalizeCaret(1049397080)) {
                if (guard >= 901355584) {
                    throw new IllegalStateException();
                }
                textEditor.notifyChangeListener((byte) -10);
                changed = true;
            }
            return changed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.am(").append(')').toString());
        }
    }

    /**
     * Passes the row to document.setRow without touching the scroll fields.
     */
    public void scrollToRow(int row) {
        document.setRow(row, 158621379);
    }

    /**
     * Static, unguarded form of advanceBlinkTimer for the given editor: same wrap at 60 and the
     * same countdown step.
     */
    public static void advanceBlinkTimerStatic(TextEditor textEditor) {
        textEditor.blinkTick = (-413217807 * textEditor.blinkTick + 1) % 60 * -2147171055;
        if (-2134121275 * textEditor.blinkDelay > 0) {
            textEditor.blinkDelay -= 219806221;
        }
    }

    /**
     * Moves to the text length, one past the last character; with select true the anchor stays, so
     * the selection grows to the end.
     */
    public void moveToTextEnd(boolean select, byte guard) {
        try {
            moveCaretTo(this, document.length(1412250883), select, 1559220239);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ba(").append(')').toString());
        }
    }

    /**
     * Left arrow. With a selection and select false, collapses to the lower of the two ends
     * instead of moving, for example anchor 3 and caret 8 both become 3. Otherwise steps back one
     * index, stopping at 0.
     */
    public void moveLeft(boolean selecting, int guard) {
        try {
            if (isCaretMovableB2((byte) 1)) {
                if (guard >= 1170155113) {
                    throw new IllegalStateException();
                }
                if (!selecting) {
                    if (guard >= 1170155113) {
                        throw new IllegalStateException();
                    }
                    // Returns so the collapse does not also step back one index.
                    moveCaretTo(this, Math.min(selectionStart * -1575115033, 1436928611 * caretPosition), selecting, 27676055);
                    return;
                }
            }
            if (caretPosition * 1436928611 > 0) {
                if (guard >= 1170155113) {
                    throw new IllegalStateException();
                }
                // Steps by a plain index minus one, whereas moveUp goes through
                // document.offsetIndex.
                moveCaretTo(this, caretPosition * 1436928611 - 1, selecting, 1262399631);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bx(").append(')').toString());
        }
    }

    /**
     * Same logic as moveLeft without the guard: collapse to the lower end when a selection exists
     * and select is false, otherwise step back one index.
     */
    public void moveCaretDown(boolean selecting) {
        if (isCaretMovableB2((byte) 1) && !selecting) {
            moveCaretTo(this, Math.min(selectionStart * -1575115033, 1436928611 * caretPosition), selecting, -954269179);
        } else if (caretPosition * 1436928611 > 0) {
            moveCaretTo(this, caretPosition * 1436928611 - 1, selecting, -1133539869);
        }
    }

    /**
     * Jumps to the end of the next word. The search starts at caret+1, so a separator right under
     * the caret is skipped: in "ab cd" with caret 2, bounds at index 3 are (3,5) and the caret
     * goes to 5.
     */
    public void moveWordRight(boolean selecting, byte guard) {
        try {
            if (caretPosition * 1436928611 < document.length(1521590854)) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                // A guard at or below 0 throws before the move when the caret is not at the end.
                moveCaretTo(this, (Integer) findWordBounds(caretPosition * 1436928611 + 1, 747826357).second, selecting,
                        554945780);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bv(").append(')').toString());
        }
    }

    /**
     * Steps one unit forward through document.offsetIndex, as moveCaretRight does; a guard other
     * than -766864718 throws when the caret is not at the end.
     */
    public void moveDown(boolean selecting, int guard) {
        try {
            if (caretPosition * 1436928611 < document.length(1491730967)) {
                if (guard != -766864718) {
                    throw new IllegalStateException();
                }
                moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), selecting, 195089187);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bm(").append(')').toString());
        }
    }

    /**
     * True only while focused and in the first half of the blink cycle: tick 29 shows the caret,
     * tick 30 hides it.
     */
    public boolean isCaretVisible() {
        return isFocused(303134913) && -413217807 * blinkTick % 60 < CURSOR_PERIOD;
    }

    /**
     * Same separator scan as findWordBounds without the guard: start is just after the nearest
     * space, newline or tab before index, or 0; end is the first such character at or after index,
     * or the length.
     */
    EntryTable findLineBounds(int index) {
        int length = document.length(2138386144);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            // The character before i is tested so that the start lands after the separator, never
            // on it.
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -58)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -116)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    /**
     * Central setter for anchor and caret. Before the first applyChanges it stores both as given
     * and returns false, with no clamping, scrolling or notification. Afterwards it clamps,
     * stores, restarts the blink and scrolls when the caret moved, and tells the caret listener
     * about any change.
     */
    public boolean setSelection(int selectionStart, int caretPosition, int guard) {
        try {
            if (!isDragging((byte) 0)) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                this.selectionStart = selectionStart * -976614185;
                this.caretPosition = caretPosition * 1528235851;
                return false;
            }
            // Only the upper bound is enforced: an index past the end becomes the length, for
            // example caret 12 on a 10-character text becomes 10.
            if (selectionStart > document.length(1520861709)) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                selectionStart = document.length(1424027351);
            }
            if (caretPosition > document.length(1575160183)) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                caretPosition = document.length(1814922664);
            }
            boolean changed;
            // changed compares the clamped arguments with the stored values, so a request that
            // clamps back to the current position reports false.
            if (this.selectionStart * -1575115033 == selectionStart) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                changed = caretPosition != this.caretPosition * 1436928611;
            } else {
                changed = true;
            }
            this.selectionStart = -976614185 * selectionStart;
            // Only a caret move resets blinkTick, so the caret is drawn at once, and calls
            // setCaretIndex to scroll it into view; moving only the anchor does neither.
            if (1436928611 * this.caretPosition != caretPosition) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                this.caretPosition = 1528235851 * caretPosition;
                blinkTick = 0;
                setCaretIndex((short) 3212);
            }
            // The caret listener is told about any change, anchor-only changes included.
            if (changed) {
                if (guard == 492494204) {
                    throw new IllegalStateException();
                }
                if (null != caretListener) {
                    if (guard == 492494204) {
                        throw new IllegalStateException();
                    }
                    caretListener.notifyItemChanged((byte) 96);
                }
            }
            return changed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ax(").append(')').toString());
        }
    }

    /**
     * Notifies the change listener if one is set, the same call notifyChange makes.
     */
    public static void notifyCaretListener(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.deleteCharBackward();
            return;
        }
        if (null != textEditor.changeListener) {
            textEditor.changeListener.notifyItemChanged((byte) 107);
        }
    }

    /**
     * Moves to the point at the caret's x on the bottom edge of the view, scrollY plus viewHeight,
     * and lets document.offsetAt pick the index there; the view follows only through the scroll
     * step inside setSelection.
     */
    public void jumpPageDown(boolean selecting, int guard) {
        try {
            // first of the pair is the caret's x from the text origin, reused so the caret keeps
            // its horizontal position.
            EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, -143782724).toPair(-1917036672);
            moveCaretTo(this, document.offsetAt((Integer) screenPos.first,
                    -511517567 * scrollY + viewHeight * -835445405, 1972703828), selecting, 98836673);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bf(").append(')').toString());
        }
    }

    /**
     * True when anchor and caret differ; the selection-delete, cut and collapse paths all test
     * this before acting.
     */
    boolean isCaretMovableB2(byte guard) {
        try {
            return selectionStart * -1575115033 != caretPosition * 1436928611;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ch(").append(')').toString());
        }
    }

    /**
     * Pointer drag. Does nothing until dragging is set and the editor has focus; then maps the
     * screen point to a text index and extends the selection according to the mode the last click
     * recorded.
     */
    public void handleDrag(int screenX, int screenY, int guard) {
        try {
            if (dragging) {
                if (guard >= 1513718047) {
                    throw new IllegalStateException();
                }
                if (isFocused(932966773)) {
                    // Screen point plus scroll, minus the origin cell from computeCaretCell, gives
                    // text coordinates: screenX 40 with scrollX 100 and an origin x of 8 passes
                    // 132 to offsetAt.
                    int absX = screenX + 260151395 * scrollX;
                    int absY = screenY + scrollY * -511517567;
                    EntryTable screenPos = computeCaretCell(this, (byte) 57);
                    int index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                            absY - ((Integer) screenPos.second).intValue(), 1130886732);
                    // The word and line modes rebuild the selection from the anchor recorded at
                    // click time, so the clicked word or line stays whole while dragging either
                    // way; any other mode value leaves the selection alone.
                    switch (142900113 * selectionMode) {
                        case NO_MODE:
                            setSelection(-1575115033 * selectionStart, index, 1852255009);
                            break;
                        case MODE_ADD:
                            extendSelection(findWordBounds(-1765707803 * desiredColumn, -346745088),
                                    findWordBounds(index, -369518954), (byte) 55);
                            break;
                        case MODE_LINE:
                            extendSelection(findCharBounds(-1765707803 * desiredColumn, -767330727),
                                    findCharBounds(index, 128127277), (byte) 57);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bt(").append(')').toString());
        }
    }

    /**
     * Pointer press. Finds the text index under the point, then picks the selection from the two
     * flags: both extend word-wise from the recorded anchor, dragFallback alone selects the word
     * under the point, lineFallback alone selects from the recorded anchor to the point, and
     * neither does plain or multi-click handling.
     */
    public void handleClick(int screenX, int screenY, boolean dragFallback, boolean lineFallback) {
        int index;
        // Before the first applyChanges the point is not mapped and index 0 is used.
        if (!dragging) {
            index = 0;
        } else {
            int absX = screenX + 260151395 * scrollX;
            int absY = screenY + scrollY * -511517567;
            EntryTable screenPos = computeCaretCell(this, (byte) 13);
            index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), 1132115514);
        }
        if (dragFallback && lineFallback) {
            selectionMode = 827434353;
            // Both flags: extendSelection joins the word at the recorded anchor with the word
            // under the point, keeping both words whole in either direction.
            EntryTable wordBounds = findWordBounds(index, 1503301382);
            extendSelection(findWordBounds(desiredColumn * -1765707803, -193176999), wordBounds, (byte) 53);
        } else if (dragFallback) {
            selectionMode = 827434353;
            EntryTable wordBounds = findWordBounds(index, 1693930191);
            setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, -1155332167);
            // The word's start becomes the recorded anchor for later extend clicks and drags.
            desiredColumn = ((Integer) wordBounds.first).intValue() * 1638741485;
        } else if (lineFallback) {
            setSelection(-1765707803 * desiredColumn, index, 1245830338);
        } else {
            // A second plain click at the recorded index while the countdown is still positive:
            // with nothing selected it selects the word, and with a selection already in place it
            // selects the whole line between newlines. So three quick clicks at index 5 go caret,
            // word, line.
            if (blinkDelay * -2134121275 > 0 && desiredColumn * -1765707803 == index) {
                if (-1575115033 * selectionStart == caretPosition * 1436928611) {
                    selectionMode = 827434353;
                    EntryTable wordBounds = findWordBounds(index, -358339636);
                    setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, 62587268);
                } else {
                    selectionMode = 1654868706;
                    EntryTable lineBounds = findCharBounds(index, 419852686);
                    setSelection((Integer) lineBounds.first, (Integer) lineBounds.second, 1844701182);
                }
            } else {
                // An ordinary click collapses the selection onto the index and records it as the
                // anchor for later extend clicks and drags.
                selectionMode = 0;
                setSelection(index, index, -618920223);
                desiredColumn = index * 1638741485;
            }
            // Only the plain-click branch reloads the countdown, so a flagged click does not start
            // a multi-click sequence.
            blinkDelay = 1585518740;
        }
    }

    public boolean setEditableAlt(int viewWidth, int viewHeight) {
        boolean changed = this.viewWidth * 1261798264 != viewWidth || viewHeight != -835445405 * this.viewHeight;
        this.viewWidth = 1440441607 * viewWidth;
        this.viewHeight = viewHeight * -1583314658;
        return changed | clampScroll(764429736 * scrollX, -511517567 * scrollY, 1096686290);
    }

    /**
     * Scrolls up by one line height, stopping at 0; it writes scrollY directly and does not check
     * the dragging flag or call clampScroll.
     */
    public void scrollUp(int guard) {
        try {
            scrollY = Math.max(0, scrollY * -511517567 - document.maxWidth(-2132533917)) * 1632199553;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bc(").append(')').toString());
        }
    }

    /**
     * Replaces the whole text when it differs from the argument. The comparison uses the
     * unfiltered argument, so text that only differs in characters the filter drops still counts
     * as changed and is stored filtered. Equal text returns false with no notification.
     */
    public static boolean replaceAllText(TextEditor textEditor, String text) {
        if (!textEditor.document.getText(-2063436381).equals(text)) {
            String filtered = textEditor.filterText(text, (byte) -13);
            TextBuffer.setText(textEditor.document, filtered, (byte) -8);
            // Re-applying the current anchor and caret clamps them to the new, possibly shorter,
            // length.
            textEditor.setSelection(-1575115033 * textEditor.selectionStart, textEditor.caretPosition * 1436928611,
                    -1728859025);
            // Scroll is re-clamped against the new content size, then the caps are applied, and
            // only then is the listener told.
            textEditor.clampScroll(textEditor.scrollX * 260151395, textEditor.scrollY * -511517567, 2115744346);
            textEditor.normalizeCaret(268435331);
            textEditor.notifyChangeListener((byte) -88);
            return true;
        }
        return false;
    }

    /**
     * Scrolls down by one line height, capped at totalHeight minus viewHeight and never below 0.
     * Example: totalHeight 500, viewHeight 200, scrollY 290 and line height 20 give min(300, 310),
     * so scrollY becomes 300.
     */
    public void scrollDown(int guard) {
        try {
            scrollY = Math.min(Math.max(0, document.totalHeight(-1042880717) - -835445405 * viewHeight),
                    -511517567 * scrollY + document.maxWidth(-2002615986)) * 1632199553;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bg(").append(')').toString());
        }
    }

    /**
     * Sets the change listener that content edits and trims notify, replacing any earlier one.
     */
    public void setUndoListener(ActionSink changeListener, int guard) {
        try {
            this.changeListener = changeListener;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bb(").append(')').toString());
        }
    }

    /**
     * Sets the listener setSelection notifies when anchor or caret changes.
     */
    public void setCaretChangeListener(ActionSink caretChangeListener, byte guard) {
        try {
            this.caretListener = caretChangeListener;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bu(").append(')').toString());
        }
    }

    /**
     * Returns the live buffer itself; edits made through it skip the filter, the caps and both
     * listeners.
     */
    public TextBuffer getDocument(int guard) {
        try {
            return document;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bz(").append(')').toString());
        }
    }

    /**
     * Returns the second buffer that mirrors applied edits.
     */
    public TextBuffer getUndoDocument(int guard) {
        try {
            return undoDocument;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.by(").append(')').toString());
        }
    }

    /**
     * Line bounds around index: start is just after the previous '\n' or 0, end is the next '\n'
     * at or after index or the length. Example: "ab\ncd\nef" at index 4 gives (3,5); an index
     * sitting on a '\n' gets that index as its end.
     */
    EntryTable findCharBounds(int index, int guard) {
        try {
            int length = document.length(1813522372);
            int lineStart = 0;
            int lineEnd = length;
            for (int i = index; i > 0; i--) {
                if (guard <= -1626094872) {
                    throw new IllegalStateException();
                }
                if (document.charAt(i - 1, 1157310996).value == '\n') {
                    lineStart = i;
                    break;
                }
            }
            for (int i = index; i < length; i++) {
                if (guard <= -1626094872) {
                    throw new IllegalStateException();
                }
                if (document.charAt(i, 1157310996).value == '\n') {
                    lineEnd = i;
                    break;
                }
            }
            return new EntryTable(lineStart, lineEnd);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cj(").append(')').toString());
        }
    }

    public boolean isFocused(int guard) {
        try {
            return focused;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bk(").append(')').toString());
        }
    }

    public boolean isEditable(int guard) {
        try {
            return editable;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bh(").append(')').toString());
        }
    }

    public int getCaretPosition(int guard) {
        try {
            return 1436928611 * caretPosition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ck(").append(')').toString());
        }
    }

    public boolean isDragging(byte guard) {
        try {
            return dragging;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ca(").append(')').toString());
        }
    }

    /**
     * Jumps to the start of the word that holds caret-1, skipping back over one separator: in "ab
     * cd" caret 5 goes to 3 and caret 3 goes to 0. Does nothing at 0.
     */
    public static void moveCaretPrevLineStatic(TextEditor textEditor, boolean select) {
        if (1436928611 * textEditor.caretPosition > 0) {
            moveCaretTo(textEditor,
                    (Integer) textEditor.findWordBounds(textEditor.caretPosition * 1436928611 - 1, -290845699).first,
                    select, 1952456761);
        }
    }

    public int getScrollY(byte guard) {
        try {
            return scrollY * -511517567;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cu(").append(')').toString());
        }
    }

    /**
     * Returns document.getMaxLength, the value setCaretAt compares its limit with.
     */
    public int getLineCount(byte guard) {
        try {
            return document.getMaxLength(2060107531);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cd(").append(')').toString());
        }
    }

    public static boolean isValidRangeStatic(TextEditor textEditor, int start, int end) {
        if (textEditor == null) {
            textEditor.moveCaretLineStart(start);
        }
        // Both values must lie in 0 to 2 before the document is asked; anything else returns
        // false.
        int valid = 1;
        if (start < 0 || start > 2) {
            valid = 0;
        }
        if (end < 0 || end > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return textEditor.document.isValid(start, end, 1299513190);
        }
        return false;
    }

    public int getVisibleRows(int guard) {
        try {
            return 687514827 * visibleRows;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cq(").append(')').toString());
        }
    }

    /**
     * Same newline-bounded scan as findCharBounds without the guard; it returns both the line
     * start and the line end.
     */
    EntryTable findLineStart(int index) {
        int length = document.length(1399635528);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (document.charAt(i - 1, 1157310996).value == '\n') {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (document.charAt(i, 1157310996).value == '\n') {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    /**
     * Same steps as deleteSelection: returns false with no change on an empty selection, otherwise
     * deletes it, notifies and collapses the caret.
     */
    boolean undo() {
        if (!isCaretMovableB2((byte) 1)) {
            return false;
        }
        int deleteEnd = TextBuffer.deleteRange(document, selectionStart * -1575115033, caretPosition * 1436928611, -811850588);
        notifyChangeListener((byte) -37);
        setSelection(deleteEnd, deleteEnd, 614281176);
        return true;
    }

    /**
     * Guarded form of replaceAllText: once the text differs, a guard other than 1 throws before
     * anything is filtered or stored.
     */
    public boolean setTextIfChanged(String text, byte guard) {
        try {
            if (!document.getText(-1725657163).equals(text)) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                String filtered = filterText(text, (byte) -3);
                TextBuffer.setText(document, filtered, (byte) 25);
                setSelection(-1575115033 * selectionStart, caretPosition * 1436928611, -686256690);
                clampScroll(scrollX * 260151395, scrollY * -511517567, 2098094619);
                normalizeCaret(816147282);
                notifyChangeListener((byte) -87);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ai(").append(')').toString());
        }
    }

    /**
     * Passes width to document.setWidth.
     */
    public void setRow(int width, int guard) {
        try {
            document.setWidth(width, -1302098147);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cw(").append(')').toString());
        }
    }

    public int getFilterMode(int guard) {
        try {
            return filterMode * -1940174109;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cz(").append(')').toString());
        }
    }

    /**
     * Same click handling as handleClick written with guard checks: a guard other than 3 throws on
     * the extend, line and multi-click paths, and makes the word-on-second-click branch return
     * before selecting.
     */
    public void handleShiftClick(int screenX, int screenY, boolean dragFallback, boolean lineFallback, byte guard) {
        try {
            int index;
            if (!dragging) {
                index = 0;
            } else {
                int absX = screenX + 260151395 * scrollX;
                int absY = screenY + scrollY * -511517567;
                EntryTable screenPos = computeCaretCell(this, (byte) -15);
                index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                        absY - ((Integer) screenPos.second).intValue(), 1407334736);
            }
            if (dragFallback) {
                if (guard != 3) {
                    throw new IllegalStateException();
                }
                if (lineFallback) {
                    if (guard != 3) {
                        throw new IllegalStateException();
                    }
                    selectionMode = 827434353;
                    EntryTable wordBounds = findWordBounds(index, -741688852);
                    extendSelection(findWordBounds(desiredColumn * -1765707803, 591305032), wordBounds, (byte) 54);
                    return;
                }
            }
            if (dragFallback) {
                selectionMode = 827434353;
                EntryTable wordBounds = findWordBounds(index, 1207196252);
                setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, 838699006);
                desiredColumn = ((Integer) wordBounds.first).intValue() * 1638741485;
            } else if (lineFallback) {
                if (guard != 3) {
                    throw new IllegalStateException();
                }
                setSelection(-1765707803 * desiredColumn, index, -1077968782);
            } else {
                if (blinkDelay * -2134121275 > 0) {
                    if (guard != 3) {
                        throw new IllegalStateException();
                    }
                    if (desiredColumn * -1765707803 == index) {
                        if (guard != 3) {
                            throw new IllegalStateException();
                        }
                        if (-1575115033 * selectionStart == caretPosition * 1436928611) {
                            if (guard != 3) {
                                return;
                            }
                            selectionMode = 827434353;
                            EntryTable wordBounds = findWordBounds(index, 1776832186);
                            setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, 2117024325);
                        } else {
                            selectionMode = 1654868706;
                            EntryTable lineBounds = findCharBounds(index, 193062210);
                            setSelection((Integer) lineBounds.first, (Integer) lineBounds.second, -628679306);
                        }
                    } else {
                        selectionMode = 0;
                        setSelection(index, index, -1749718009);
                        desiredColumn = index * 1638741485;
                    }
                } else {
                    selectionMode = 0;
                    setSelection(index, index, -1749718009);
                    desiredColumn = index * 1638741485;
                }
                // Reloads the multi-click countdown after any plain click, whether it placed the
                // caret or picked a word or line.
                blinkDelay = 1200188229;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bj(").append(')').toString());
        }
    }

    /**
     * Same flag and multi-click logic as handleClick; the countdown is reloaded with the value
     * handleShiftClick uses.
     */
    public void handleClickAlt2(int screenX, int screenY, boolean dragFallback, boolean lineFallback) {
        int index;
        if (!dragging) {
            index = 0;
        } else {
            int absX = screenX + 260151395 * scrollX;
            int absY = screenY + scrollY * -511517567;
            EntryTable screenPos = computeCaretCell(this, (byte) -1);
            index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), -264967374);
        }
        if (dragFallback && lineFallback) {
            selectionMode = 827434353;
            EntryTable wordBounds = findWordBounds(index, -1222303992);
            extendSelection(findWordBounds(desiredColumn * -1765707803, -296836383), wordBounds, (byte) 80);
        } else if (dragFallback) {
            selectionMode = 827434353;
            EntryTable wordBounds = findWordBounds(index, 837149179);
            setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, -1043087119);
            desiredColumn = ((Integer) wordBounds.first).intValue() * 1638741485;
        } else if (lineFallback) {
            setSelection(-1765707803 * desiredColumn, index, -736429114);
        } else {
            if (blinkDelay * -2134121275 > 0 && desiredColumn * -1765707803 == index) {
                if (-1575115033 * selectionStart == caretPosition * 1436928611) {
                    selectionMode = 827434353;
                    EntryTable wordBounds = findWordBounds(index, -1296397032);
                    setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, 67145362);
                } else {
                    selectionMode = 1654868706;
                    EntryTable lineBounds = findCharBounds(index, 981587710);
                    setSelection((Integer) lineBounds.first, (Integer) lineBounds.second, 1717203596);
                }
            } else {
                selectionMode = 0;
                setSelection(index, index, 1814415263);
                desiredColumn = index * 1638741485;
            }
            blinkDelay = 1200188229;
        }
    }

    /**
     * Keeps only characters the current filter mode accepts, in their original order; the initial
     * mode 0 falls to the default case and keeps everything. Example under the digit-and-suffix
     * mode: "1.5k!" becomes "15k".
     */
    String filterText(String input, byte guard) {
        try {
            StringBuilder result = new StringBuilder(input.length());
            for (int i = 0; i < input.length(); i++) {
                if (guard >= 14) {
                    throw new IllegalStateException();
                }
                char ch = input.charAt(i);
                if (isWordCharacter(ch, -753568947)) {
                    result.append(ch);
                }
            }
            return result.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cp(").append(')').toString());
        }
    }

    /**
     * Joins two bound pairs into one selection that covers both whole. If the second pair starts
     * before the first, the anchor goes to the first pair's end and the caret to the second's
     * start; otherwise the anchor is the first's start and the caret the second's end. Example:
     * anchor word (10,15) and pointer word (2,6) give anchor 15, caret 2.
     */
    void extendSelection(EntryTable firstBounds, EntryTable secondBounds, byte guard) {
        try {
            if (((Integer) secondBounds.first).intValue() < ((Integer) firstBounds.first).intValue()) {
                setSelection((Integer) firstBounds.second, (Integer) secondBounds.first, 983721950);
            } else {
                setSelection((Integer) firstBounds.first, (Integer) secondBounds.second, 577465572);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ce(").append(')').toString());
        }
    }

    /**
     * Word bounds around index, where words are split by space, newline or tab: scans left while
     * the character before i is not a separator, then right until the character at j is one.
     * Example: "ab cd" at index 4 gives (3,5); index 2, on the space, gives (0,2).
     */
    EntryTable findWordBounds(int index, int guard) {
        try {
            int length = document.length(1405974699);
            int lineStart = 0;
            int lineEnd = length;
            int i = index;
            while (i > 0) {
                if (guard <= -1568703753) {
                    throw new IllegalStateException();
                }
                if (!isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -79)) {
                    i--;
                    continue;
                }
                if (guard <= -1568703753) {
                    throw new IllegalStateException();
                }
                lineStart = i;
                break;
            }
            // At index equal to the length the right scan does not run and the end is the length.
            for (int j = index; j < length; j++) {
                if (guard <= -1568703753) {
                    throw new IllegalStateException();
                }
                if (isSeparatorChar(document.charAt(j, 1157310996).value, (byte) -35)) {
                    lineEnd = j;
                    break;
                }
            }
            return new EntryTable(lineStart, lineEnd);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.co(").append(')').toString());
        }
    }

    /**
     * Static, guarded move to the start of the word that holds caret-1.
     */
    public static void moveWordLeft(TextEditor textEditor, boolean selecting, byte guard) {
        if (textEditor == null) {
            textEditor.moveCaretPrevWordEnd(selecting, guard);
        }
        try {
            // Skips back over one separator: "ab cd" with caret 3 goes to 0, with caret 5 to 3;
            // nothing happens at 0.
            if (1436928611 * textEditor.caretPosition > 0) {
                moveCaretTo(textEditor,
                        (Integer) textEditor.findWordBounds(textEditor.caretPosition * 1436928611 - 1, 1707585855).first,
                        selecting, 25462484);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bi(").append(')').toString());
        }
    }

    /**
     * Returns the focus flag.
     */
    public boolean hasPendingAnchorFlag() {
        return focused;
    }

    /**
     * When a selection exists, copies it to the clipboard and then deletes it, leaving the caret
     * where the text was; with no selection the clipboard is left untouched.
     */
    public void pasteFromClipboard(Clipboard clipboard) {
        if (isCaretMovableB2((byte) 1)) {
            copySelectionToClipboard(this, clipboard, -1249281396);
            isCaretMovable(this, (byte) 22);
        }
    }

    /**
     * Scroll-into-view step setSelection runs after every caret move, using the same box as
     * scrollToCaret: 10 units each side of the caret x, 3 above its y and 3 below its line.
     * Callers pass 3212 as the guard; any other value throws when a scroll is needed.
     */
    void setCaretIndex(short guard) {
        try {
            EntryTable screenPos = document.rangeOf(0, caretPosition * 1436928611, -918047665).toPair(-1917036672);
            int lineHeight = document.maxWidth(-1920986212);
            int caretLeft = ((Integer) screenPos.first).intValue() - 10;
            int caretRight = caretLeft + 20;
            int caretTop = ((Integer) screenPos.second).intValue() - 3;
            int caretBottom = 6 + caretTop + lineHeight;
            int viewLeft = 260151395 * scrollX;
            int viewRight = viewLeft + -1873479497 * viewWidth;
            int viewTop = scrollY * -511517567;
            int viewBottom = -835445405 * viewHeight + viewTop;
            int newScrollX = scrollX * 260151395;
            int newScrollY = scrollY * -511517567;
            if (caretLeft < viewLeft) {
                if (guard != 3212) {
                    throw new IllegalStateException();
                }
                newScrollX = caretLeft;
            } else if (caretRight > viewRight) {
                newScrollX = caretRight - -1873479497 * viewWidth;
            }
            if (caretTop < viewTop) {
                if (guard != 3212) {
                    throw new IllegalStateException();
                }
                newScrollY = caretTop;
            } else if (caretBottom > viewBottom) {
                if (guard != 3212) {
                    throw new IllegalStateException();
                }
                newScrollY = caretBottom - viewHeight * -835445405;
            }
            // The new offsets go through clampScroll, so a box past the content edge cannot scroll
            // beyond the maximum.
            clampScroll(newScrollX, newScrollY, 1660533388);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cb(").append(')').toString());
        }
    }

    /**
     * Moves back by one page: computeColumnWidth gives viewHeight divided by the line height, and
     * offsetIndex steps that many units back from the caret. Example: viewHeight 200 and line
     * height 20 give a step of 10. Does nothing at index 0.
     */
    public void pageUp(boolean select, int guard) {
        try {
            if (1436928611 * caretPosition > 0) {
                if (guard == -1919607967) {
                    throw new IllegalStateException();
                }
                int step = computeColumnWidth(this, -2133150839);
                moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -step, 1132980169), select, -1295013986);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.be(").append(')').toString());
        }
    }

    /**
     * Character filter picked by filterMode: modes 1, 2 and 3 defer to
     * RegionLoader.isAlphanumeric, TaskWorker.isLetter and ResourceCache.isDigit; mode 4 is the
     * digit-and-suffix set below; any other mode accepts every character.
     */
    boolean isWordCharacter(int code, int guard) {
        try {
            switch (-1940174109 * filterMode) {
                case 1:
                    return RegionLoader.isAlphanumeric((char) code, -1267167739);
                case 2:
                    return TaskWorker.isLetter((char) code, (byte) -24);
                case 3:
                    return ResourceCache.isDigit((char) code, (byte) 10);
                case 4: {
                    // digits plus the k/m/b magnitude suffixes
                    char ch = (char) code;
                    // Under mode 4, "250k" and "3M" pass character by character, while '.', ','
                    // and spaces are rejected.
                    if (ResourceCache.isDigit(ch, (byte) 10)) {
                        return true;
                    }
                    if (ch != 'k') {
                        if (guard >= -676787504) {
                            throw new IllegalStateException();
                        }
                        if ('K' != ch) {
                            if (guard >= -676787504) {
                                throw new IllegalStateException();
                            }
                            if ('m' != ch && ch != 'M') {
                                if (guard >= -676787504) {
                                    throw new IllegalStateException();
                                }
                                if (ch != 'b' && 'B' != ch) {
                                    return false;
                                }
                            }
                        }
                    }
                    return true;
                }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.db(").append(')').toString());
        }
    }

    void advanceTimer() {
        blinkTick = (1431320706 * blinkTick + 1) % -1680119173 * -2147171055;
        if (-2134121275 * blinkDelay > 0) {
            blinkDelay -= 219806221;
        }
    }

    /**
     * Focus is granted only while editable. Losing focus collapses the selection onto the caret,
     * so the anchor is dropped. Returns whether the focus flag flipped.
     */
    public boolean setFocusedFlag(boolean focused) {
        boolean newFocused = focused && editable;
        boolean changed = this.focused != newFocused;
        this.focused = newFocused;
        if (!this.focused) {
            setSelection(1436928611 * caretPosition, caretPosition * 1436928611, -1570575609);
        }
        return changed;
    }

    public static void moveToTextStart(TextEditor textEditor, boolean selecting, int guard) {
        if (textEditor == null) {
            textEditor.moveCaretRightChecked(selecting, guard);
        }
        try {
            // Index 0 is the start of the text; with selecting true the anchor stays and the
            // selection grows back to the start.
            moveCaretTo(textEditor, 0, selecting, 1181835857);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ay(").append(')').toString());
        }
    }

    public boolean setFocusedAnchor(boolean focused) {
        boolean newFocused = focused && editable;
        boolean changed = this.focused != newFocused;
        this.focused = newFocused;
        if (!this.focused) {
            setSelection(-1997960094 * caretPosition, caretPosition * -713121746, -494643069);
        }
        return changed;
    }

    public boolean setFocusedCaret(boolean focused) {
        boolean newFocused = focused && editable;
        boolean changed = this.focused != newFocused;
        this.focused = newFocused;
        if (!this.focused) {
            setSelection(1025189585 * caretPosition, caretPosition * -229488581, 108139308);
        }
        return changed;
    }

    public static boolean isCaretMovableStatic(TextEditor textEditor, int start, int end) {
        if (textEditor == null) {
            textEditor.moveCaretLineStart(start);
        }
        // Both values must lie in 0 to 2 before document.isValid is asked.
        int valid = 1;
        if (start < 0 || start > 2) {
            valid = 0;
        }
        if (end < 0 || end > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return textEditor.document.isValid(start, end, 1299513190);
        }
        return false;
    }

    public static void copyOrCutStatic(TextEditor textEditor, Clipboard clipboard) {
        if (textEditor == null) {
            textEditor.moveCaretLineEndFull();
            return;
        }
        // Cut: a non-empty selection is copied to the clipboard and then deleted; with no
        // selection neither the clipboard nor the text changes.
        if (textEditor.isCaretMovableB2((byte) 1)) {
            copySelectionToClipboard(textEditor, clipboard, -952881560);
            isCaretMovable(textEditor, (byte) 114);
        }
    }

    /**
     * Sets the caret listener, not the change listener.
     */
    public void setChangeListenerTwo(ActionSink changeListener) {
        this.caretListener = changeListener;
    }

    /**
     * Keeps only characters isWordCharacter accepts, like filterText.
     */
    String stripControlChars(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isWordCharacter(ch, -1712105148)) {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Same as insertAt without the guard: removeAt, then trim, notifying only when the trim cut
     * text.
     */
    public boolean removeAt(int index) {
        document.removeAt(index, -1929689515);
        if (normalizeCaret(-1166231532)) {
            notifyChangeListener((byte) -104);
            return true;
        }
        return false;
    }

    /**
     * Static, guarded form of isCaretVisible; a guard of 1 throws once the editor is focused.
     */
    public static boolean isBlinkVisible(TextEditor textEditor, byte guard) {
        if (textEditor == null) {
            textEditor.deleteSelectionAlt(guard);
        }
        try {
            if (textEditor.isFocused(1179685594)) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                if (-413217807 * textEditor.blinkTick % 60 < CURSOR_PERIOD) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bp(").append(')').toString());
        }
    }

    /**
     * Writes the text into the second buffer only, bypassing the filter, the caps and both
     * listeners; returns true in every case.
     */
    boolean setTextFromSource(String text) {
        TextBuffer.setText(undoDocument, text, (byte) 43);
        return true;
    }

    /**
     * Same direct write to the second buffer as setTextFromSource.
     */
    boolean setTextFromSourceB(String text) {
        TextBuffer.setText(undoDocument, text, (byte) 86);
        return true;
    }

    /**
     * Same direct write to the second buffer as setTextFromSource.
     */
    boolean setTextFromBuffer(String text) {
        TextBuffer.setText(undoDocument, text, (byte) 12);
        return true;
    }

    public static void moveCaretByOffsetStatic(TextEditor textEditor, boolean extend) {
        if (-1941154642 * textEditor.caretPosition < textEditor.document.length(1554874271)) {
            int step = computeColumnWidth(textEditor, -1965501171);
            moveCaretTo(textEditor, textEditor.document.offsetIndex(1056521688 * textEditor.caretPosition, step, 1132980169),
                    extend, 433485786);
        }
    }

    boolean replaceAllTextB(EditRecord editRecord) {
        boolean wasInactive = !dragging;
        document.applyEdit(editRecord, 1897399526);
        undoDocument.applyEdit(editRecord, 1528611753);
        dragging = true;
        boolean dirty = wasInactive | clampScroll(-745479188 * scrollX, scrollY * 51041400, 1183784263)
                | setSelection(selectionStart * -1575115033, 1510524280 * caretPosition, 248533391);
        if (normalizeCaret(1591518443)) {
            notifyChangeListener((byte) -74);
            dirty = true;
        }
        return dirty;
    }

    /**
     * Unguarded copy of applyChanges: edit both buffers, set the flag, then clamp scroll, re-clamp
     * selection and trim.
     */
    boolean applyEditWithRange2(EditRecord editRecord) {
        boolean wasInactive = !dragging;
        document.applyEdit(editRecord, 1760458059);
        undoDocument.applyEdit(editRecord, 1270081716);
        dragging = true;
        boolean dirty = wasInactive | clampScroll(260151395 * scrollX, scrollY * -511517567, 2129794316)
                | setSelection(selectionStart * -1575115033, 1436928611 * caretPosition, -1175464639);
        if (normalizeCaret(-1258108627)) {
            notifyChangeListener((byte) -82);
            dirty = true;
        }
        return dirty;
    }

    /**
     * Unguarded copy of applyChanges with the same order of steps.
     */
    boolean applyEditWithRange3(EditRecord editRecord) {
        boolean wasInactive = !dragging;
        document.applyEdit(editRecord, 1022810651);
        undoDocument.applyEdit(editRecord, 343973618);
        dragging = true;
        boolean dirty = wasInactive | clampScroll(260151395 * scrollX, scrollY * -511517567, 1588208226)
                | setSelection(selectionStart * -1575115033, 1436928611 * caretPosition, 881045173);
        if (normalizeCaret(-338010688)) {
            notifyChangeListener((byte) -12);
            dirty = true;
        }
        return dirty;
    }

    /**
     * Steps back one unit through document.offsetIndex; a guard other than 8220 throws when the
     * caret is past 0.
     */
    public void moveUp(boolean select, short guard) {
        try {
            if (1436928611 * caretPosition > 0) {
                if (guard != 8220) {
                    throw new IllegalStateException();
                }
                moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -1, 1132980169), select, -2001297820);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bq(").append(')').toString());
        }
    }

    /**
     * When no selection was removed and the caret is past 0, asks document.lineStart for the index
     * before the caret, notifies the change listener, then collapses the caret onto the index
     * returned.
     */
    public void deleteWordBack() {
        if (!isCaretMovable(this, (byte) 6) && caretPosition * 1436928611 > 0) {
            int deleteStart = document.lineStart(caretPosition * 1436928611 - 1, (byte) 15);
            notifyChangeListener((byte) -36);
            setSelection(deleteStart, deleteStart, -248755162);
        }
    }

    /**
     * Returns document.charCountAt, which normalizeCaret uses as its second length cap.
     */
    public static int getLineLength(TextEditor textEditor, byte guard) {
        if (textEditor == null) {
            return textEditor.getPendingScroll(guard);
        }
        try {
            return textEditor.document.charCountAt(1075653150);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cl(").append(')').toString());
        }
    }

    /**
     * Same as removeAt: removeAt, then trim, notifying only when the trim cut text.
     */
    public boolean removeCharAt(int index) {
        document.removeAt(index, -1852280013);
        if (normalizeCaret(-442193206)) {
            notifyChangeListener((byte) -94);
            return true;
        }
        return false;
    }

    /**
     * Steps back one unit through document.offsetIndex; does nothing at 0.
     */
    public void moveCaretLeftWord(boolean select) {
        if (1436928611 * caretPosition > 0) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -1, 1132980169), select, -945381049);
        }
    }

    /**
     * Same as removeAt: removeAt, then trim, notifying only when the trim cut text.
     */
    public boolean removeRange(int index) {
        document.removeAt(index, -1994250341);
        if (normalizeCaret(-1260078611)) {
            notifyChangeListener((byte) -71);
            return true;
        }
        return false;
    }

    /**
     * Same as setVisibleRows: sets the length cap, trims at once and returns whether text was cut.
     */
    public boolean setMaxLength(int maxLength) {
        visibleRows = maxLength * 287547619;
        if (normalizeCaret(1805454529)) {
            notifyChangeListener((byte) -77);
            return true;
        }
        return false;
    }

    public boolean setMinLength(int minLength) {
        visibleRows = minLength * 936205004;
        if (normalizeCaret(-874395768)) {
            notifyChangeListener((byte) -109);
            return true;
        }
        return false;
    }

    /**
     * Same one-page back move as pageUp, without a guard.
     */
    public void moveCaretTop(boolean select) {
        if (1436928611 * caretPosition > 0) {
            int step = computeColumnWidth(this, -1994690471);
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -step, 1132980169), select, 335689119);
        }
    }

    /**
     * Origin of the text within the view as a (column, row) pair from TextBuffer.columnAt and
     * rowAt for the current view size; the pointer handlers subtract it before calling offsetAt.
     */
    public static EntryTable computeCaretCell(TextEditor textEditor, byte guard) {
        if (textEditor == null) {
            return textEditor.computeCaretCellAlt(guard);
        }
        try {
            int column = TextBuffer.columnAt(textEditor.document, -1873479497 * textEditor.viewWidth, -1313506582);
            int row = TextBuffer.rowAt(textEditor.document, textEditor.viewHeight * -835445405, (byte) 0);
            return new EntryTable(column, row);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.dk(").append(')').toString());
        }
    }

    /**
     * Same as setVisibleRows: sets the length cap, trims at once and returns whether text was cut.
     */
    public boolean setDesiredColumn(int desiredColumn) {
        visibleRows = desiredColumn * 287547619;
        if (normalizeCaret(-1631497175)) {
            notifyChangeListener((byte) -107);
            return true;
        }
        return false;
    }

    /**
     * Unguarded copy of clampScroll: raw store before the first edit, clamped store afterwards,
     * and a result that tells whether either axis moved.
     */
    public boolean setScrollBounds(int scrollX, int scrollY) {
        if (!isDragging((byte) 0)) {
            this.scrollX = scrollX * 344303947;
            this.scrollY = 1632199553 * scrollY;
            return false;
        }
        int oldScrollX = 260151395 * this.scrollX;
        int oldScrollY = -511517567 * this.scrollY;
        int maxScrollX = Math.max(0, TextBuffer.maxColumn(document, (byte) 76) - -1873479497 * viewWidth + 2);
        int maxScrollY = Math.max(0, document.totalHeight(-1042880717) - viewHeight * -835445405 + 1);
        this.scrollX = Math.max(0, Math.min(maxScrollX, scrollX)) * 344303947;
        this.scrollY = Math.max(0, Math.min(maxScrollY, scrollY)) * 1632199553;
        return oldScrollX != 260151395 * this.scrollX || oldScrollY != this.scrollY * -511517567;
    }

    /**
     * True when charCountAt reports more than 1; a guard at or below 1 throws in that case.
     */
    public static boolean canAddLine(TextEditor textEditor, byte guard) {
        if (textEditor == null) {
            return textEditor.hasMultipleLinesChecked(guard);
        }
        try {
            boolean multiple;
            if (getLineLength(textEditor, (byte) -84) > 1) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                multiple = true;
            } else {
                multiple = false;
            }
            return multiple;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cf(").append(')').toString());
        }
    }

    /**
     * Accepts both values only in 0 to 2 before asking document.isValid.
     */
    public boolean isValidRange(int start, int end) {
        int valid = 1;
        if (start < 0 || start > 2) {
            valid = 0;
        }
        if (end < 0 || end > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return document.isValid(start, end, 1299513190);
        }
        return false;
    }

    /**
     * Returns TextBuffer.countLines for the live buffer.
     */
    public int countLines(byte guard) {
        try {
            return TextBuffer.countLines(document, 964796220);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cx(").append(')').toString());
        }
    }

    /**
     * Passes the offset to document.setRow.
     */
    public void scrollRowsBy(int rowOffset) {
        document.setRow(rowOffset, -379068076);
    }

    /**
     * Passes the offset to document.setRow as well, the same call scrollRowsBy makes.
     */
    public void scrollColumnsBy(int columnOffset) {
        document.setRow(columnOffset, -488785564);
    }

    public static void moveCaretEndStatic2(TextEditor textEditor, boolean select) {
        if (textEditor == null) {
            textEditor.moveCaretToWordEnd(select);
        }
        // Moves to the start of the caret's line, just after the previous newline or 0.
        moveCaretTo(textEditor, (Integer) textEditor.findCharBounds(textEditor.caretPosition * 1436928611, -290666808).first,
                select, -958587369);
    }

    /**
     * Passes the offset to document.setRow.
     */
    public void scrollByRows(int rowOffset) {
        document.setRow(rowOffset, -346129399);
    }

    /**
     * Unguarded copy of replaceText: switch the mode, re-filter, and replace only when the length
     * dropped.
     */
    public boolean applyFilterMode(int filterMode) {
        this.filterMode = -2079175989 * filterMode;
        String originalText = document.getText(-1674869418);
        int originalLength = originalText.length();
        String filteredText = filterText(originalText, (byte) -124);
        if (filteredText.length() != originalLength) {
            TextBuffer.setText(document, filteredText, (byte) 46);
            clampScroll(260151395 * scrollX, scrollY * -511517567, 1042013652);
            normalizeCaret(1518105584);
            notifyChangeListener((byte) -24);
            return true;
        }
        return false;
    }

    public boolean applyFilterModeAlt(int filterMode) {
        this.filterMode = -2079175989 * filterMode;
        String originalText = document.getText(-2038977435);
        int originalLength = originalText.length();
        String filteredText = filterText(originalText, (byte) -60);
        if (filteredText.length() != originalLength) {
            TextBuffer.setText(document, filteredText, (byte) 34);
            clampScroll(260151395 * scrollX, scrollY * 546884781, 1304899223);
            normalizeCaret(868801280);
            notifyChangeListener((byte) -9);
            return true;
        }
        return false;
    }

    /**
     * Same as clearDirty: setters store raw values again until the next applied edit.
     */
    public void clearDraggingFlag() {
        dragging = false;
    }

    /**
     * Same as clearDirty.
     */
    public void clearDraggingFlag2() {
        dragging = false;
    }

    /**
     * Same as clearDirty.
     */
    public void clearDraggingFlag3() {
        dragging = false;
    }

    /**
     * Same forward word delete as deleteWordAfter, without a guard.
     */
    public void moveCaretLineEndFull() {
        if (!isCaretMovable(this, (byte) -15) && caretPosition * 1436928611 < document.length(1965222672)) {
            // With the caret right before a separator the word end equals the caret and nothing is
            // deleted, though the listener is still told.
            EntryTable wordBounds = findWordBounds(1436928611 * caretPosition, -192680137);
            int deleteEnd = TextBuffer.deleteRange(document, 1436928611 * caretPosition, (Integer) wordBounds.second,
                    -811850588);
            notifyChangeListener((byte) -44);
            setSelection(deleteEnd, deleteEnd, 1967838654);
        }
    }

    /**
     * Same as insertChar without the guard parameter.
     */
    public boolean typeCharFull(int keyCode) {
        if (isWordCharacter(keyCode, -1932186908)) {
            isCaretMovable(this, (byte) -44);
            CharCellResult cellResult = document.replaceChar((char) keyCode, caretPosition * 1436928611,
                    wrapWidth * 319698188, 1274103195);
            setSelection(cellResult.get(1156423224), cellResult.get(-978159556), 1344169943);
            normalizeCaret(-1451089067);
            notifyChangeListener((byte) -121);
        }
        return true;
    }

    /**
     * When no selection was removed and the caret is before the end, asks document.lineStart for
     * the caret index, notifies, then collapses the caret onto the result.
     */
    public void deleteCharForward() {
        if (!isCaretMovable(this, (byte) -11) && caretPosition * 1436928611 < document.length(1429013671)) {
            int lineStart = document.lineStart(1436928611 * caretPosition, (byte) 15);
            notifyChangeListener((byte) -39);
            setSelection(lineStart, lineStart, -645558046);
        }
    }

    /**
     * Same steps as deleteCharForward.
     */
    public void deleteCharBackward() {
        if (!isCaretMovable(this, (byte) 9) && caretPosition * 1436928611 < document.length(1767096520)) {
            int lineStart = document.lineStart(1436928611 * caretPosition, (byte) 15);
            notifyChangeListener((byte) -94);
            setSelection(lineStart, lineStart, -1369484112);
        }
    }

    public void moveCaretDownWord() {
        if (!isCaretMovable(this, (byte) -66) && caretPosition * 1033807509 > 0) {
            EntryTable wordBounds = findWordBounds(768009312 * caretPosition - 1, -63593397);
            int deleteEnd = TextBuffer.deleteRange(document, (Integer) wordBounds.first, -704814661 * caretPosition,
                    -811850588);
            notifyChangeListener((byte) -3);
            setSelection(deleteEnd, deleteEnd, 1583891151);
        }
    }

    public void selectAll(int guard) {
        try {
            // Anchor at 0 and caret at the length, so the caret sits at the end of the selection
            // and setSelection scrolls the end into view.
            setSelection(0, document.length(2085148508), -691841279);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.as(").append(')').toString());
        }
    }

    /**
     * Same one-view-down move as jumpPageDown, without exception wrapping.
     */
    public void moveCaretToLineEnd(boolean select) {
        EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, -1919511809).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY + viewHeight * -835445405,
                -1487133935), select, 1418591940);
    }

    public static void moveToLineEnd(TextEditor textEditor, boolean select, byte guard) {
        if (textEditor == null) {
            textEditor.moveCaretToScrollPosition(select, guard);
        }
        try {
            // The second bound is the next '\n' or the length, so the caret stops before the
            // newline rather than after it.
            moveCaretTo(textEditor,
                    (Integer) textEditor.findCharBounds(textEditor.caretPosition * 1436928611, -835612589).second,
                    select, 1833352858);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.aq(").append(')').toString());
        }
    }

    public void moveCaretTop2(boolean select) {
        // Moves to index 0, extending the selection when select is true.
        moveCaretTo(this, 0, select, -176679083);
    }

    /**
     * Same steps as deleteSelection: no change on an empty selection, otherwise delete, notify and
     * collapse.
     */
    boolean redoFlag() {
        if (!isCaretMovableB2((byte) 1)) {
            return false;
        }
        int deleteEnd = TextBuffer.deleteRange(document, selectionStart * -1575115033, caretPosition * 1436928611, -811850588);
        notifyChangeListener((byte) -10);
        setSelection(deleteEnd, deleteEnd, 1121111081);
        return true;
    }

    /**
     * Static form of setViewport: store the size, then report size change or scroll movement using
     * | so clampScroll always runs.
     */
    public static boolean setRangeAlt(TextEditor textEditor, int viewWidth, int viewHeight) {
        boolean changed = textEditor.viewWidth * -1873479497 != viewWidth
                || viewHeight != -835445405 * textEditor.viewHeight;
        textEditor.viewWidth = 1440441607 * viewWidth;
        textEditor.viewHeight = viewHeight * 1654017099;
        return changed | textEditor.clampScroll(260151395 * textEditor.scrollX, -511517567 * textEditor.scrollY, 907191534);
    }

    public void moveCaretToStart(int row) {
        // Passes the row to document.setRowScroll.
        document.setRowScroll(row, 133321854);
    }

    /**
     * Same whole-text selection as selectAll.
     */
    public void selectAllFromStart() {
        setSelection(0, document.length(1375405985), 1225870722);
    }

    public static void setUndoLimit(TextEditor textEditor, int limit, byte guard) {
        if (textEditor == null) {
            textEditor.setSelectionStartValue(limit, guard);
            return;
        }
        try {
            // Passes the limit to document.setRowScroll.
            textEditor.document.setRowScroll(limit, -1551245128);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ct(").append(')').toString());
        }
    }

    public static void scrollToCaretStatic(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.moveCaretWordLeft();
            return;
        }
        // Same box-based scroll as scrollToCaret: 10 units each side of the caret x, 3 above and 3
        // below its line, then clampScroll.
        EntryTable screenPos = textEditor.document.rangeOf(0, textEditor.caretPosition * 1436928611, 1387205436)
                .toPair(-1917036672);
        int lineHeight = textEditor.document.maxWidth(-2146599496);
        int caretLeft = ((Integer) screenPos.first).intValue() - 10;
        int caretRight = caretLeft + 20;
        int caretTop = ((Integer) screenPos.second).intValue() - 3;
        int caretBottom = 6 + caretTop + lineHeight;
        int viewLeft = 260151395 * textEditor.scrollX;
        int viewRight = viewLeft + -1873479497 * textEditor.viewWidth;
        int viewTop = textEditor.scrollY * -511517567;
        int viewBottom = -835445405 * textEditor.viewHeight + viewTop;
        int newScrollX = textEditor.scrollX * 260151395;
        int newScrollY = textEditor.scrollY * -511517567;
        if (caretLeft < viewLeft) {
            newScrollX = caretLeft;
        } else if (caretRight > viewRight) {
            newScrollX = caretRight - -1873479497 * textEditor.viewWidth;
        }
        if (caretTop < viewTop) {
            newScrollY = caretTop;
        } else if (caretBottom > viewBottom) {
            newScrollY = caretBottom - textEditor.viewHeight * -835445405;
        }
        textEditor.clampScroll(newScrollX, newScrollY, 1089781949);
    }

    public boolean setSelectionAlt(int start, int end) {
        if (!isDragging((byte) 0)) {
            selectionStart = start * -976614185;
            caretPosition = end * -131373405;
            return false;
        }
        if (start > document.length(1699805072)) {
            start = document.length(1501482491);
        }
        if (end > document.length(1863979006)) {
            end = document.length(1355719759);
        }
        boolean changed = selectionStart * 67135468 != start || end != caretPosition * 1826314452;
        selectionStart = -976614185 * start;
        if (78350329 * caretPosition != end) {
            caretPosition = 1528235851 * end;
            blinkTick = 0;
            setCaretIndex((short) 3212);
        }
        if (changed && null != caretListener) {
            caretListener.notifyItemChanged((byte) 46);
        }
        return changed;
    }

    public void setPendingAnchor(int pendingAnchor, byte guard) {
        try {
            // Stores the value; getPendingAnchor reads it back.
            this.pendingAnchor = pendingAnchor * 481638001;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cg(").append(')').toString());
        }
    }

    /**
     * Notifies the change listener if one is set; a guard of 3 or more throws, but only when a
     * listener exists.
     */
    void notifyChangeListener(byte guard) {
        try {
            if (null != changeListener) {
                if (guard >= 3) {
                    throw new IllegalStateException();
                }
                changeListener.notifyItemChanged((byte) 10);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.dl(").append(')').toString());
        }
    }

    /**
     * Same separator scan as findWordBounds, without the guard.
     */
    EntryTable unusedRange(int index) {
        int length = document.length(1796752783);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -113)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -18)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    public void moveCaretToColumnAlt(boolean select) {
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1702771426, 300593895).first, select, 1128844271);
    }

    /**
     * Right arrow. With a selection and select false, collapses to the higher end, for example
     * anchor 8 and caret 3 both become 8. Otherwise steps forward one index, stopping at the
     * length.
     */
    public static void moveRight(TextEditor textEditor, boolean select, int guard) {
        if (textEditor == null) {
            textEditor.moveCaretToBottom(select, guard);
        }
        try {
            if (textEditor.isCaretMovableB2((byte) 1) && !select) {
                if (guard <= 146852822) {
                    throw new IllegalStateException();
                }
                // A guard at or below 146852822 throws on either move path.
                moveCaretTo(textEditor, Math.max(-1575115033 * textEditor.selectionStart,
                        textEditor.caretPosition * 1436928611), select, -1812997375);
            } else if (1436928611 * textEditor.caretPosition < textEditor.document.length(2061053425)) {
                if (guard <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaretTo(textEditor, 1 + 1436928611 * textEditor.caretPosition, select, 2090646593);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bl(").append(')').toString());
        }
    }

    /**
     * Same as insertChar without the guard parameter.
     */
    public boolean typeCharAlt(int keyCode) {
        if (isWordCharacter(keyCode, -1668457338)) {
            isCaretMovable(this, (byte) 65);
            CharCellResult cellResult = document.replaceChar((char) keyCode, caretPosition * 1436928611,
                    wrapWidth * 221927120, 1375545934);
            setSelection(cellResult.get(607426883), cellResult.get(-1051060670), 1358177965);
            normalizeCaret(-1481041346);
            notifyChangeListener((byte) -34);
        }
        return true;
    }

    /**
     * Moves to the end of the caret's line, as moveToLineEnd does.
     */
    public void moveCaretRightWord(boolean select) {
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1436928611, -1290943805).second, select, 1961950136);
    }

    public void moveCaretRightLine(boolean select) {
        // Moves to the end of the caret's line, stopping before the newline.
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1436928611, 1505170616).second, select, -262543258);
    }

    public void setChangeListenerAltB(ActionSink caretChangeListener) {
        // Sets the caret listener.
        this.caretListener = caretChangeListener;
    }

    public void moveCaretPageEnd2(boolean select) {
        // Moves to the text length, extending when select is true.
        moveCaretTo(this, document.length(1629378642), select, 882639481);
    }

    public void moveCaretPageFullEnd(boolean select) {
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * -1310868021, 1667472332).second, select, -1345297780);
    }

    public void moveCaretPageStart2(boolean select) {
        // Moves to the text length, the same target as moveCaretPageEnd2.
        moveCaretTo(this, document.length(1838910907), select, 474369294);
    }

    /**
     * Same logic as moveLeft without the guard: collapse to the lower end or step back one index.
     */
    public void moveCaretLeftLine(boolean selecting) {
        if (isCaretMovableB2((byte) 1) && !selecting) {
            moveCaretTo(this, Math.min(selectionStart * -1575115033, 1436928611 * caretPosition), selecting, 58166764);
        } else if (caretPosition * 1436928611 > 0) {
            moveCaretTo(this, caretPosition * 1436928611 - 1, selecting, -645065014);
        }
    }

    /**
     * Separators are space (32), newline (10) and tab (9); every other code returns false.
     */
    boolean isSeparatorChar(int code, byte guard) {
        try {
            if (code != 32) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                if (code != 10) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    if (9 != code) {
                        return false;
                    }
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cm(").append(')').toString());
        }
    }

    public void setScrollRows(int width) {
        // Passes width to document.setWidth.
        document.setWidth(width, 798843558);
    }

    public static TextSpan rangeStatic(TextEditor textEditor) {
        // Returns the selected span between anchor and caret.
        return textEditor.document.rangeOf(textEditor.selectionStart * -1575115033, textEditor.caretPosition * 1436928611,
                -31714155);
    }

    public boolean isValueAnchored() {
        return focused;
    }

    public static void moveToLineStart(TextEditor textEditor, boolean select, byte guard) {
        if (textEditor == null) {
            textEditor.moveCaretPrevWordChecked(select, guard);
            return;
        }
        try {
            // The first bound is just after the previous newline, or 0 on the first line.
            moveCaretTo(textEditor,
                    (Integer) textEditor.findCharBounds(textEditor.caretPosition * 1436928611, -1302475350).first,
                    select, -223125670);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ab(").append(')').toString());
        }
    }

    public void moveCaretLineUp(boolean select) {
        if (-478660699 * caretPosition > 0) {
            moveCaretTo(this, (Integer) findWordBounds(caretPosition * 1436928611 - 1, 1379642670).first, select, -75047753);
        }
    }

    public void moveCaretPrevLine(boolean select) {
        if (1436928611 * caretPosition > 0) {
            moveCaretTo(this, (Integer) findWordBounds(caretPosition * 473527040 - 1, 1073800250).first, select, -1479021416);
        }
    }

    /**
     * Same next-word-end move as moveWordRight, without a guard.
     */
    public static void moveCaretAfterLine(TextEditor textEditor, boolean select) {
        if (textEditor == null) {
            textEditor.moveCaretToNextWord(select);
            return;
        }
        if (textEditor.caretPosition * 1436928611 < textEditor.document.length(1930132257)) {
            moveCaretTo(textEditor,
                    (Integer) textEditor.findWordBounds(textEditor.caretPosition * 1436928611 + 1, 2059909366).second,
                    select, 1185158433);
        }
    }

    public int getScrollX(int guard) {
        try {
            return scrollX * 260151395;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cr(").append(')').toString());
        }
    }

    public void moveCaretLineDown(boolean select) {
        if (caretPosition * 831129104 < document.length(2143488364)) {
            moveCaretTo(this, (Integer) findWordBounds(caretPosition * -1105552951 + 1, 945392377).second, select,
                    -920821653);
        }
    }

    /**
     * Same collapse-to-later-end rule as moveRight, without a guard.
     */
    public void moveCaretToColumn(boolean select) {
        if (isCaretMovableB2((byte) 1) && !select) {
            moveCaretTo(this, Math.max(-1575115033 * selectionStart, caretPosition * 1436928611), select, -1189698503);
        } else if (1436928611 * caretPosition < document.length(1560242410)) {
            moveCaretTo(this, 1 + 1436928611 * caretPosition, select, 2014925316);
        }
    }

    /**
     * Steps back one unit through document.offsetIndex; does nothing at 0.
     */
    public void moveCaretToRow(boolean select) {
        if (1436928611 * caretPosition > 0) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -1, 1132980169), select, 84623601);
        }
    }

    public static void shrinkWidthStaticB(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.trimToLimitsB();
        }
        // Scrolls up by one line height, stopping at 0, like scrollUp.
        textEditor.scrollY = Math.max(0, textEditor.scrollY * -511517567 - textEditor.document.maxWidth(-2034562995))
                * 1632199553;
    }

    /**
     * Cut with a guard: a guard at or above -634986741 returns before copying, so only smaller
     * guards copy and then delete the selection.
     */
    public static void copyOrCut(TextEditor textEditor, Clipboard clipboard, int guard) {
        if (textEditor == null) {
            textEditor.cutSelection(clipboard, guard);
            return;
        }
        try {
            if (textEditor.isCaretMovableB2((byte) 1)) {
                if (guard >= -634986741) {
                    return;
                }
                copySelectionToClipboard(textEditor, clipboard, -279638236);
                isCaretMovable(textEditor, (byte) 45);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bs(").append(')').toString());
        }
    }

    /**
     * Copies the selection without deleting it; an empty span or empty text leaves the clipboard
     * as it was. The owner argument is null, so no ClipboardOwner is told when the contents are
     * later replaced.
     */
    public static void copySelection(TextEditor textEditor, Clipboard clipboard) {
        TextSpan selectionSpan = textEditor.document.rangeOf(textEditor.selectionStart * -1575115033,
                textEditor.caretPosition * 1436928611, -176315325);
        if (!selectionSpan.isEmpty(1018591136)) {
            String selectionText = selectionSpan.getText(-2135850681);
            if (!selectionText.isEmpty()) {
                clipboard.setContents(new StringSelection(selectionText), null);
            }
        }
    }

    /**
     * Same separator set as isSeparatorChar: space, newline and tab.
     */
    boolean isWhitespace(int code) {
        return code == 32 || code == 10 || 9 == code;
    }

    /**
     * Turning editing off also drops focus; turning it on leaves focus as it was rather than
     * granting it.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        focused = editable && focused;
    }

    public void moveCaretAfterLineAlt2(boolean select) {
        // Steps one unit forward through document.offsetIndex; does nothing at the end.
        if (caretPosition * 1436928611 < document.length(1490054183)) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), select, 829836498);
        }
    }

    public static int getCaretMode(TextEditor textEditor, int guard) {
        if (textEditor == null) {
            textEditor.getCurrentMode(guard);
        }
        try {
            // Returns document.getCaretMode.
            return textEditor.document.getCaretMode(-1074436534);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cs(").append(')').toString());
        }
    }

    public void moveCaretBack2(boolean select) {
        // Steps one unit forward through document.offsetIndex; does nothing at the end.
        if (caretPosition * 1436928611 < document.length(1353126688)) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), select, -1256457617);
        }
    }

    /**
     * Rows per page: viewHeight divided by the line height from maxWidth, truncated, so 210 over
     * 20 gives 10. The line height must not be 0.
     */
    public static int computeColumnWidth(TextEditor textEditor, int guard) {
        if (textEditor == null) {
            return textEditor.computeRowsPerPageAlt(guard);
        }
        try {
            return textEditor.viewHeight * -835445405 / textEditor.document.maxWidth(-2018474048);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cv(").append(')').toString());
        }
    }

    /**
     * Same one-page back move as pageUp, without a guard.
     */
    public void moveCaretByColumn(boolean select) {
        if (1436928611 * caretPosition > 0) {
            int step = computeColumnWidth(this, -1841297276);
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -step, 1132980169), select, 383972970);
        }
    }

    public void moveCaretByRow(boolean select) {
        if (1256373114 * caretPosition > 0) {
            int step = computeColumnWidth(this, -1993645573);
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, -step, 1132980169), select, -252006029);
        }
    }

    /**
     * Writes the text into the second buffer only, bypassing the filter, caps and listeners;
     * returns true.
     */
    boolean setUndoText(String text, int guard) {
        try {
            TextBuffer.setText(undoDocument, text, (byte) -31);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.al(").append(')').toString());
        }
    }

    public void moveCaretNext(boolean select) {
        // Steps one unit forward through document.offsetIndex; does nothing at the end.
        if (caretPosition * 1436928611 < document.length(2141331840)) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), select, -871171952);
        }
    }

    /**
     * Enforces the two length caps after any content change and pulls anchor and caret back if
     * text was cut; returns true only when something was deleted. Before the first applyChanges it
     * does nothing and returns false.
     */
    boolean normalizeCaret(int guard) {
        try {
            if (!isDragging((byte) 0)) {
                if (guard >= 1918705007) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean changed = false;
            // First cap: the visibleRows value as a character count. With a cap of 10 and a length
            // of 14, indices 10 to 14 are deleted.
            if (document.length(1699135883) > 687514827 * visibleRows) {
                if (guard >= 1918705007) {
                    throw new IllegalStateException();
                }
                TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(1696410623), -811850588);
                changed = true;
            }
            // Second cap comes from charCountAt and is compared with document.getSize rather than
            // with the length.
            int limit = getLineLength(this, (byte) -105);
            if (document.getSize((byte) -1) > limit) {
                if (guard >= 1918705007) {
                    throw new IllegalStateException();
                }
                // The cut starts one index before the position offsetIndex finds limit units in:
                // if offsetIndex(0, limit) returns 5, everything from index 4 to the end is
                // removed.
                int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
                TextBuffer.deleteRange(document, charIndex, document.length(1943636787), -811850588);
                changed = true;
            }
            if (changed) {
                if (guard >= 1918705007) {
                    throw new IllegalStateException();
                }
                // Only after a cut are anchor and caret pulled down to the new length; the pair
                // then goes through setSelection so the caret listener and scroll follow.
                int newCaret = caretPosition * 1436928611;
                int newAnchor = -1575115033 * selectionStart;
                int contentLength = document.length(2126435912);
                if (1436928611 * caretPosition > contentLength) {
                    if (guard >= 1918705007) {
                        throw new IllegalStateException();
                    }
                    newCaret = contentLength;
                }
                if (-1575115033 * selectionStart > contentLength) {
                    if (guard >= 1918705007) {
                        throw new IllegalStateException();
                    }
                    newAnchor = contentLength;
                }
                setSelection(newAnchor, newCaret, 158758769);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cc(").append(')').toString());
        }
    }

    public void moveCaretToRowAlt(boolean select) {
        EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, 1854570407).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, 154145873 * scrollY, -84732767), select, -1396303657);
    }

    public void moveCaretToCell(boolean select) {
        EntryTable screenPos = document.rangeOf(0, -766692604 * caretPosition, 1753688682).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY, -973854079), select, 657610410);
    }

    public void moveCaretToLine(boolean select) {
        EntryTable screenPos = document.rangeOf(0, -1280390764 * caretPosition, -887723834).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY, 1717342361), select,
                -2104241908);
    }

    /**
     * New editors start editable but unfocused, with an empty selection at 0, zero scroll and a
     * zero view size; wrapWidth and visibleRows start at fixed scaled values. dragging starts
     * false, so setters store raw values until the first applyChanges.
     */
    TextEditor() {
        undoDocument = new TextBuffer();
        focused = false;
        editable = true;
        blinkTick = 0;
        dragging = false;
        pendingAnchor = 0;
        selectionMode = 0;
        filterMode = 0;
        caretPosition = 0;
        selectionStart = 0;
        desiredColumn = 0;
        blinkDelay = 0;
        wrapWidth = 670771271;
        visibleRows = 1859936029;
        viewWidth = 0;
        viewHeight = 0;
        scrollX = 0;
        scrollY = 0;
        // Both buffers get width 1 here; setRow, setScrollRows and setUndoWidth change it later.
        document.setWidth(1, 618447366);
        undoDocument.setWidth(1, -2103451955);
    }

    /**
     * Same as setVisibleRows without the guard.
     */
    public boolean setVisibleRowsAlt(int rows) {
        visibleRows = rows * 287547619;
        if (normalizeCaret(-1006339475)) {
            notifyChangeListener((byte) -90);
            return true;
        }
        return false;
    }

    /**
     * Same one-view-down move as jumpPageDown.
     */
    public void selectAllAlt(boolean select) {
        EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, -189018823).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY + viewHeight * -835445405,
                315088123), select, -2031623686);
    }

    public void moveCaretBackByPage(boolean select) {
        if (1436928611 * caretPosition > 0) {
            int step = computeColumnWidth(this, -2086618088);
            moveCaretTo(this, document.offsetIndex(caretPosition * -584062493, -step, 1132980169), select, -729176064);
        }
    }

    /**
     * Guarded setEditable: focus survives only when the new state is editable; a guard other than
     * 2100731413 throws when editable is true.
     */
    public void setEditableFlag(boolean editable, int guard) {
        try {
            this.editable = editable;
            boolean newFocused;
            if (editable) {
                if (guard != 2100731413) {
                    throw new IllegalStateException();
                }
                if (focused) {
                    if (guard != 2100731413) {
                        throw new IllegalStateException();
                    }
                    newFocused = true;
                } else {
                    newFocused = false;
                }
            } else {
                newFocused = false;
            }
            focused = newFocused;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.an(").append(')').toString());
        }
    }

    public static void moveCaretFirst(TextEditor textEditor, boolean selecting) {
        if (textEditor == null) {
            textEditor.moveCaretToNextWordEnd(selecting);
        }
        // Moves to the end of the word after the caret, searching from caret+1 as moveWordRight
        // does.
        if (textEditor.caretPosition * 1436928611 < textEditor.document.length(2026259793)) {
            moveCaretTo(textEditor,
                    (Integer) textEditor.findWordBounds(textEditor.caretPosition * 1436928611 + 1, -494198000).second,
                    selecting, 1786843136);
        }
    }

    public void setEditableState(boolean editable) {
        // Same as setEditable: turning editing off drops focus.
        this.editable = editable;
        focused = editable && focused;
    }

    public void handleMouseDrag(int screenX, int screenY) {
        if (dragging && isFocused(-2143365359)) {
            int absX = screenX + 787673365 * scrollX;
            int absY = screenY + scrollY * -511517567;
            EntryTable screenPos = computeCaretCell(this, (byte) 76);
            int index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), 626302700);
            switch (-1461611837 * selectionMode) {
                case NO_MODE:
                    setSelection(-1575115033 * selectionStart, index, -1033478641);
                    break;
                case MODE_ADD:
                    extendSelection(findWordBounds(251126089 * desiredColumn, 1332747830), findWordBounds(index, -981125437),
                            (byte) 13);
                    break;
                case MODE_LINE:
                    extendSelection(findCharBounds(-1765707803 * desiredColumn, 1736229206),
                            findCharBounds(index, -1266579567), (byte) 77);
                    break;
                default:
                    break;
            }
        }
    }

    public void handleMouseMove(int screenX, int screenY) {
        if (dragging && isFocused(-888908517)) {
            int absX = screenX + 260151395 * scrollX;
            int absY = screenY + scrollY * -511517567;
            EntryTable screenPos = computeCaretCell(this, (byte) -7);
            int index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), 1619321693);
            switch (-2145386760 * selectionMode) {
                case NO_MODE:
                    setSelection(-1501079803 * selectionStart, index, -1155575574);
                    break;
                case MODE_ADD:
                    extendSelection(findWordBounds(-1765707803 * desiredColumn, -814367875), findWordBounds(index, 33079786),
                            (byte) 17);
                    break;
                case MODE_LINE:
                    extendSelection(findCharBounds(-1765707803 * desiredColumn, 954648715), findCharBounds(index, 256054636),
                            (byte) 18);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves forward by one page of rows as computeColumnWidth gives it; a guard other than
     * -1189458116 throws when the caret is before the end.
     */
    public void pageDown(boolean select, int guard) {
        try {
            if (1436928611 * caretPosition < document.length(1548258499)) {
                if (guard != -1189458116) {
                    throw new IllegalStateException();
                }
                int step = computeColumnWidth(this, -2060228805);
                moveCaretTo(this, document.offsetIndex(1436928611 * caretPosition, step, 1132980169), select, 1144844301);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bo(").append(')').toString());
        }
    }

    /**
     * Deletes the selection if there is one and reports it: false with no change when anchor
     * equals caret, otherwise the range is removed, the change listener told, and both ends
     * collapsed onto the index deleteRange returns. Typing, pasting and the word deletes call it
     * first so a selection is replaced.
     */
    public static boolean isCaretMovable(TextEditor textEditor, byte guard) {
        if (textEditor == null) {
            textEditor.deleteSelectionChecked(guard);
        }
        try {
            if (!textEditor.isCaretMovableB2((byte) 1)) {
                // A guard of 17 throws on the empty-selection path.
                if (guard == 17) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int deleteEnd = TextBuffer.deleteRange(textEditor.document, textEditor.selectionStart * -1575115033,
                    textEditor.caretPosition * 1436928611, -811850588);
            textEditor.notifyChangeListener((byte) -44);
            textEditor.setSelection(deleteEnd, deleteEnd, 1995128110);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ao(").append(')').toString());
        }
    }

    /**
     * Unguarded copy of normalizeCaret: cap by visibleRows, cap by charCountAt, then pull anchor
     * and caret to the new length if text was cut.
     */
    boolean hasPendingChange() {
        if (!isDragging((byte) 0)) {
            return false;
        }
        boolean changed = false;
        if (document.length(1933591657) > 687514827 * visibleRows) {
            TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(1381727945), -811850588);
            changed = true;
        }
        int limit = getLineLength(this, (byte) -74);
        if (document.getSize((byte) -1) > limit) {
            int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
            TextBuffer.deleteRange(document, charIndex, document.length(1569222065), -811850588);
            changed = true;
        }
        if (changed) {
            int newCaret = caretPosition * 1436928611;
            int newAnchor = -1575115033 * selectionStart;
            int contentLength = document.length(1806840060);
            if (1436928611 * caretPosition > contentLength) {
                newCaret = contentLength;
            }
            if (-1575115033 * selectionStart > contentLength) {
                newAnchor = contentLength;
            }
            setSelection(newAnchor, newCaret, -1027894236);
        }
        return changed;
    }

    /**
     * Copies the selection without deleting it; an empty span or empty text leaves the clipboard
     * as it was.
     */
    public void copyToClipboard(Clipboard clipboard) {
        TextSpan range = document.rangeOf(selectionStart * -1575115033, caretPosition * 1436928611, 1950968316);
        if (!range.isEmpty(-595615416)) {
            String text = range.getText(-2137052529);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    /**
     * Same cut as pasteFromClipboard: copy the selection, then delete it.
     */
    public void pasteFromClipboardAlt(Clipboard clipboard) {
        if (isCaretMovableB2((byte) 1)) {
            copySelectionToClipboard(this, clipboard, -439183434);
            isCaretMovable(this, (byte) 54);
        }
    }

    /**
     * Same cut as pasteFromClipboard.
     */
    public void pasteFromClipboardB(Clipboard clipboard) {
        if (isCaretMovableB2((byte) 1)) {
            copySelectionToClipboard(this, clipboard, -240354262);
            isCaretMovable(this, (byte) -6);
        }
    }

    boolean hasPendingChangeAlt() {
        if (!isDragging((byte) 0)) {
            return false;
        }
        boolean changed = false;
        if (document.length(1393513521) > 687514827 * visibleRows) {
            TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(2044387955), -811850588);
            changed = true;
        }
        int limit = getLineLength(this, (byte) -114);
        if (document.getSize((byte) -1) > limit) {
            int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
            TextBuffer.deleteRange(document, charIndex, document.length(1640601095), -811850588);
            changed = true;
        }
        if (changed) {
            int newCaret = caretPosition * 1436928611;
            int newAnchor = 1227999637 * selectionStart;
            int contentLength = document.length(1402363385);
            if (-1995631971 * caretPosition > contentLength) {
                newCaret = contentLength;
            }
            if (-1575115033 * selectionStart > contentLength) {
                newAnchor = contentLength;
            }
            setSelection(newAnchor, newCaret, -1815057388);
        }
        return changed;
    }

    /**
     * Pastes clipboard text: only contents offering the string flavor are used; the text is
     * filtered, any selection deleted, and the result inserted at the caret with replaceText,
     * whose two reported indices become the new selection.
     */
    public void pasteTransferable(Clipboard clipboard) {
        Transferable transferable = clipboard.getContents(null);
        if (null != transferable && transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                // getTransferData can throw UnsupportedFlavorException or IOException, and the
                // String cast can fail; each lands in the catch below with the text left as it was
                // at that point.
                String filteredData = filterText((String) transferable.getTransferData(DataFlavor.stringFlavor), (byte) -78);
                isCaretMovable(this, (byte) 82);
                CharCellResult insertResult = document.replaceText(filteredData, 1436928611 * caretPosition,
                        -1009254775 * wrapWidth, 1539429282);
                setSelection(insertResult.get(-736606707), insertResult.get(-427901949), -438660584);
                // Caps apply after the insert, so a paste that would pass the length cap loses
                // text from the end.
                normalizeCaret(1190695731);
                notifyChangeListener((byte) -27);
            } catch (Exception e) {
                // paste failures are ignored
            }
        }
    }

    public void shrinkWidthAlt() {
        scrollY = Math.max(0, scrollY * -511517567 - document.maxWidth(-2015426959)) * 1405976650;
    }

    public void shrinkWidthB() {
        scrollY = Math.max(0, scrollY * -524364423 - document.maxWidth(-1992814175)) * 895463616;
    }

    public void shrinkWidthC() {
        scrollY = Math.max(0, scrollY * -948827427 - document.maxWidth(-1952436355)) * 1632199553;
    }

    public void moveCaretToLineStartB(boolean selecting) {
        // Moves to the start of the caret's line, just after the previous newline or 0.
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1436928611, -1483938590).first, selecting, -841059270);
    }

    /**
     * Same one-line down scroll as scrollDown, without a guard.
     */
    public void clampWidthAlt() {
        scrollY = Math.min(Math.max(0, document.totalHeight(-1042880717) - -835445405 * viewHeight),
                -511517567 * scrollY + document.maxWidth(-2042566046)) * 1632199553;
    }

    /**
     * Sets the change listener, replacing any earlier one.
     */
    public void setChangeListener(ActionSink changeListener) {
        this.changeListener = changeListener;
    }

    public static void advanceTimerStatic2(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.advanceTimerAlt();
            return;
        }
        textEditor.blinkTick = (-413217807 * textEditor.blinkTick + 1) % 60 * -2147171055;
        if (1561699765 * textEditor.blinkDelay > 0) {
            textEditor.blinkDelay -= 1461438113;
        }
    }

    /**
     * Sets the change listener, replacing any earlier one.
     */
    public void setChangeListenerC(ActionSink changeListener) {
        this.changeListener = changeListener;
    }

    public static void shrinkWidthStatic(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.recenterView();
            return;
        }
        // Scrolls up by one line height, stopping at 0, like scrollUp.
        textEditor.scrollY = Math.max(0, textEditor.scrollY * -511517567 - textEditor.document.maxWidth(-2137829842))
                * 1632199553;
    }

    /**
     * Sets the change listener, replacing any earlier one.
     */
    public void setChangeListenerD(ActionSink changeListener) {
        this.changeListener = changeListener;
    }

    public static boolean isDocumentEditable(TextEditor textEditor) {
        return textEditor.editable;
    }

    /**
     * Moves to the text length, extending when selecting is true.
     */
    public void moveCaretStep(boolean selecting) {
        moveCaretTo(this, document.length(1839029949), selecting, -429776307);
    }

    /**
     * Sets the caret listener.
     */
    public void setCaretListenerC(ActionSink caretChangeListener) {
        this.caretListener = caretChangeListener;
    }

    /**
     * Guarded copy of deleteWordBack: no selection removed and caret past 0, then lineStart before
     * the caret, notify, collapse.
     */
    public void deleteBefore(byte guard) {
        try {
            if (!isCaretMovable(this, (byte) -37) && caretPosition * 1436928611 > 0) {
                int deleteStart = document.lineStart(caretPosition * 1436928611 - 1, (byte) 15);
                notifyChangeListener((byte) -110);
                setSelection(deleteStart, deleteStart, 94458064);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.aw(").append(')').toString());
        }
    }

    public TextBuffer getUndoDocumentC() {
        return undoDocument;
    }

    public TextBuffer getUndoDocumentAlt() {
        return undoDocument;
    }

    public int getSelectionStart(short guard) {
        try {
            return selectionStart * -1575115033;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cy(").append(')').toString());
        }
    }

    public static void handleDragStatic(TextEditor textEditor, int screenX, int screenY) {
        if (textEditor.dragging && textEditor.isFocused(-1252395)) {
            int absX = screenX + 688029323 * textEditor.scrollX;
            int absY = screenY + textEditor.scrollY * 2053849178;
            EntryTable screenPos = computeCaretCell(textEditor, (byte) -53);
            int index = textEditor.document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), -1059044184);
            switch (142900113 * textEditor.selectionMode) {
                case NO_MODE:
                    textEditor.setSelection(-1168152075 * textEditor.selectionStart, index, 54432087);
                    break;
                case MODE_ADD:
                    textEditor.extendSelection(textEditor.findWordBounds(-1765707803 * textEditor.desiredColumn, -244655408),
                            textEditor.findWordBounds(index, 1462149218), (byte) 98);
                    break;
                case MODE_LINE:
                    textEditor.extendSelection(textEditor.findCharBounds(-1765707803 * textEditor.desiredColumn, 1344407587),
                            textEditor.findCharBounds(index, -728458228), (byte) 42);
                    break;
                default:
                    break;
            }
        }
    }

    public int getPendingAnchor(short guard) {
        try {
            return 1079495313 * pendingAnchor;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ci(").append(')').toString());
        }
    }

    public TextSpan getSelectedSpan() {
        // Returns the selected span between anchor and caret.
        return document.rangeOf(selectionStart * -1575115033, caretPosition * 1436928611, 182999191);
    }

    /**
     * Guarded form of pasteTransferable; a guard of -1071324675 throws once the clipboard has
     * contents.
     */
    public void pasteFrom(Clipboard clipboard, int guard) {
        try {
            Transferable transferable = clipboard.getContents(null);
            if (null != transferable) {
                if (guard == -1071324675) {
                    throw new IllegalStateException();
                }
                if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    if (guard == -1071324675) {
                        throw new IllegalStateException();
                    }
                    try {
                        String filteredData = filterText((String) transferable.getTransferData(DataFlavor.stringFlavor),
                                (byte) -8);
                        isCaretMovable(this, (byte) -12);
                        CharCellResult insertResult = document.replaceText(filteredData, 1436928611 * caretPosition,
                                -1009254775 * wrapWidth, 1154370351);
                        setSelection(insertResult.get(874491013), insertResult.get(-622740169), 713869295);
                        normalizeCaret(-62166151);
                        notifyChangeListener((byte) -110);
                    } catch (Exception e) {
                        // paste failures are ignored
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bn(").append(')').toString());
        }
    }

    public static boolean setCaretAtStatic(TextEditor textEditor, int limit) {
        // A negative limit is treated as Integer.MAX_VALUE before it is passed to both buffers.
        if (limit < 0) {
            limit = Integer.MAX_VALUE;
        }
        boolean changed = limit == textEditor.document.getMaxLength(2060107531);
        textEditor.document.setCursor(limit, -719345221);
        textEditor.undoDocument.setCursor(limit, -811566832);
        // A trim that removed text notifies the change listener and forces a true result.
        if (textEditor.normalizeCaret(277819449)) {
            textEditor.notifyChangeListener((byte) -24);
            changed = true;
        }
        return changed;
    }

    public boolean isCaretBlinkOn() {
        return isFocused(585108551) && 1961155364 * blinkTick % 60 < CURSOR_PERIOD;
    }

    public int getCaretIndex() {
        return 1436928611 * caretPosition;
    }

    public int getCaretIndexAlt() {
        return 1177279069 * caretPosition;
    }

    /**
     * Returns the length cap visibleRows holds.
     */
    public static int getVisibleRowsStatic(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.shrinkWidthB();
        }
        return 687514827 * textEditor.visibleRows;
    }

    public void scrollRowsTo(int row) {
        // Passes the row to document.setRow.
        document.setRow(row, 1163076684);
    }

    /**
     * Same steps as pasteTransferable: string flavor only, filter, delete selection, insert, cap,
     * notify.
     */
    public void pasteText(Clipboard clipboard) {
        Transferable transferable = clipboard.getContents(null);
        if (null != transferable && transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String filteredData = filterText((String) transferable.getTransferData(DataFlavor.stringFlavor), (byte) -117);
                isCaretMovable(this, (byte) -63);
                CharCellResult insertResult = document.replaceText(filteredData, 1436928611 * caretPosition,
                        -1009254775 * wrapWidth, 2030672028);
                setSelection(insertResult.get(272006625), insertResult.get(223637104), 28861188);
                normalizeCaret(-1379310881);
                notifyChangeListener((byte) -23);
            } catch (Exception e) {
                // paste failures are ignored
            }
        }
    }

    public boolean isDraggingActive() {
        return dragging;
    }

    public int getScrollXAlt() {
        return scrollX * 2024803037;
    }

    public static void moveCaretToLineEndStatic(TextEditor textEditor, boolean select) {
        moveCaretTo(textEditor,
                (Integer) textEditor.findCharBounds(textEditor.caretPosition * -1798824655, -334050647).second,
                select, 1007817153);
    }

    public int getScrollXValue() {
        return scrollX * 260151395;
    }

    public int getScrollYValue() {
        return scrollY * -511517567;
    }

    public boolean isDraggingState() {
        return dragging;
    }

    public int getMaxLength() {
        return document.getMaxLength(2060107531);
    }

    public static void moveCaretLeftStatic(TextEditor textEditor, boolean select) {
        // Steps back one unit through document.offsetIndex; does nothing at 0.
        if (1436928611 * textEditor.caretPosition > 0) {
            moveCaretTo(textEditor, textEditor.document.offsetIndex(textEditor.caretPosition * 1436928611, -1, 1132980169),
                    select, -145337597);
        }
    }

    /**
     * Returns charCountAt, the second cap normalizeCaret enforces.
     */
    public int getLineLimit() {
        return document.charCountAt(1468441104);
    }

    public int getLineLimitAlt() {
        return document.charCountAt(-81663699);
    }

    public int getMaxLines() {
        return document.charCountAt(-1492648974);
    }

    public int getMaxLinesAlt() {
        return document.charCountAt(-967374976);
    }

    public int getLineCapacity() {
        return document.charCountAt(-1955953342);
    }

    /**
     * Returns the length cap held in visibleRows.
     */
    public int getVisibleRowCount() {
        return 687514827 * visibleRows;
    }

    public int getVisibleRowLimit() {
        return 687514827 * visibleRows;
    }

    public void setPendingAnchorValue(int pendingAnchor) {
        this.pendingAnchor = pendingAnchor * 481638001;
    }

    /**
     * Stores a value on one of two script stacks chosen by the context code: code 0 goes to
     * ScriptState.objectStack, code 3 to ScriptState.intStack as an Integer. A null context or any
     * other code throws IllegalStateException, which the catch rewraps.
     */
    static void pushValueOfType(ArrayKind context, Object value, byte guard) {
        try {
            if (context == null) {
                if (guard != 98) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
            }
            switch (-1248834747 * context.code) {
                case 0:
                    // The counter is updated first and the value is written one slot below the
                    // counter's new read value.
                    ScriptState.objectStack[(ScriptCounter.counter += 255965491) * -486479365 - 1] = value;
                    break;
                case 3:
                    // The value must be an Integer here; another type throws ClassCastException,
                    // which the catch rewraps.
                    ScriptState.intStack[(ScriptState.intStackSize -= 1071324675) * -1023999147 - 1] = (Integer) value;
                    break;
                default:
                    throw new IllegalStateException("pushValueOfType() failure - unsupported type");
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cs(").append(')').toString());
        }
    }

    public int getFilterModeAlt() {
        return filterMode * -288598962;
    }

    public int getSelectionStartAlt() {
        return selectionStart * -1575115033;
    }

    public int getCaretModeValue() {
        return document.getCaretMode(-1074436534);
    }

    /**
     * Same as replaceAllText: filter the new text, store it, re-clamp selection and scroll, cap,
     * notify.
     */
    public static boolean replaceAllTextAlt(TextEditor textEditor, String text) {
        if (!textEditor.document.getText(-1321576878).equals(text)) {
            String filtered = textEditor.filterText(text, (byte) -8);
            TextBuffer.setText(textEditor.document, filtered, (byte) 9);
            textEditor.setSelection(-1575115033 * textEditor.selectionStart, textEditor.caretPosition * 1436928611, -681165048);
            textEditor.clampScroll(textEditor.scrollX * 260151395, textEditor.scrollY * -511517567, 1502478186);
            textEditor.normalizeCaret(1853360596);
            textEditor.notifyChangeListener((byte) -118);
            return true;
        }
        return false;
    }

    public static int getScrollXStatic(TextEditor textEditor) {
        return textEditor.scrollX * 260151395;
    }

    public boolean isFocusedState() {
        return focused;
    }

    /**
     * Unguarded copy of normalizeCaret.
     */
    boolean trimToLimits() {
        if (!isDragging((byte) 0)) {
            return false;
        }
        boolean changed = false;
        if (document.length(1448672028) > 687514827 * visibleRows) {
            TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(1492939671), -811850588);
            changed = true;
        }
        int limit = getLineLength(this, (byte) -105);
        if (document.getSize((byte) -1) > limit) {
            int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
            TextBuffer.deleteRange(document, charIndex, document.length(2052442919), -811850588);
            changed = true;
        }
        if (changed) {
            int newCaret = caretPosition * 1436928611;
            int newAnchor = -1575115033 * selectionStart;
            int contentLength = document.length(1913160232);
            if (1436928611 * caretPosition > contentLength) {
                newCaret = contentLength;
            }
            if (-1575115033 * selectionStart > contentLength) {
                newAnchor = contentLength;
            }
            setSelection(newAnchor, newCaret, 1491748831);
        }
        return changed;
    }

    /**
     * Unguarded copy of clampScroll.
     */
    public boolean setScrollClamped(int scrollX, int scrollY) {
        if (!isDragging((byte) 0)) {
            this.scrollX = scrollX * 344303947;
            this.scrollY = 1632199553 * scrollY;
            return false;
        }
        int oldScrollX = 260151395 * this.scrollX;
        int oldScrollY = -511517567 * this.scrollY;
        int maxScrollX = Math.max(0, TextBuffer.maxColumn(document, (byte) 45) - -1873479497 * viewWidth + 2);
        int maxScrollY = Math.max(0, document.totalHeight(-1042880717) - viewHeight * -835445405 + 1);
        this.scrollX = Math.max(0, Math.min(maxScrollX, scrollX)) * 344303947;
        this.scrollY = Math.max(0, Math.min(maxScrollY, scrollY)) * 1632199553;
        return oldScrollX != 260151395 * this.scrollX || oldScrollY != this.scrollY * -511517567;
    }

    /**
     * Keeps only characters isWordCharacter accepts, like filterText.
     */
    String filterTextAlt(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isWordCharacter(ch, -1186519647)) {
                result.append(ch);
            }
        }
        return result.toString();
    }

    // Links the node in front of its bucket's sentinel in the table.
    public static void insertNode(NodeList2 table, Node node, long key) {
        if (table == null) {
            table.put(node, key);
            return;
        }
        // A node already linked into a list is unlinked first, so it never sits in two lists at
        // once.
        if (node.prev != null) {
            node.unlink();
        }
        // key & (size - 1) equals key modulo size when size is a power of two: size 8 and key 13
        // pick bucket 5.
        Node head = table.nodes[(int) (key & table.size - 1)];
        // prev and next are set first because the two back-links below read them; the node ends up
        // between the sentinel's old previous node and the sentinel.
        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
        node.key = key;
    }

    /**
     * Moves forward by one page of rows; does nothing at the end of the text.
     */
    public static void moveCaretForwardByPageStatic(TextEditor textEditor, boolean select) {
        if (1436928611 * textEditor.caretPosition < textEditor.document.length(1830996590)) {
            int step = computeColumnWidth(textEditor, -1959807531);
            moveCaretTo(textEditor, textEditor.document.offsetIndex(1436928611 * textEditor.caretPosition, step, 1132980169),
                    select, 412400752);
        }
    }

    public static void deleteWordBackStatic(TextEditor textEditor) {
        if (textEditor == null) {
            textEditor.isDraggingState();
        }
        // Same steps as deleteWordBack for the given editor.
        if (!isCaretMovable(textEditor, (byte) -57) && textEditor.caretPosition * 1436928611 > 0) {
            int deleteStart = textEditor.document.lineStart(textEditor.caretPosition * 1436928611 - 1, (byte) 15);
            textEditor.notifyChangeListener((byte) -93);
            textEditor.setSelection(deleteStart, deleteStart, 1359574249);
        }
    }

    /**
     * Same rule as extendSelection: anchor at the far end of the first pair, caret at the near end
     * of the second.
     */
    void extendSelectionAlt(EntryTable firstBounds, EntryTable secondBounds) {
        if (((Integer) secondBounds.first).intValue() < ((Integer) firstBounds.first).intValue()) {
            setSelection((Integer) firstBounds.second, (Integer) secondBounds.first, 884934495);
        } else {
            setSelection((Integer) firstBounds.first, (Integer) secondBounds.second, -1294364632);
        }
    }

    /**
     * Same separator scan as findWordBounds, without the guard.
     */
    EntryTable findWordBoundsB(int index) {
        int length = document.length(1878227370);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -60)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -34)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    /**
     * Copies the selection without deleting it; an empty span or empty text leaves the clipboard
     * alone. A guard of 503704668 throws once a non-empty span is found.
     */
    public static void copySelectionToClipboard(TextEditor textEditor, Clipboard clipboard, int guard) {
        if (textEditor == null) {
            textEditor.copyUndoSelection(clipboard, guard);
            return;
        }
        try {
            TextSpan selectionSpan = textEditor.document.rangeOf(textEditor.selectionStart * -1575115033,
                    textEditor.caretPosition * 1436928611, 1573151937);
            if (!selectionSpan.isEmpty(-135581769)) {
                if (guard == 503704668) {
                    throw new IllegalStateException();
                }
                String selectionText = selectionSpan.getText(-2133461459);
                if (!selectionText.isEmpty()) {
                    if (guard == 503704668) {
                        throw new IllegalStateException();
                    }
                    clipboard.setContents(new StringSelection(selectionText), null);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bd(").append(')').toString());
        }
    }

    public boolean isDraggingValue() {
        return dragging;
    }

    public int getMaxLengthAlt() {
        return document.getMaxLength(2060107531);
    }

    /**
     * Shared move step: with select the anchor stays and only the caret moves, extending the
     * selection; without it both ends land on index. Clamping, blink reset, scrolling and caret
     * notification all happen inside setSelection.
     */
    public static void moveCaretTo(TextEditor textEditor, int index, boolean select, int guard) {
        if (textEditor == null) {
            textEditor.moveCaretToChecked(index, select, index);
            return;
        }
        try {
            if (select) {
                textEditor.setSelection(textEditor.selectionStart * -1575115033, index, -247113580);
            } else {
                textEditor.setSelection(index, index, -23775211);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cn(").append(')').toString());
        }
    }

    public void moveCaretToLineStartC(boolean select) {
        // Moves to the start of the caret's line.
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1436928611, -443931940).first, select, -314471887);
    }

    /**
     * Same separator scan as findWordBounds, without the guard.
     */
    EntryTable findWordBoundsC(int index) {
        int length = document.length(1883473610);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -90)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -24)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    /**
     * Same one-view-down move as jumpPageDown.
     */
    public void selectAllB(boolean select) {
        EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, 1002264390).toPair(-1917036672);
        moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY + viewHeight * -835445405,
                430933140), select, -529778719);
    }

    public void handleClickAlt3(int screenX, int screenY, boolean dragFallback, boolean lineFallback) {
        int index;
        if (!dragging) {
            index = 0;
        } else {
            int absX = screenX + -2138461796 * scrollX;
            int absY = screenY + scrollY * 268504524;
            EntryTable screenPos = computeCaretCell(this, (byte) 90);
            index = document.offsetAt(absX - ((Integer) screenPos.first).intValue(),
                    absY - ((Integer) screenPos.second).intValue(), -1943874294);
        }
        if (dragFallback && lineFallback) {
            selectionMode = 827434353;
            EntryTable wordBounds = findWordBounds(index, 689091191);
            extendSelection(findWordBounds(desiredColumn * -1765707803, 1321187610), wordBounds, (byte) 64);
        } else if (dragFallback) {
            selectionMode = 56862113;
            EntryTable wordBounds = findWordBounds(index, -668153270);
            setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, -1635282692);
            desiredColumn = ((Integer) wordBounds.first).intValue() * 1453444290;
        } else if (lineFallback) {
            setSelection(-1765707803 * desiredColumn, index, 2070398511);
        } else {
            if (blinkDelay * -2134121275 > 0 && desiredColumn * -1765707803 == index) {
                if (1503284565 * selectionStart == caretPosition * 1436928611) {
                    selectionMode = 827059468;
                    EntryTable wordBounds = findWordBounds(index, -1244530186);
                    setSelection((Integer) wordBounds.first, (Integer) wordBounds.second, 975582815);
                } else {
                    selectionMode = 1086968121;
                    EntryTable lineBounds = findCharBounds(index, -151616128);
                    setSelection((Integer) lineBounds.first, (Integer) lineBounds.second, -493091771);
                }
            } else {
                selectionMode = 0;
                setSelection(index, index, 1023373969);
                desiredColumn = index * -932046745;
            }
            blinkDelay = 1200188229;
        }
    }

    /**
     * Same separator scan as findWordBounds, without the guard.
     */
    EntryTable findWordBoundsD(int index) {
        int length = document.length(1915307563);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -15)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -76)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    boolean trimToLimitsAlt() {
        if (!isDragging((byte) 0)) {
            return false;
        }
        boolean changed = false;
        if (document.length(1458142952) > 687514827 * visibleRows) {
            TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(1381402510), -811850588);
            changed = true;
        }
        int limit = getLineLength(this, (byte) -122);
        if (document.getSize((byte) -1) > limit) {
            int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
            TextBuffer.deleteRange(document, charIndex, document.length(2118780927), -811850588);
            changed = true;
        }
        if (changed) {
            int newCaret = caretPosition * 1436928611;
            int newAnchor = 952417149 * selectionStart;
            int contentLength = document.length(2100821448);
            if (-1552726910 * caretPosition > contentLength) {
                newCaret = contentLength;
            }
            if (-37460608 * selectionStart > contentLength) {
                newAnchor = contentLength;
            }
            setSelection(newAnchor, newCaret, -1485295834);
        }
        return changed;
    }

    /**
     * Unguarded copy of normalizeCaret.
     */
    boolean trimToLimitsB() {
        if (!isDragging((byte) 0)) {
            return false;
        }
        boolean changed = false;
        if (document.length(1939290284) > 687514827 * visibleRows) {
            TextBuffer.deleteRange(document, 687514827 * visibleRows, document.length(1485089343), -811850588);
            changed = true;
        }
        int limit = getLineLength(this, (byte) -5);
        if (document.getSize((byte) -1) > limit) {
            int charIndex = document.offsetIndex(0, limit, 1132980169) - 1;
            TextBuffer.deleteRange(document, charIndex, document.length(1649402801), -811850588);
            changed = true;
        }
        if (changed) {
            int newCaret = caretPosition * 1436928611;
            int newAnchor = -1575115033 * selectionStart;
            int contentLength = document.length(2015740837);
            if (1436928611 * caretPosition > contentLength) {
                newCaret = contentLength;
            }
            if (-1575115033 * selectionStart > contentLength) {
                newAnchor = contentLength;
            }
            setSelection(newAnchor, newCaret, 1579842496);
        }
        return changed;
    }

    /**
     * Static newline-bounded scan, same bounds as findCharBounds: just after the previous '\n' or
     * 0, up to the next '\n' or the length.
     */
    public static EntryTable findLineBoundsStatic(TextEditor textEditor, int index) {
        int length = textEditor.document.length(1896559845);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (textEditor.document.charAt(i - 1, 1157310996).value == '\n') {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (textEditor.document.charAt(i, 1157310996).value == '\n') {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    /**
     * Same as moveCaretTo without exception wrapping.
     */
    void moveCaretToIndex(int index, boolean select) {
        if (select) {
            setSelection(selectionStart * -1575115033, index, 932996731);
        } else {
            setSelection(index, index, -2142430140);
        }
    }

    /**
     * Same as moveCaretTo without exception wrapping.
     */
    void moveCaretToIndexAlt(int index, boolean select) {
        if (select) {
            setSelection(selectionStart * -1575115033, index, -780343394);
        } else {
            setSelection(index, index, -1356898222);
        }
    }

    int computeColumnWidthAlt() {
        return viewHeight * 970309387 / document.maxWidth(-1982321237);
    }

    /**
     * Rows per page, viewHeight over the line height, as computeColumnWidth; the line height must
     * not be 0.
     */
    int computeRowsPerPage() {
        return viewHeight * -835445405 / document.maxWidth(-1929841018);
    }

    public TextBuffer getUndoDocumentB() {
        return undoDocument;
    }

    /**
     * Same box-based scroll as scrollToCaret, then clampScroll.
     */
    void scrollToCaretAlt() {
        EntryTable screenPos = document.rangeOf(0, caretPosition * 1436928611, -2102392836).toPair(-1917036672);
        int lineHeight = document.maxWidth(-1976663368);
        int caretLeft = ((Integer) screenPos.first).intValue() - 10;
        int caretRight = caretLeft + 20;
        int caretTop = ((Integer) screenPos.second).intValue() - 3;
        int caretBottom = 6 + caretTop + lineHeight;
        int viewLeft = 260151395 * scrollX;
        int viewRight = viewLeft + -1873479497 * viewWidth;
        int viewTop = scrollY * -511517567;
        int viewBottom = -835445405 * viewHeight + viewTop;
        int newScrollX = scrollX * 260151395;
        int newScrollY = scrollY * -511517567;
        if (caretLeft < viewLeft) {
            newScrollX = caretLeft;
        } else if (caretRight > viewRight) {
            newScrollX = caretRight - -1873479497 * viewWidth;
        }
        if (caretTop < viewTop) {
            newScrollY = caretTop;
        } else if (caretBottom > viewBottom) {
            newScrollY = caretBottom - viewHeight * -835445405;
        }
        clampScroll(newScrollX, newScrollY, 1575822840);
    }

    public void moveCaretToLineStartD(boolean select) {
        // Moves to the start of the caret's line.
        moveCaretTo(this, (Integer) findCharBounds(caretPosition * 1436928611, 490333799).first, select, -2061863366);
    }

    public void clampWidthB() {
        scrollY = Math.min(Math.max(0, document.totalHeight(-1042880717) - -835445405 * viewHeight),
                -511517567 * scrollY + document.maxWidth(-2089387867)) * -1818918775;
    }

    /**
     * Moves to the point at the caret's x on the top edge of the view, scrollY, letting offsetAt
     * choose the index.
     */
    public void jumpPageUp(boolean select, byte guard) {
        try {
            EntryTable screenPos = document.rangeOf(0, 1436928611 * caretPosition, 363006158).toPair(-1917036672);
            moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * scrollY, 1257812737), select,
                    -1697599083);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bw(").append(')').toString());
        }
    }

    /**
     * Same test as canAddLine without a guard.
     */
    public boolean hasMultipleLinesAlt() {
        return getLineLength(this, (byte) -67) > 1;
    }

    /**
     * Same separator scan as findWordBounds, without the guard.
     */
    EntryTable findWordBoundsE(int index) {
        int length = document.length(2099053061);
        int lineStart = 0;
        int lineEnd = length;
        for (int i = index; i > 0; i--) {
            if (isSeparatorChar(document.charAt(i - 1, 1157310996).value, (byte) -34)) {
                lineStart = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            if (isSeparatorChar(document.charAt(i, 1157310996).value, (byte) -29)) {
                lineEnd = i;
                break;
            }
        }
        return new EntryTable(lineStart, lineEnd);
    }

    public void moveCaretNextAlt(boolean select) {
        // Steps one unit forward through document.offsetIndex; does nothing at the end.
        if (caretPosition * 1436928611 < document.length(1756221736)) {
            moveCaretTo(this, document.offsetIndex(caretPosition * 1436928611, 1, 1132980169), select, -1391138615);
        }
    }

    /**
     * Same guarded cut as copyOrCut: a guard at or above -634986741 returns before copying.
     */
    public void cutSelection(Clipboard clipboard, int guard) {
        try {
            if (isCaretMovableB2((byte) 1)) {
                if (guard >= -634986741) {
                    return;
                }
                copySelectionToClipboard(this, clipboard, -279638236);
                isCaretMovable(this, (byte) 45);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bs(").append(')').toString());
        }
    }

    public boolean setScrollOffsets(int scrollX, int scrollY) {
        if (!isDragging((byte) 0)) {
            selectionMode = scrollX * 344303947;
            pendingAnchor = 1632199553 * scrollY;
            return false;
        }
        int oldScrollX = 260151395 * caretPosition;
        int oldScrollY = -511517567 * blinkDelay;
        int maxScrollX = Math.max(0, TextBuffer.maxColumn(undoDocument, (byte) 45) - -1873479497 * this.scrollY + 2);
        int maxScrollY = Math.max(0, document.charCountAt(-1042880717) - this.scrollX * -835445405 + 1);
        blinkTick = Math.max(0, Math.min(maxScrollX, scrollX)) * 344303947;
        blinkTick = Math.max(0, Math.min(maxScrollY, scrollY)) * 1632199553;
        return oldScrollX != 260151395 * blinkTick || oldScrollY != selectionMode * -511517567;
    }

    boolean deleteSelectionChecked(byte guard) {
        try {
            if (!isCaretMovableB2((byte) 1)) {
                if (guard == 17) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int deleteEnd = TextBuffer.deleteRange(undoDocument, blinkTick * -1575115033, caretPosition * 1436928611,
                    -811850588);
            notifyChangeListener((byte) -44);
            clampScroll(deleteEnd, deleteEnd, 1995128110);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ao(").append(')').toString());
        }
    }

    public void moveCaretPrevWordChecked(boolean select, byte guard) {
        try {
            if (1436928611 * selectionMode > 0) {
                moveCaretTo(this, (Integer) findWordBounds(viewHeight * 1436928611 - 1, 1707585855).first, select, 25462484);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bi(").append(')').toString());
        }
    }

    public void moveCaretRightChecked(boolean select, int guard) {
        try {
            if (viewWidth * 1436928611 < document.textLength(1491730967)) {
                if (guard != -766864718) {
                    throw new IllegalStateException();
                }
                moveCaretTo(this, document.offsetIndex(selectionStart * 1436928611, 1, 1132980169), select, 195089187);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bm(").append(')').toString());
        }
    }

    public static void copySelectionStatic(TextEditor textEditor, Clipboard clipboard) {
        TextSpan selectionSpan = textEditor.document.rangeOf(textEditor.selectionStart * -1575115033,
                textEditor.caretPosition * 852588594, 1603443422);
        if (!selectionSpan.isEmpty(-2037176053)) {
            String selectionText = selectionSpan.getText(-2141069024);
            if (!selectionText.isEmpty()) {
                clipboard.setContents(new StringSelection(selectionText), null);
            }
        }
    }

    // Unlinks the first entry whose definition matches the given id.
    public static void removeEntry(EntryOwner owner, int id) {
        if (owner == null) {
            owner.update();
        }
        // The id is resolved once; entries match by identity with this definition object, not by
        // equals.
        Definition definition = DefinitionLookup.get(id, -1452154606);
        // Walks owner.entries from takeFirst through successive pollNode calls until one returns
        // null.
        for (DefinitionEntry entry = (DefinitionEntry) owner.entries.takeFirst(); entry != null;
                entry = (DefinitionEntry) owner.entries.pollNode()) {
            if (entry.definition == definition) {
                // Returns straight after unlinking, so the loop never calls pollNode() after the
                // current entry has left the list.
                entry.unlink();
                return;
            }
        }
    }

    /**
     * Guarded form of setFocusedFlag: focus is granted only when requested and editable, and
     * losing it collapses the selection onto the caret. A guard other than 1 throws on the grant
     * path and when the flag flips.
     */
    public static boolean setFocused(TextEditor textEditor, boolean focused, byte guard) {
        if (textEditor == null) {
            textEditor.setDraggingFlag(focused, guard);
        }
        try {
            boolean newFocused;
            if (focused) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                if (textEditor.editable) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    newFocused = true;
                } else {
                    newFocused = false;
                }
            } else {
                newFocused = false;
            }
            boolean changed;
            if (textEditor.focused != newFocused) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            textEditor.focused = newFocused;
            if (!textEditor.focused) {
                textEditor.setSelection(1436928611 * textEditor.caretPosition, textEditor.caretPosition * 1436928611,
                        491546083);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.aj(").append(')').toString());
        }
    }

    public void moveCaretToBottom(boolean select, int guard) {
        try {
            EntryTable screenPos = undoDocument.rangeOf(0, 1436928611 * scrollY, -143782724).toPair(-1917036672);
            moveCaretTo(this, document.offsetIndex((Integer) screenPos.second, -511517567 * blinkTick + scrollY * -835445405,
                    1972703828), select, 98836673);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bf(").append(')').toString());
        }
    }

    public void copyUndoSelection(Clipboard clipboard, int guard) {
        try {
            TextSpan selectionSpan = undoDocument.rangeOf(scrollY * -1575115033, visibleRows * 1436928611, 1573151937);
            if (!selectionSpan.isEmpty(-135581769)) {
                if (guard == 503704668) {
                    throw new IllegalStateException();
                }
                String selectionText = selectionSpan.getText(-2133461459);
                if (!selectionText.isEmpty()) {
                    if (guard == 503704668) {
                        throw new IllegalStateException();
                    }
                    clipboard.setContents(new StringSelection(selectionText), null);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bd(").append(')').toString());
        }
    }

    public boolean deleteSelectionAlt(byte guard) {
        try {
            if (!deleteSelectionChecked((byte) 1)) {
                if (guard == 17) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int deleteEnd = TextBuffer.deleteRange(document, visibleRows * -1575115033, scrollX * 1436928611, -811850588);
            notifyChangeListener((byte) -44);
            clampScroll(deleteEnd, deleteEnd, 1995128110);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.ao(").append(')').toString());
        }
    }

    public int getPendingScroll(byte guard) {
        try {
            return pendingAnchor * -511517567;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cu(").append(')').toString());
        }
    }

    public void setSelectionStartValue(int selectionStart, byte guard) {
        try {
            this.selectionStart = selectionStart * 481638001;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cg(").append(')').toString());
        }
    }

    /**
     * Returns document.currentMode.
     */
    public int getCurrentMode(int guard) {
        try {
            return document.currentMode(-1074436534);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cs(").append(')').toString());
        }
    }

    int computeRowsPerPageAlt(int guard) {
        try {
            return desiredColumn * -835445405 / undoDocument.totalHeight(-2018474048);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cv(").append(')').toString());
        }
    }

    EntryTable computeCaretCellAlt(byte guard) {
        try {
            int column = TextBuffer.columnAt(document, -1873479497 * blinkDelay, -1313506582);
            int row = TextBuffer.rowAt(undoDocument, filterMode * -835445405, (byte) 0);
            return new EntryTable(column, row);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.dk(").append(')').toString());
        }
    }

    void advanceTimerAlt() {
        wrapWidth = (-413217807 * pendingAnchor + 1) % 60 * -2147171055;
        if (1561699765 * caretPosition > 0) {
            pendingAnchor = filterMode - 1461438113;
        }
    }

    public boolean setDraggingFlag(boolean active, byte guard) {
        try {
            boolean newValue;
            if (active) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                if (dragging) {
                    if (guard != 1) {
                        throw new IllegalStateException();
                    }
                    newValue = true;
                } else {
                    newValue = false;
                }
            } else {
                newValue = false;
            }
            boolean changed;
            if (dragging != newValue) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            dragging = newValue;
            if (!editable) {
                isValidCell(1436928611 * wrapWidth, caretPosition * 1436928611, 491546083);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.aj(").append(')').toString());
        }
    }

    public void moveCaretToWordEnd(boolean select) {
        moveCaretTo(this, (Integer) findWordBounds(blinkDelay * 1436928611, -290666808).second, select, -958587369);
    }

    public void moveCaretToNextWord(boolean select) {
        if (selectionMode * 1436928611 < undoDocument.maxWidth(1930132257)) {
            moveCaretTo(this, (Integer) findWordBounds(wrapWidth * 1436928611 + 1, 2059909366).first, select, 1185158433);
        }
    }

    public void moveCaretToNextWordEnd(boolean select) {
        if (visibleRows * 1436928611 < undoDocument.currentMode(2026259793)) {
            moveCaretTo(this, (Integer) findWordBounds(wrapWidth * 1436928611 + 1, -494198000).second, select, 1786843136);
        }
    }

    /**
     * Moves forward by one page of rows for the given editor; does nothing at the end.
     */
    public static void pageDownStatic(TextEditor textEditor, boolean select) {
        if (1436928611 * textEditor.caretPosition < textEditor.document.length(1625215114)) {
            int step = computeColumnWidth(textEditor, -1757783618);
            moveCaretTo(textEditor, textEditor.document.offsetIndex(1436928611 * textEditor.caretPosition, step, 1132980169),
                    select, -1548039736);
        }
    }

    /**
     * True when charCountAt reports more than 1; a guard at or below 1 throws in that case, as in
     * canAddLine.
     */
    public boolean hasMultipleLinesChecked(byte guard) {
        try {
            boolean multiple;
            if (getLineLength(this, (byte) -84) > 1) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                multiple = true;
            } else {
                multiple = false;
            }
            return multiple;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cf(").append(')').toString());
        }
    }

    public void moveCaretToScrollPosition(boolean select, byte guard) {
        try {
            EntryTable screenPos = document.rangeOf(0, 1436928611 * scrollX, 363006158).toPair(-1917036672);
            moveCaretTo(this, document.offsetAt((Integer) screenPos.first, -511517567 * viewWidth, 1257812737), select,
                    -1697599083);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bw(").append(')').toString());
        }
    }

    public void deleteWordForward(int guard) {
        try {
            if (!isCaretMovable(this, (byte) -38)) {
                if (guard == 12237498) {
                    throw new IllegalStateException();
                }
                if (caretPosition * 1436928611 < undoDocument.contentLength(1934694469)) {
                    EntryTable wordBounds = findWordBounds(1436928611 * pendingAnchor, 1339139143);
                    int deleteEnd = TextBuffer.deleteRange(undoDocument, 1436928611 * blinkTick, (Integer) wordBounds.first,
                            -811850588);
                    notifyChangeListener((byte) -38);
                    isValidCell(deleteEnd, deleteEnd, 1127834188);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.av(").append(')').toString());
        }
    }

    public void recenterView() {
        EntryTable screenPos = document.rangeOf(0, visibleRows * 1436928611, 1387205436).toPair(-1917036672);
        int lineHeight = document.maxWidth(-2146599496);
        int caretLeft = ((Integer) screenPos.second).intValue() - 10;
        int caretRight = caretLeft + 20;
        int caretTop = ((Integer) screenPos.second).intValue() - 3;
        int caretBottom = 6 + caretTop + lineHeight;
        int viewLeft = 260151395 * scrollX;
        int viewRight = viewLeft + -1873479497 * pendingAnchor;
        int viewTop = visibleRows * -511517567;
        int viewBottom = -835445405 * selectionMode + viewTop;
        int newScrollX = visibleRows * 260151395;
        int newScrollY = selectionStart * -511517567;
        if (caretLeft < viewLeft) {
            newScrollX = caretLeft;
        } else if (caretRight > viewRight) {
            newScrollX = caretRight - -1873479497 * visibleRows;
        }
        if (caretTop < viewTop) {
            newScrollY = caretTop;
        } else if (caretBottom > viewBottom) {
            newScrollY = caretBottom - selectionStart * -835445405;
        }
        setSelection(newScrollX, newScrollY, 1089781949);
    }

    void moveCaretToChecked(int index, boolean select, int guard) {
        try {
            if (select) {
                setSelection(wrapWidth * -1575115033, index, -247113580);
            } else {
                setSelection(index, index, -23775211);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.cn(").append(')').toString());
        }
    }

    /**
     * Passes width to the second buffer's setWidth; the live buffer keeps its own width.
     */
    public void setUndoWidth(int width) {
        undoDocument.setWidth(width, 158621379);
    }

    public void moveCaretPrevWordEnd(boolean select, byte guard) {
        try {
            if (1436928611 * scrollX > 0) {
                moveCaretTo(this, (Integer) findWordBounds(selectionStart * 1436928611 - 1, 1707585855).second, select,
                        25462484);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("od.bi(").append(')').toString());
        }
    }
}
