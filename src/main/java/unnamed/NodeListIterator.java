/*
 * Iterates a NodeList from the head toward the sentinel, remembering the last node returned so
 * that it can be unlinked. Removal does not disturb the walk, because cursor has already moved
 * past the returned node. resample is a standalone helper that stretches or shrinks an int array.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator implements Iterator
{

	DoublyLinkedNode cursor;

	DoublyLinkedNode lastReturned = null;

	NodeList owner;

	@Override
	public Object next()
	{
		DoublyLinkedNode node = this.cursor;
		// At the end, returns null rather than throwing NoSuchElementException.
		if (node == this.owner.sentinel)
		{
			node = null;
			this.cursor = null;
		} else
		{
			this.cursor = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	public void removeLast()
	{
		// Each returned node can be removed once; a second call before the next next throws.
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		} else
		{
			this.lastReturned.unlink();
			this.lastReturned = null;
		}
	}

	@Override
	public boolean hasNext()
	{
		return this.cursor != this.owner.sentinel;
	}

	public static int[] resample(ResamplerContext context, int[] samples, int count)
	{
		if (context == null)
		{
			context.getBaseline();
		}
		if (count == 0)
		{
			return null;
		} else
		{
			int[] result = new int[count];
			// Nearest-lower sampling: for 4 samples and count 2, step is 2.0 and picks indices 0
			// and 2; for 2 samples and count 4, step is 0.5 and picks 0, 0, 1, 1.
			float step = (float) samples.length / (float) count;

			for (int i = 0; i < count; ++i)
			{
				int sourceIndex = (int) ((float) i * step);
				result[i] = samples[sourceIndex];
			}

			return result;
		}
	}

	public Object nextNode()
	{
		DoublyLinkedNode node = this.cursor;
		if (node == this.owner.sentinel)
		{
			node = null;
			this.cursor = null;
		} else
		{
			this.cursor = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	@Override
	public void remove()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		} else
		{
			this.lastReturned.unlink();
			this.lastReturned = null;
		}
	}

	public boolean hasMoreNodes()
	{
		return this.cursor != this.owner.sentinel;
	}

	NodeListIterator(NodeList owner)
	{
		this.owner = owner;
		this.cursor = this.owner.sentinel.next;
		this.lastReturned = null;
	}

	public void removeLastReturned()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		} else
		{
			this.lastReturned.unlink();
			this.lastReturned = null;
		}
	}

}
