/*
 * Circular doubly linked list of DoublyLinkedNode around a sentinel, whose next is the head and
 * prev the tail. takeHead, takeFirst and takeLeading unlink and return the head. nextAfter,
 * seekNode and the wrappers takeOldest, takeRecent and takeTail return a node without unlinking it
 * and set cursor for the takeCursor family, which walks forward one node per call. Every insert
 * unlinks a node that is already in a list before relinking it, and resetBuffers is a separate
 * helper that empties a Grid.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class NodeList implements Iterable
{

	public DoublyLinkedNode sentinel = new DoublyLinkedNode();

	/**
	 * Next node for the cursor walk; null once the walk reaches the sentinel, and a cursor step
	 * taken while it is null throws NullPointerException.
	 */
	DoublyLinkedNode cursor;

	public Iterator newIterator()
	{
		return new NodeListIterator(this);
	}

	public DoublyLinkedNode takeHead()
	{
		DoublyLinkedNode root;
		DoublyLinkedNode head;
		root = this.sentinel;
		head = root.next;
		if (head == sentinel)
		{
			return null;
		} else
		{
			// Unlinked before return, so the list shrinks by one; nextAfter, by contrast, leaves
			// the node in place.
			head.unlink();
			return head;
		}
	}

	public NodeList()
	{
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	/**
	 * Places node directly after anchor; linkAfter and linkBefore do exactly the same.
	 */
	public static void insertAfter(DoublyLinkedNode node, DoublyLinkedNode anchor)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = anchor;
		// Read after node.prev is set but before anchor.next changes, so it still holds anchor's
		// old successor.
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	@Override
	public Iterator iterator()
	{
		return new NodeListIterator(this);
	}

	public Iterator newIteratorAlt()
	{
		return new NodeListIterator(this);
	}

	public static DoublyLinkedNode nextAfter(NodeList list, DoublyLinkedNode start)
	{
		DoublyLinkedNode node;
		if (list == null)
		{
			list.seekPrevious(start);
		}
		if (start == null)
		{
			// A null start means begin at the head. Example: for a list A, B, nextAfter(list,
			// null) returns A with cursor at B; takeCursor then returns B, and the next call
			// returns null and clears cursor.
			node = list.sentinel.next;
		} else
		{
			node = start;
		}
		// Also taken for an empty list with a null start, which gives null.
		if (node == list.sentinel)
		{
			list.cursor = null;
			return null;
		} else
		{
			list.cursor = node.next;
			return node;
		}
	}

	public static void linkAfter(DoublyLinkedNode node, DoublyLinkedNode anchor)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public DoublyLinkedNode takeFirst()
	{
		DoublyLinkedNode root;
		DoublyLinkedNode head;
		root = this.sentinel;
		head = root.next;
		if (head == sentinel)
		{
			return null;
		} else
		{
			head.unlink();
			return head;
		}
	}

	public void clearAll()
	{
		// Unlinks the head until the sentinel points to itself.
		while (this.sentinel.next != this.sentinel)
		{
			this.sentinel.next.unlink();
		}
	}

	public void linkFirst(DoublyLinkedNode node)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		// Appends at the tail despite the name.
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public DoublyLinkedNode takeLeading()
	{
		DoublyLinkedNode root;
		DoublyLinkedNode head;
		root = this.sentinel;
		head = root.next;
		if (head == sentinel)
		{
			return null;
		} else
		{
			head.unlink();
			return head;
		}
	}

	public static DoublyLinkedNode takeCursorStatic(NodeList list)
	{
		DoublyLinkedNode node = list.cursor;
		if (node == list.sentinel)
		{
			list.cursor = null;
			return null;
		} else
		{
			list.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode takeCursor()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode takeOldest()
	{
		// Returns the head without unlinking it, as takeRecent and takeTail do.
		return nextAfter(this, null);
	}

	public static DoublyLinkedNode nextAfterAlt(NodeList list, DoublyLinkedNode start)
	{
		DoublyLinkedNode node;
		if (list == null)
		{
			return list.takeTail();
		}
		if (start == null)
		{
			node = list.sentinel.next;
		} else
		{
			node = start;
		}
		if (node == list.sentinel)
		{
			list.cursor = null;
			return null;
		} else
		{
			list.cursor = node.next;
			return node;
		}
	}

	public void appendNode(DoublyLinkedNode node)
	{
		linkLast(node);
	}

	public DoublyLinkedNode takeRecent()
	{
		return nextAfter(this, null);
	}

	public void linkLast(DoublyLinkedNode node)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	DoublyLinkedNode seekNode(DoublyLinkedNode start)
	{
		DoublyLinkedNode node;
		if (start == null)
		{
			node = this.sentinel.next;
		} else
		{
			node = start;
		}
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode takeCursorAlt()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public static void linkBefore(DoublyLinkedNode node, DoublyLinkedNode anchor)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public DoublyLinkedNode takeNext()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode takeFollowing()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode takeSubsequent()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = node.next;
			return node;
		}
	}

	DoublyLinkedNode seekPrevious(DoublyLinkedNode start)
	{
		DoublyLinkedNode node;
		if (start == null)
		{
			node = this.sentinel.next;
		} else
		{
			node = start;
		}
		if (node == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			// Unlike seekNode, cursor goes to the node before the result, yet the takeCursor
			// methods still step forward by next from there.
			this.cursor = node.prev;
			return node;
		}
	}

	public void drainNodes()
	{
		while (this.sentinel.next != this.sentinel)
		{
			// The loop ends only because detach removes the head from this list on each pass.
			this.sentinel.next.detach();
		}
	}

	public DoublyLinkedNode takeTail()
	{
		return nextAfter(this, null);
	}

	public static void resetBuffers(Grid grid)
	{
		if (grid == null)
		{
			grid.refresh();
		}
		// Every slot is reset to zero or null, and queuedCount to 0, before the zones are cleared.
		Arrays.fill(grid.counts, 0);
		Arrays.fill(grid.entries, (Object) null);
		Arrays.fill(grid.records, (Object) null);
		Arrays.fill(grid.handles, (Object) null);
		Arrays.fill(grid.instances, (Object) null);
		Arrays.fill(grid.bindings, (Object) null);
		Arrays.fill(grid.attachments, (Object) null);
		Arrays.fill(grid.references, (Object) null);
		Arrays.fill(grid.queued, (Object) null);
		grid.queuedCount = 0;
		Arrays.fill(grid.overlays, (Object) null);

		// zones cover 8x8 cells of the grid
		for (int zoneX = 0; zoneX < grid.width >> 3; ++zoneX)
		{
			for (int zoneY = 0; zoneY < grid.height >> 3; ++zoneY)
			{
				PendingState state = grid.zones[zoneX][zoneY];
				state.listA.clear();
				state.listB.clear();
			}
		}

	}

	public void clearNodes()
	{
		while (this.sentinel.next != this.sentinel)
		{
			// Unlinks from the tail end, whereas clearAll takes the head.
			this.sentinel.prev.unlink();
		}
	}

}
