/*
 * Runs item containers end to end: a container packet dispatched through the test host fills the
 * static containers table, and the host's ItemContainer view and the ItemContainerStore static
 * lookups then read the same slots. setUp attaches the host again and replaces
 * ItemContainerStore.containers with a fresh 32-bucket NodeList2 before each test, so no container
 * carries over from an earlier test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The item containers: the container packet through the client's dispatch into the containers
 * table, the host reading them through the client, and the slot rules.
 */
class ItemContainerTest {

	@BeforeEach
	void setUp() {
		TestHost.attach();
		// Replacing the shared static table is what lets container 93 start out missing in every
		// test.
		ItemContainerStore.containers = new NodeList2(32);
	}

	@Test
	void containerPacketFillsTheContainerTheHostReads() {
		assertNull(ClientHolder.instance.getItemContainer(93));
		// The container id, then an item id and a quantity a slot.
		byte[] body = new DefinitionsTest.Out().s(93).i(995, 1000, -1, 0, 4151, 1, 995, 5).bytes();
		// Traced, the body gives slots 0 to 3 as (995, 1000), (-1, 0), (4151, 1) and (995, 5):
		// size 4, count 3 non-empty slots, and a 995 total of 1000 + 5 = 1005.
		assertTrue(TestHost.dispatch(40, body));
		// This reference is read again after the resend below, so those later checks show the view
		// follows the table's current contents rather than a copy taken here.
		ItemContainer container = ClientHolder.instance.getItemContainer(93);
		assertEquals(93, container.getId());
		assertEquals(4, container.size());
		assertEquals(3, container.count());
		Item[] items = container.getItems();
		assertEquals(4151, items[2].getId());
		assertEquals(1000, items[0].getQuantity());
		// Slot 1 holds id -1, the empty mark: getItems still gives an Item for it, while getItem
		// gives null for the same slot.
		assertEquals(-1, items[1].getId());
		assertNull(container.getItem(1));
		assertEquals(5, container.getItem(3).getQuantity());
		assertEquals(2, container.find(4151));
		assertTrue(container.contains(995));
		// count with an id sums that id's quantities over every slot it fills, here slots 0 and 3.
		assertEquals(1005, container.count(995));
		assertEquals(1005, ItemContainerStore.sumItemQuantity(93, 995));
		assertEquals(4151, ItemContainerStore.getItemIdAt(93, 2));

		// Sent again, the packet is the whole container: the slots it no longer lists are empty.
		TestHost.dispatch(40, new DefinitionsTest.Out().s(93).i(995, 5).bytes());
		// Only slot 0 is listed now, so count falls from 3 to 1 and the 995 total from 1005 to 5.
		assertEquals(1, container.count());
		assertEquals(5, container.count(995));
	}

	@Test
	void slotsGrowWithEmptyGapsAndCountAcrossSlots() {
		// Writing slot 3 of a container that does not exist yet creates container 94 with four
		// slots; slots 0 to 2 are the gaps, id -1 and amount 0.
		ItemContainerStore.setItemAt(94, 3, 10, 2);
		ItemContainer container = ClientHolder.instance.getItemContainer(94);
		assertEquals(4, container.size());
		assertEquals(1, container.count());
		for (int slot = 0; slot < 3; ++slot) {
			assertEquals(-1, ItemContainerStore.getItemIdAt(94, slot));
			assertEquals(0, ItemContainerStore.getSlotAmount(94, slot));
			assertNull(container.getItem(slot));
		}
		// A slot past the end (4 of a four-slot container) and a container never created (95) give
		// null or -1 rather than failing.
		assertNull(container.getItem(4));
		assertEquals(-1, ItemContainerStore.getItemIdAt(94, 4));
		assertEquals(-1, ItemContainerStore.getItemIdAt(95, 0));

		// Single items and stacks of the same item in several slots all count.
		ItemContainerStore.setItemAt(94, 0, 10, 1);
		ItemContainerStore.setItemAt(94, 1, 10, 1);
		// Slot 4 grows the container to five slots; with slot 3 still holding 2, the total for id
		// 10 is 1 + 1 + 2 + 20 = 24.
		ItemContainerStore.setItemAt(94, 4, 10, 20);
		assertEquals(24, container.count(10));
		assertEquals(24, ItemContainerStore.sumItemQuantity(94, 10));
		// The empty-slot id counts nothing.
		assertEquals(0, ItemContainerStore.sumItemQuantity(94, -1));
	}
}
