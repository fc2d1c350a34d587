/*
 * Steps linearly between sample points in 15-bit fixed point, one tick per call, and forwards an
 * editor state to its document.
 */
package unnamed;

public interface SoundHelper {
    static int interpolateSample(SampleStream stream, int rate) {
        if (null == stream) {
            return stream.nextSample(rate);
        } else {
            // At a segment end, jumps to the current point, advances the index (clamped to the
            // last point) and derives the next end from offsets.
            if (stream.elapsed >= stream.segmentLength) {
                stream.value = stream.samples[stream.sampleIndex++] << 15;

                if (stream.sampleIndex >= stream.sampleCount) {
                    stream.sampleIndex = stream.sampleCount - 1;
                }

                stream.segmentLength = (int) (stream.offsets[stream.sampleIndex] / 65536.0 * rate);

                if (stream.segmentLength > stream.elapsed) {
                    // Spreads the gap over the remaining ticks: from 0 toward sample 2 over 4
                    // ticks, step is 16384.
                    stream.step = ((stream.samples[stream.sampleIndex] << 15) - stream.value) / (stream.segmentLength - stream.elapsed);
                }
            }

            stream.value += stream.step;
            ++stream.elapsed;
            // Returns the value from before this tick's step.
            return stream.value - stream.step >> 15;
        }
    }

    static void setState(TextEditor editor, int state) {
        if (null == editor) {
            editor.scrollToRow(state);
        }

        editor.document.applyState(state, -1894845954);
    }
}
