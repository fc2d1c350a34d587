/*
 * Circular doubly linked list of Node built on a sentinel, whose next is the head and whose prev
 * is the tail. Every add method appends at the tail, whatever its name. The head methods return
 * the head without removing it and park cursor on the node after it; the cursor methods then walk
 * forward one node per call, returning null and clearing cursor at the sentinel.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class NodeDeque implements Deque
{

	/**
	 * Points to itself in both directions while the deque is empty.
	 */
	Node sentinel = new Node();

	Node cursor;

	public void linkLastAlt(Node node)
	{
		// An already linked node is first removed from its current list, else its old neighbours
		// would keep pointing at it.
		if (node.prev != null)
		{
			Node.unlink(node);
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		// Example: with A as the tail, these two lines set A.next and sentinel.prev to the new
		// node.
		node.prev.next = node;
		node.next.prev = node;
	}

	@Override
	public void clear()
	{
		Iterator iterator = this.iterator();
		while (iterator.hasNext())
		{
			iterator.next();
			iterator.remove();
		}
	}

	public static Node takeHeadNode(NodeDeque deque)
	{
		Node root;
		Node head;
		root = deque.sentinel;
		head = root.next;
		// Empty deque: returns null and clears cursor.
		if (head == deque.sentinel)
		{
			deque.cursor = null;
			return null;
		} else
		{
			deque.cursor = head.next;
			return head;
		}
	}

	public void appendNode(Node entry)
	{
		this.addFirst(entry);
	}

	public NodeDeque()
	{
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	@Override
	public void addLast(Object value)
	{
		// Only Node values are accepted; any other object throws ClassCastException.
		this.appendNode((Node) value);
	}

	public Node takeNextNode()
	{
		// Precondition: a head method must have set cursor first; with cursor null, node.next
		// throws NullPointerException.
		Node node = this.cursor;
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

	public Node takeNextNodeAlt()
	{
		Node node = this.cursor;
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

	/**
	 * Appends at the tail despite its name, with the same steps as linkLast.
	 */
	public void addFirst(Node node)
	{
		if (node.prev != null)
		{
			Node.unlink(node);
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void linkLast(Node node)
	{
		if (node.prev != null)
		{
			Node.unlink(node);
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	@Override
	public Iterator iterator()
	{
		return new LinkedIterator(this);
	}

	public Node pollHead()
	{
		Node root;
		Node head;
		root = this.sentinel;
		head = root.next;
		if (head == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = head.next;
			return head;
		}
	}

	public static void setPosition(Route route, int x, int y)
	{
		if (route == null)
		{
			route.update(x);
		} else
		{
			route.x = x * -905566715;
			route.y = y * -1276439883;
		}
	}

	/**
	 * Returns the head, not the tail, exactly as pollHead does.
	 */
	public Node pollTail()
	{
		Node root;
		Node head;
		root = this.sentinel;
		head = root.next;
		if (head == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = head.next;
			return head;
		}
	}

	public Node pollTailAlt()
	{
		Node root;
		Node head;
		root = this.sentinel;
		head = root.next;
		if (head == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = head.next;
			return head;
		}
	}

	public Node pollTailBoth()
	{
		Node root;
		Node head;
		root = this.sentinel;
		head = root.next;
		if (head == this.sentinel)
		{
			this.cursor = null;
			return null;
		} else
		{
			this.cursor = head.next;
			return head;
		}
	}

	public Node takeCursorNode()
	{
		Node node = this.cursor;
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

}
