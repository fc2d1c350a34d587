/*
 * It has a single method, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * The work an AsyncLoader runs on its thread: given the loader's source buffer, it returns the
 * buffer that AsyncLoader.getResult hands back.
 */
public interface LoadListener {

	PacketBuffer2 loaded(PacketBuffer2 source);
}
