/*
 * Feeds a touch-down event and then a cancel event to SwipeDismissTouchListener, recording every
 * setPaused value its callbacks receive. The gesture is expected to pause the client on touch down
 * and resume it on cancel, with nothing else reported.
 */
package app.ui.swipe;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pause a dismissable view's gesture asks of the client, and its end. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTouchListenerTest {

    @Test
    public void aCancelledGestureResumesTheClient() {
        // A bare View on the Robolectric application is enough; no layout or parent is needed.
        View view = new View(RuntimeEnvironment.getApplication());
        final List<Boolean> paused = new ArrayList<>();
        SwipeDismissTouchListener listener = new SwipeDismissTouchListener(view, null, new SwipeDismissTouchListener.Callbacks() {
            @Override
            public void onDismiss(View view, Object token) {
            }

            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void setPaused(boolean value) {
                paused.add(value);
            }
        });
        // obtain takes downTime, eventTime, action, x, y and metaState. Down is at (10,10) at time
        // 0, and the cancel comes 10 ms later at (10,40), 30 px lower.
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 10, 40, 0));
        // The list order pins the sequence: one pause, then one resume.
        assertEquals(Arrays.asList(true, false), paused);
    }
}
