/*
 * Shared base for the More tests. Each test gets a fresh AppRun and its server before it runs, and
 * that server is stopped afterwards. launch goes through SplashActivity to the MainActivity it
 * starts. Every helper that clicks idles the main looper afterwards, so assertions see the replies
 * already handled.
 */
package app.ui.more;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarovex.AppRun;
import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;

/** The More area's tests: the stand-in, and the main screen reached as a user would. */
public abstract class MoreTestBase {

    protected AppRun run;
    /**
     * Set only by launch, so every helper that uses it needs launch first.
     */
    protected MainActivity main;

    @Before
    public void startServer() {
        run = new AppRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** Launch as the user with this token (null: logged out), through the splash and user/check. */
    protected MainActivity launch(String token) {
        // The token is stored before the splash starts, so the user check made at startup sees it.
        AppRun.returning(token);
        AppRun.start(SplashActivity.class);
        // The splash is expected to start MainActivity next; any other activity fails this cast.
        main = (MainActivity) AppRun.next();
        return main;
    }

    protected void openMore() {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.more);
        AppRun.idle();
    }

    /** Clicks a view of the main screen and waits for the replies. */
    protected void click(int id) {
        View view = main.findViewById(id);
        // The id is reported by its resource entry name, so a missing view gives a readable
        // failure.
        if (view == null) throw new AssertionError("no view " + main.getResources().getResourceEntryName(id));
        view.performClick();
        AppRun.idle();
    }

    protected void clickInDialog(int id) {
        AppRun.dialogWith(id).findViewById(id).performClick();
        AppRun.idle();
    }

    protected Fragment screen() {
        // Returns the fragment now in main's container, which is what the tests compare screens
        // by.
        return AppRun.current(main, R.id.container);
    }

    /** The row of a list that shows this text (the list scrolled to each row in turn). */
    protected static View row(RecyclerView list, String text) {
        // Only laid-out rows exist as children, so each position is scrolled to and idled before
        // the visible children are searched. A row may be seen several times, and the first match
        // wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppRun.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRun.texts(list));
    }

    /** The last request the stand-in received for this path. */
    protected String last(String path) {
        String found = null;
        for (String request : run.server.requests()) {
            // Requiring "?" or a space after the path keeps prefixes apart: a line for
            // api2/user/update-setting does not match api2/user/update, because "-" follows. The
            // loop keeps the last hit.
            if (request.contains(" " + path + "?") || request.contains(" " + path + " ")) found = request;
        }
        if (found == null) throw new AssertionError("no request " + path);
        return found;
    }

    protected String text(int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }
}
