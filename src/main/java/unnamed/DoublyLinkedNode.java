/*
 * A doubly linked list node with a long hash. remove, unlink and detach all perform the same
 * splice, and the static helpers read packet bytes and fetch a shell's clipboard.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

public class DoublyLinkedNode extends Node {

    public DoublyLinkedNode prev;

    public long hash;

    public DoublyLinkedNode next;

    /**
     * Passes each nonzero unsigned byte read from buf to checker.decodeOpcode. The terminating
     * zero is consumed but not decoded.
     */
    public static void drainReader(ModelChecker checker, PacketBuffer2 buf) {
       if(checker == null){
         checker.decode(buf);
       }


        // Reads opcodes until the terminating zero.
        while (true) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -30);
            if (0 == opcode) {
                break;
            }
            checker.decodeOpcode(buf, opcode, 1920155433);
        }


    }

    public DoublyLinkedNode getNext() {
         return this.next;
    }

    public static Clipboard getClipboard(GameAppletShell shell) {
         return shell.clipboard;
    }

    public void remove() {
        this.unlink();
    }

    /**
     * A null prev marks the node as already unlinked, so repeated calls do nothing. A node whose
     * prev is set must also have next set, or the splice throws NullPointerException.
     */
    public void unlink() {
        if (this.prev == null) {
           return;
        } else {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
        }
    }

    public static byte readByte(PacketBuffer2 buf) {
        if (buf == null) {
            return buf.readByte();
        } else {
            return buf.data[(buf.position += 1396955417) * -1275301079 - 1];
        }
    }

    public void detach() {
        if (this.prev == null) {
            return;
        }

        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
    }
}
