/*
 * Holds size constants and a label, and setActiveState installs the given archive as
 * ArchiveHolder.current, ignoring its dummy argument.
 */
package unnamed;

public class Config
{

	public static final int BYTE_SIZE = 8;

	public static final int WORD_SIZE = 4;

	public static final int SHORT_SIZE = 10;

	public static final int INT_SIZE = 14;

	public static final int LONG_SIZE = 15;

	/**
	 * Masks the low 32 bits of a long.
	 */
	static final long UINT_MASK = 4294967295L;

	static String label;

	public static void setActiveState(Archive archive, int dummy)
	{
		try
		{
			ArchiveHolder.current = archive;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "py.ap(" + ')');
		}
	}

	public static void checkKeyboardIdle(client runEvery100ms)
	{
		if (runEvery100ms == null)
		{
			runEvery100ms.getKeyboardIdleTicks();
		}
	}

	/**
	 * Always throws, so the class cannot be instantiated.
	 */
	Config() throws Throwable
	{
		throw new Error();
	}

}
