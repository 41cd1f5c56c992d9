package app.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that lets the user swipe the touched view horizontally to dismiss it,
 * fading a background view along with the swipe, and reports the dismissal through
 * {@link #callbacks}. If the view is not swiped or flung far enough, it animates back
 * to its original position.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    private final View backgroundView;
    private final Object token;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of the view for which it was created.
     */
    public interface Callbacks {
        /**
         * Called to notify the client layer that the view has been successfully dismissed.
         *
         * @param view  The view that has been dismissed.
         * @param token The optional token passed to this object's constructor.
         */
        void onDismiss(View view, Object token);

        /**
         * Called to check if the given view can be dismissed.
         *
         * @return true if the view can be dismissed
         */
        boolean canDismiss(Object token);

        /**
         * Called with true when a swipe may start and with false when the finger is lifted or the
         * gesture is cancelled.
         */
        void setPaused(boolean value);
    }

    // Cached ViewConfiguration and system-wide constant values
    private int viewWidth = 1;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    // Fixed properties
    private Callbacks callbacks;

    // Transient properties
    private float downX;
    private float downY;
    private float translationX;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    private int dragSlop;

    /**
     * Constructs a new swipe-to-dismiss touch listener.
     *
     * @param backgroundView The view that fades out together with the swiped view.
     * @param token          The object passed back to the callbacks.
     * @param callbacks      The callback to trigger when the user has indicated that she would like to
     *                       dismiss the view.
     */
    public SwipeDismissTouchListener(View backgroundView, Object token, Callbacks callbacks) {
        // ViewConfiguration and the short animation time are both read from backgroundView's
        // context, so backgroundView must not be null.
        ViewConfiguration vc = ViewConfiguration.get(backgroundView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The platform minimum fling speed is multiplied by 16. A fling must be far faster than a
        // normal fling to dismiss; slower releases need the half-width drag instead.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = backgroundView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.backgroundView = backgroundView;
        this.token = token;
        this.callbacks = callbacks;
    }

    /**
     * Reached only from the background fade's end listener, so the client learns of the dismissal
     * after animationDuration, not when the finger lifts.
     */
    private void notifyDismissed(View downView) {
            callbacks.onDismiss(downView, token);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(translationX, 0);

        // viewWidth starts at 1 and is read from the view while it is below 2, so a width of 0
        // reported before layout is read again on a later event.
        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                // Tracking starts only when the client allows dismissal. Otherwise velocityTracker
                // stays null and every later event of this gesture falls through.
                if (callbacks.canDismiss(token)) {
                    callbacks.setPaused(true);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // Returning false lets the view still receive the down event, so its own click
                // handling works until a swipe is recognised.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                callbacks.setPaused(false);

                // A cancelled gesture springs the view and background back to full opacity and
                // position, and resets the transient state.
                view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(animationDuration)
                        .setListener(null);
                this.backgroundView.animate().alpha(1).setDuration(animationDuration);
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                callbacks.setPaused(false);
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Units of 1000 give pixels per second, the same unit as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dismissing by distance needs more than half the width, e.g. deltaX above 540 for
                // a 1080-pixel view. Otherwise a fling can dismiss if it is within the speed
                // limits, more horizontal than vertical, and in the drag direction.
                if (Math.abs(deltaX) > viewWidth /2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Both views fade out, but only the background animation carries the listener that
                // reports the dismissal.
                if (dismiss) {
                    // dismiss
                    view.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(null);
                    backgroundView.animate()
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    notifyDismissed(view);
                                }
                            });
                } else if (swiping) {
                    // cancel
                    view.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                    backgroundView.animate()
                            .alpha(1)
                            .setDuration(animationDuration);
                }
                // The tracker is released and the swipe state reset on every tracked up, whether
                // or not the view was dismissed.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                translationX = 0;
                downX = 0f;
                downY = 0f;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once the horizontal move exceeds touch slop and the vertical move
                // is under half of it: with deltaX 40, deltaY must stay below 20. Once set,
                // swiping stays true until up or cancel.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // Subtracting the slop in the drag's direction keeps the view from jumping by
                    // the slop distance when the swipe begins.
                    dragSlop = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops a parent, such as a scrolling list, from taking the rest of the
                    // gesture.
                    if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // The view receives a cancel built from this move so it drops its pressed or
                    // long-press state. The copy is recycled right after.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // Kept so the next event is offset by this amount at the top of onTouch.
                    translationX = deltaX;
                    view.setTranslationX(deltaX - dragSlop);
                    // The view fades twice as fast as it moves: on a 1000-pixel view it is at 0.5
                    // after 250 pixels and fully transparent at 500.
                    view.setAlpha(Math.max(0f, Math.min(1f,
                            (1f - 2f * Math.abs(deltaX) / viewWidth ))));

                    // The background fades linearly but never below 0.2: it is 0.6 at 400 of 1000
                    // pixels and stays at the floor from 800 on.
                    this.backgroundView.setAlpha(Math.max(0.2f, Math.min(1f,
                            1f - Math.abs(deltaX) / viewWidth)));
                    // Consuming the move keeps the view from clicking or scrolling while it is
                    // dragged.
                    return true;
                }
                break;
            }
        }
        // Unconsumed events fall through to the view's own touch handling.
        return false;
    }
}
