/*
 * Collects what a Snackbar shows. The setters chain and fill package-private fields, and
 * Snackbar.make reads those fields directly. Defaults are a single line, an empty message, a short
 * duration and no action.
 */
package app.ui.swipe;

import android.app.Activity;

/**
 * What a Snackbar shows: message, style, duration and an optional action.
 */
public class SnackbarBuilder {

    public enum Duration {
        LENGTH_SHORT(com.google.android.material.snackbar.Snackbar.LENGTH_SHORT),
        LENGTH_INDEFINITE(com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);

        /**
         * The material Snackbar duration constant that make passes on.
         */
        final int value;

        Duration(int value) {
            this.value = value;
        }
    }

    final Activity activity;
    /**
     * The defaults mean a builder with only a message shows one short, single-line snackbar.
     */
    TextStyle style = TextStyle.SINGLE_LINE;
    String message = "";
    Duration duration = Duration.LENGTH_SHORT;
    /**
     * Stays null unless set, and null means no action button is added.
     */
    String actionText;
    ActionListener actionListener;

    private SnackbarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static SnackbarBuilder create(Activity activity) {
        return new SnackbarBuilder(activity);
    }

    public SnackbarBuilder setStyle(TextStyle style) {
        this.style = style;
        return this;
    }

    public SnackbarBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public SnackbarBuilder setDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarBuilder setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public SnackbarBuilder setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }
}
