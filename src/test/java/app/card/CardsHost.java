package app.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.network.MainLooperWait;
import app.network.api.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StandInServer;

/**
 * The host's part for the cards tests: the backend stand-in and MainActivity as the app runs it,
 * with the main looper idled until every reply is handled and laid out.
 */
final class CardsHost {
    final StandInServer server = StandInServer.start();
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    /** Logged in as the demo user when token is not null. */
    CardsHost(String token) {
        System.setProperty("api.base.url", server.baseUrl());
        // The beep (raw/beep) plays as any short sound would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ApiClient.getInstance(RuntimeEnvironment.getApplication(), true).setAccessToken(token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void stop() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    void idle() {
        MainLooperWait.untilIdle(activity.apiClient.getRequestQueue());
        ShadowLooper.idleMainLooper();
        MainLooperWait.untilIdle(activity.apiClient.getRequestQueue());
    }

    <T extends Fragment> T show(T fragment, Bundle args) {
        activity.replaceFragmentWithArgs(fragment, args == null ? new Bundle() : args);
        idle();
        return fragment;
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts on the current screen. */
    List<String> screen() {
        return texts(current().getView());
    }

    /** Requests the stand-in received whose line contains part. */
    List<String> requests(String part) {
        List<String> out = new ArrayList<>();
        for (String r : server.requests()) if (r.contains(part)) out.add(r);
        return out;
    }

    static Result qr(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    static Bundle id(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        return b;
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of each row the list has bound. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("|", texts(list.getChildAt(i))));
        return out;
    }

    /** Scrolls the list to its last row and lets its paging run. */
    void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }
}
