package unnamed;

/**
 * The empty base that PacketBuffer2 extends; it holds nothing of its own.
 */
public class BaseSoundObject {
}
