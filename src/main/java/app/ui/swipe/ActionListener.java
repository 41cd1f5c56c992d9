/*
 * A callback invoked with the builder whose snackbar action was tapped.
 */
package app.ui.swipe;

/** Called when the snackbar's action is tapped. */
public interface ActionListener {
    void onAction(SnackbarBuilder source);
}
