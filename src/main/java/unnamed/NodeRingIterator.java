/*
 * Iterates an IntrusiveList from its head toward the sentinel, with the same end and removal rules
 * as NodeListIterator. setList, setListAlt and rebind each retarget the iterator and restart it
 * through reset.
 */
package unnamed;

import java.util.Iterator;

public class NodeRingIterator implements Iterator
{

	IntrusiveList list;

	Node next;

	Node last = null;

	void setList(IntrusiveList list)
	{
		this.list = list;
		this.reset();
	}

	public void removeCurrent()
	{
		if (this.last == null)
		{
			throw new IllegalStateException();
		} else
		{
			this.last.unlinkNode();
			this.last = null;
		}
	}

	void reset()
	{
		// With no list, next stays null, so hasNext reports false.
		this.next = this.list != null ? this.list.sentinel.next : null;
		this.last = null;
	}

	@Override
	public Object next()
	{
		Node node = this.next;
		if (node == this.list.sentinel)
		{
			// Reaching the sentinel returns null and nulls next, which hasNext then treats as
			// exhausted.
			node = null;
			this.next = null;
		} else
		{
			this.next = node.next;
		}

		this.last = node;
		return node;
	}

	@Override
	public boolean hasNext()
	{
		// The null test covers both a finished walk and an iterator with no list.
		return this.next != this.list.sentinel && this.next != null;
	}

	@Override
	public void remove()
	{
		if (this.last == null)
		{
			throw new IllegalStateException();
		} else
		{
			// Unlinking the returned node does not affect next, which already points past it.
			this.last.unlinkNode();
			this.last = null;
		}
	}

	public boolean hasMoreNodes()
	{
		return this.next != this.list.sentinel && this.next != null;
	}

	void setListAlt(IntrusiveList list)
	{
		this.list = list;
		this.reset();
	}

	public static Object nextStatic(NodeRingIterator iterator)
	{
		Node node = iterator.next;
		if (node == iterator.list.sentinel)
		{
			node = null;
			iterator.next = null;
		} else
		{
			iterator.next = node.next;
		}

		iterator.last = node;
		return node;
	}

	NodeRingIterator(IntrusiveList list)
	{
		this.setList(list);
	}

	public boolean hasRemaining()
	{
		return this.next != this.list.sentinel && this.next != null;
	}

	public static void removeStatic(NodeRingIterator iterator)
	{
		if (iterator.last == null)
		{
			throw new IllegalStateException();
		} else
		{
			iterator.last.unlinkNode();
			iterator.last = null;
		}
	}

	void rebind(IntrusiveList list)
	{
		this.list = list;
		this.reset();
	}

	void resetAlt()
	{
		this.next = this.list != null ? this.list.sentinel.next : null;
		this.last = null;
	}

}
