/*
 * Runs the app's startup under Robolectric and reports every screen it reaches. start launches
 * SplashActivity through AppRun, then follow takes each activity AppRun.next hands out until it
 * gives null and passes each one to show. If the last of them has a btnSkip view, start clicks it
 * and follows again. show prints each screen's header and texts, then savePng draws it to a PNG.
 */
package com.quarovex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarovex.common.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the backend stand-in, launches
 * the launcher, builds each activity the app starts and prints what each screen shows, with a PNG
 * of it under target/. On the first run the launcher opens the intro; tapping Skip opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Numbers screens from 1 over the whole run; show raises it before printing, so savePng names
     * the file with the same number.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        System.out.println("Backend stand-in at " + run.server.baseUrl());
        try {
            Activity activity = AppRun.start(SplashActivity.class);
            show(activity);
            activity = follow();
            // follow returns null when nothing new started, so Skip is tried only on the last
            // screen reached, and only if that screen has the button.
            if (activity != null && activity.findViewById(R.id.btnSkip) != null) {
                System.out.println("-- tapping Skip");
                AppRun.click(activity, R.id.btnSkip);
                follow();
            }
        } finally {
            run.stop();
        }
    }

    /** Builds and shows each activity the app starts in turn; returns the last one. */
    private Activity follow() throws Exception {
        Activity last = null;
        for (Activity next = AppRun.next(); next != null; next = AppRun.next()) {
            show(next);
            last = next;
        }
        return last;
    }

    private void show(Activity activity) throws Exception {
        screen++;
        System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished, passed on)" : ""));
        TextView title = activity.findViewById(R.id.titleTV);
        if (title != null && title.isShown()) System.out.println("   toolbar title: " + title.getText());
        View content = activity.findViewById(android.R.id.content);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // With several visible fragments, the last one in the manager's list wins, and its
                // view replaces the content view for the text dump.
                if (f.isVisible()) {
                    System.out.println("   fragment: " + f.getClass().getSimpleName());
                    content = f.getView();
                }
            }
        }
        List<String> texts = AppRun.texts(content);
        if (!texts.isEmpty()) System.out.println("   shows: " + String.join(" | ", texts));
        if (!activity.isFinishing()) savePng(activity);
    }

    private void savePng(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap throws for a
        // zero width or height, so such a screen gets no picture.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // For example, screen 1 as SplashActivity goes to target/screen-1-SplashActivity.png;
        // FileOutputStream throws if the target folder does not exist.
        File file = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
