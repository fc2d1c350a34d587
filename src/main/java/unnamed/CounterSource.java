/*
 * A public counter that starts at zero and goes up by one with each refresh call.
 */
package unnamed;

/**
 * A count that FrameTimer.getCounter reads; refresh counts one more.
 */
public class CounterSource {

	public int counter;

	public void refresh() {
		++this.counter;
	}
}
