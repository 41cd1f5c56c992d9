package app.ui.dimens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quarovex.utils.ImageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionsDialogTest {

    private Uri picked;
    private int pickedCode;
    private Boolean action;

    @Test
    public void galleryPickComesBackAsFileUriAndRemoveAnswersPositive() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        showDialog(activity, true);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals(7383, started.requestCode);

        // What BaseActivity.onActivityResult does with the gallery's answer.
        byte[] image = "PNGDATA".getBytes(StandardCharsets.UTF_8);
        File source = File.createTempFile("gallery", ".png");
        Files.write(source.toPath(), image);
        ImageUtils.handleResult(7383, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        assertEquals(7383, pickedCode);
        assertEquals("file", picked.getScheme());
        assertNotEquals(source.getPath(), picked.getPath());
        assertArrayEquals(image, Files.readAllBytes(new File(picked.getPath()).toPath()));

        showDialog(activity, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(Boolean.TRUE, action);
    }

    private void showDialog(AppCompatActivity activity, boolean withRemove) {
        new OptionsDialog.Builder(activity, 7383)
                .setListener((uri, code) -> {
                    picked = uri;
                    pickedCode = code;
                })
                .setCancelListener((positive, code) -> action = positive)
                .setCancelable(true)
                .setWithCancel(withRemove)
                .build()
                .show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
    }
}
