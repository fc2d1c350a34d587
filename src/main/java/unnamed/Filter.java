/*
 * Holds the state of a resampling filter: a kernel with one row of taps per phase offset, and two
 * scaled counts of output and input samples per cycle.
 */
package unnamed;

/**
 * A polyphase resampling filter, applied by LinkedTable.applyFilter: it turns period input
 * samples into phase output samples, spreading each input over 14 outputs with the taps of the
 * kernel row for the current phase offset (period rows of 14 taps). No kernel means no change.
 * phase is stored times -207658861 and period times 1776884173 (read back times -545473125 and
 * -364807419).
 */
public class Filter {

	int[][] kernel;

	int phase;

	int period;
}
