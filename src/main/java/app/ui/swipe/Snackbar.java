/*
 * Wraps a material Snackbar built from a SnackbarBuilder. make reads the builder's fields,
 * attaches the snackbar to the activity's content view and applies the line limit. The action is
 * added only when there is action text. The builder object stays referenced by the click handler.
 */
package app.ui.swipe;

import android.view.View;
import android.widget.TextView;

/**
 * A material Snackbar on the activity's content view, made from a SnackbarBuilder.
 */
public class Snackbar {

    private final com.google.android.material.snackbar.Snackbar snackbar;

    private Snackbar(com.google.android.material.snackbar.Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static Snackbar make(final SnackbarBuilder builder) {
        // Anchoring to android.R.id.content means the builder's activity must already have its
        // content set.
        View content = builder.activity.findViewById(android.R.id.content);
        com.google.android.material.snackbar.Snackbar snackbar =
                com.google.android.material.snackbar.Snackbar.make(content, builder.message, builder.duration.value);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The style's maxLines caps the message text, so SINGLE_LINE cuts a long message to one
        // line.
        text.setMaxLines(builder.style.maxLines);
        // Without action text no action button appears, and any listener is ignored.
        if (builder.actionText != null) {
            snackbar.setAction(builder.actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the action is tapped, not when make runs, so a
                    // listener set on the builder afterwards still fires.
                    if (builder.actionListener != null) builder.actionListener.onAction(builder);
                }
            });
        }
        return new Snackbar(snackbar);
    }

    public void show() {
        snackbar.show();
    }
}
