/*
 * Pairs each snackbar text style with its line limit, kept in maxLines.
 */
package app.ui.swipe;

/** How many lines a snackbar's message may take. */
public enum TextStyle {
    SINGLE_LINE(1),
    MULTI_LINE(5);

    final int maxLines;

    TextStyle(int maxLines) {
        this.maxLines = maxLines;
    }
}
