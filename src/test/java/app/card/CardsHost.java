package app.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quarovex.AppRun;
import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StandInServer;

/** MainActivity on the backend stand-in (through AppRun), with what the cards tests look at. */
final class CardsHost {
    private final AppRun run = new AppRun();
    final StandInServer server = run.server;
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    /** Logged in as the demo user when token is not null. */
    CardsHost(String token) {
        // The beep (raw/beep) plays as any short sound would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The MediaInfo gives every sound a length of 100 ms and no preparation delay. The token
        // is set before the activity is built so that setup already runs with it.
        AppRun.returning(token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void stop() {
        run.stop();
    }

    void idle() {
        AppRun.idle();
    }

    <T extends Fragment> T show(T fragment, Bundle args) {
        // A null args becomes an empty Bundle, so the fragment still gets arguments.
        activity.replaceFragmentWithArgs(fragment, args == null ? new Bundle() : args);
        idle();
        return fragment;
    }

    Fragment current() {
        return AppRun.current(activity, R.id.container);
    }

    void click(int id) {
        AppRun.click(activity, id);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts on the current screen. */
    List<String> screen() {
        return AppRun.texts(current().getView());
    }

    /** Requests the stand-in received whose line contains part. */
    List<String> requests(String part) {
        List<String> out = new ArrayList<>();
        // A plain substring match, so a part can span the path and the body, as in "list?page=0
        // {page=0, category_id=2}".
        for (String r : server.requests()) if (r.contains(part)) out.add(r);
        return out;
    }

    static Result qr(String text) {
        // A QR result carrying only text and format, with no raw bytes or result points.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    static Bundle id(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        return b;
    }

    /** The texts of each row the list has bound, joined by "|". */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children currently laid out are joined, so rows scrolled out of view are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("|", AppRun.texts(list.getChildAt(i))));
        return out;
    }

    /** Scrolls the list to its last row and lets its paging run. */
    void scrollToEnd(RecyclerView list) {
        // Measure and layout are run by hand at the list's current size so the last row gets
        // bound; idle then lets the paging request it starts finish.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }
}
