/*
 * Holds one static FontMetrics, which is null until something assigns it.
 */
package unnamed;

import java.awt.FontMetrics;

/**
 * The metrics of the loading screen's font, kept while that font is in use (GameAppletShell).
 */
public class SharedState {

   static FontMetrics metrics;
}
