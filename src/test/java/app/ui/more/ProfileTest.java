/*
 * Walks one profile session. The fields from the profile reply are shown read-only, and edit mode
 * unlocks them. A country is picked from a paged, searchable dialog list and an avatar is fed in
 * through ImageUtils. The test then checks the update request's multipart fields and the screen
 * after the reply, and a last save with an empty name must show the refusal.
 */
package app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.AppRun;
import com.quarovex.R;
import com.quarovex.utils.ImageUtils;

import app.network.MainLooperWait;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile shown from user/profile, edited and saved with country, gender and avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MoreTestBase {

    @Test
    public void profileIsShownThenEditedAndSaved() throws Exception {
        launch("demo-token");
        openMore();
        click(R.id.profileTV);
        assertTrue(screen() instanceof ProfileFragment);
        assertEquals("Demo User", text(R.id.nameET));
        assertEquals("demo@example.com", text(R.id.emailET));
        assertEquals("17/May/1990", text(R.id.birthET));
        assertEquals("United Kingdom", text(R.id.countryTV));
        // Fields start disabled; the edit button toggles both them and its own label between edit
        // and done.
        assertFalse(main.findViewById(R.id.nameET).isEnabled());

        click(R.id.editBT);
        assertEquals(main.getString(R.string.done), text(R.id.editBT));
        ((EditText) main.findViewById(R.id.nameET)).setText("Dana Demo");
        // feMaleBT is expected to go out as gender 2 in the update below.
        click(R.id.feMaleBT);

        // Six countries, five a page: the list's end brings page 1 into the same dialog.
        click(R.id.countryTV);
        RecyclerView countries = (RecyclerView) AppRun.dialogWith(R.id.countryListRV).findViewById(R.id.countryListRV);
        AppRun.idle();
        // Six rows means page 1 has already been appended to the dialog's list (five plus one).
        assertEquals(6, countries.getAdapter().getItemCount());
        // The search finds page 1's Japan, and clearing it shows all six again.
        EditText search = AppRun.dialogWith(R.id.countryListRV).findViewById(R.id.searchET);
        search.setText("jap");
        // The filtered count appears only after looper work runs, so the test polls instead of
        // idling once.
        MainLooperWait.until(() -> countries.getAdapter().getItemCount() == 1);
        search.setText("");
        MainLooperWait.until(() -> countries.getAdapter().getItemCount() == 6);
        // Scrolling to the last row binds it before row() searches for it.
        countries.scrollToPosition(5);
        AppRun.idle();
        // The list row shows the name with its code in parentheses, while the field afterwards
        // shows the name alone.
        row(countries, "Japan (JP)").findViewById(R.id.countryNameTV).performClick();
        AppRun.idle();
        assertEquals("Japan", text(R.id.countryTV));

        // The avatar: camera and storage granted, then a gallery pick through the options dialog.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted before the click, so the click leads straight to the options
        // dialog.
        click(R.id.cameraIV);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The file's three bytes are never checked; only the presence of a profile_file part in
        // the update is asserted.
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The gallery result is handed to ImageUtils directly, with RESULT_OK and an intent whose
        // data is the file's URI, as a picker would return it.
        ImageUtils.handleResult(7383, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle();

        // Clicking while the label reads done saves the profile and sends the update.
        click(R.id.editBT);
        String update = last("api2/user/update");
        assertTrue(update, update.contains("files[User[profile_file]]"));
        assertTrue(update, update.contains("User[full_name]=Dana Demo"));
        assertTrue(update, update.contains("User[gender]=2"));
        // Japan, picked above, is expected to go out as country id 6.
        assertTrue(update, update.contains("User[country]=6"));
        // The birth date is shown as day, month name and year, but sent as year-month-day.
        assertTrue(update, update.contains("User[date_of_birth]=1990-05-17"));
        // The screen shows the server's reply, out of edit mode.
        assertEquals("Dana Demo", text(R.id.nameET));
        assertEquals("Japan", text(R.id.countryTV));
        assertEquals(main.getString(R.string.edit), text(R.id.editBT));
        assertFalse(main.findViewById(R.id.nameET).isEnabled());

        // A refused update is shown, not passed over.
        click(R.id.editBT);
        ((EditText) main.findViewById(R.id.nameET)).setText("");
        // Saving with an empty name must put the refusal text in the window rather than drop it
        // silently.
        click(R.id.editBT);
        assertTrue(AppRun.texts(main).contains("Please enter your name"));
    }
}
