/*
 * Drives the login and sign-up screens under Robolectric against the server that AppRun runs,
 * covering email login, the forgotten-password dialog, the staged sign-up form, social sign-in
 * with and without a stored birth date, the terms page and password change. Each test gets a fresh
 * AppRun from setUp with isFirst already true, the state the intro leaves once it has been seen.
 * tearDown clears both social test accounts before stopping the run, so an account set in one test
 * never answers a sign-in in the next. Results are read three ways: the activity's visible texts,
 * the server's request log, and the client's access token and stored preferences.
 */
package com.quarovex;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.sun.net.httpserver.HttpServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.quarovex.common.activity.IntroActivity;
import com.quarovex.common.activity.LoginSignUpActivity;
import com.quarovex.common.activity.MainActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.auth.social.ChangePasswordFragment;
import app.auth.social.CustomerInfoFragment;
import app.auth.social.SocialInfoFragment;
import app.auth.social.WebPageFragment;
import app.fragment.ScannerFragment;
import app.network.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login with email, forgotten password, sign-up, social login, the terms page and change password. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Owned by one test: created in setUp, stopped in tearDown. The social test also reads its
     * server's base URL so the profile picture is fetched from it.
     */
    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
        // Set before any activity starts, so launch routing already treats the intro as seen.
        prefs().putBoolean("isFirst", true);
    }

    @After
    public void tearDown() {
        // Cleared first, while the run still exists, so a test that failed midway cannot leave a
        // signed-in account behind.
        LoginManager.clearTestAccount();
        GoogleSignIn.clearTestAccount();
        run.stop();
    }

    /**
     * Sets the field's text directly, with no focus change or key events, which is enough for the
     * screens to read the value on their next button click.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Passes only when some visible text equals the resolved string exactly, not when it merely
     * contains it.
     */
    private static boolean shows(Activity activity, int stringId) {
        return AppRun.texts(activity).contains(activity.getString(stringId));
    }

    /**
     * The fragment now shown in the login screen's container, used to tell which step of the flow
     * is on screen.
     */
    private static Object frame(FragmentActivity activity) {
        return AppRun.current(activity, R.id.login_frame);
    }

    /** Birth date (the picker's default), gender and the last country of the paged list. */
    private static void fillProfile(Activity activity) {
        // Accepting the picker's default date is enough; the check at the end only asks that the
        // birth field is no longer empty.
        AppRun.click(activity, R.id.birthTV);
        ((AlertDialog) AppRun.dialogWith(android.R.id.button1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.click(activity, R.id.genderTV);
        AppRun.dialogWith(R.id.maleTV).findViewById(R.id.maleTV).performClick();

        AppRun.click(activity, R.id.countryNameTV);
        Dialog countries = AppRun.dialogWith(R.id.countryListRV);
        RecyclerView list = countries.findViewById(R.id.countryListRV);
        // Six countries, five a page: binding the last row of page 0 asks for page 1.
        MainLooperWait.until(() -> {
            AppRun.idle();
            return list.getAdapter().getItemCount() == 6;
        });
        // The holder at position 5 exists only after the scroll has been laid out, so the idle
        // must come before the lookup or it returns null.
        list.scrollToPosition(5);
        AppRun.idle();
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.countryNameTV).performClick();
        // Japan is the sixth country the server lists, at adapter position 5, so reaching it
        // proves the second page was loaded and merged.
        assertEquals("Japan", ((TextView) activity.findViewById(R.id.countryNameTV)).getText().toString());
        // Picking a row has to both fill the field and dismiss the list dialog.
        assertFalse(countries.isShowing());
        assertTrue(AppRun.requests().contains("country-list?page=1"));
        assertFalse(((TextView) activity.findViewById(R.id.birthTV)).getText().toString().isEmpty());
    }

    @Test
    public void emailLoginAndForgotPassword() {
        // The activity opens on its choice of login methods; the loginTV click switches to the
        // email form.
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.loginTV);

        AppRun.click(login, R.id.forgotPasswordTV);
        // The dialog is found by its button, and the email is typed into the dialog's own field,
        // not the screen's.
        Dialog forgot = AppRun.dialogWith(R.id.doneBT);
        ((TextView) forgot.findViewById(R.id.emailET)).setText("demo@example.com");
        forgot.findViewById(R.id.doneBT).performClick();
        AppRun.idle();
        // The confirmation repeats the email as typed, so a mismatch here means the wrong field
        // was read.
        assertTrue(AppRun.texts(login).contains("A link to reset your password has been sent to demo@example.com"));

        type(login, R.id.emailET, "demo@example.com");
        type(login, R.id.passwordET, "wrong-password");
        AppRun.click(login, R.id.loginBT);
        assertTrue(AppRun.texts(login).contains("Incorrect email or password"));
        // A refused login must leave no token behind, or the later success check would prove
        // nothing.
        assertNull(AppRun.client().getAccessToken());

        type(login, R.id.passwordET, "password123");
        AppRun.click(login, R.id.loginBT);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertNotNull(AppRun.client().getAccessToken());
        // A successful login stores the profile as a string containing the account's email.
        assertTrue(prefs().getString("UserProfile").contains("demo@example.com"));
        // The demo account has ads off, so the flag is stored as 0.
        assertEquals(0, prefs().getInt("isEnable"));
    }

    @Test
    public void signUpChecksTheFormThenTheEmailThenSignsUp() {
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.signUpTV);

        // Local validation runs first: a malformed email and then a five-letter password are each
        // refused on screen.
        type(login, R.id.emailET, "not-an-email");
        type(login, R.id.passwordET, "password123");
        AppRun.click(login, R.id.nextBT);
        assertTrue(shows(login, R.string.please_enter_valid_email));

        type(login, R.id.emailET, "new.user@example.com");
        type(login, R.id.passwordET, "short");
        AppRun.click(login, R.id.nextBT);
        assertTrue(shows(login, R.string.please_enter_valid_password));
        // Neither refusal may reach the network, so no email check has been requested yet.
        assertFalse(AppRun.requests().contains("check-email"));

        type(login, R.id.emailET, "demo@example.com");
        type(login, R.id.passwordET, "password123");
        AppRun.click(login, R.id.nextBT);
        // Only a well-formed form is sent to the server, which refuses an address it already
        // holds.
        assertTrue(AppRun.texts(login).contains("This email is already registered"));

        type(login, R.id.emailET, "new.user@example.com");
        AppRun.click(login, R.id.nextBT);
        // A free address moves the form on to the profile step instead of signing up at once.
        assertTrue(frame(login) instanceof CustomerInfoFragment);

        type(login, R.id.nameET, "New User");
        fillProfile(login);
        // The terms open in a dialog over the form and close with its back arrow without losing
        // the filled fields.
        AppRun.click(login, R.id.termsSConditionsTV);
        assertTrue(AppRun.dialogWith(R.id.aboutUsRV).findViewById(R.id.aboutUsRV) != null);
        AppRun.dialogWith(R.id.backIV).findViewById(R.id.backIV).performClick();

        AppRun.click(login, R.id.signUpBT);
        // Answering No to the dialog shown after sign-up still lets the sign-up finish and move
        // on.
        AppRun.dialogWith(R.id.noBT).findViewById(R.id.noBT).performClick();
        // A new account lands on the intro, not the main screen.
        assertTrue(AppRun.next() instanceof IntroActivity);
        assertNotNull(AppRun.client().getAccessToken());
        // Sign-up stores distance_unit as 1.
        assertEquals(1, prefs().getInt("distance_unit"));
        // The id sent is the one the server's list gives the country picked in fillProfile.
        assertTrue(AppRun.requests().contains("User[country]=6"));
    }

    @Test
    public void socialLoginAsksForTheMissingBirthDateOrOpensMain() {
        // The picture URL points at this run's server so the form can load it without leaving the
        // test.
        LoginManager.setTestAccount("fb-100", "Ann", "Lee", "ann@example.com", run.server.baseUrl() + "files/ann.png");
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.facebookTV);
        // The sign-in activity is answered as if the user had approved, and must then close
        // itself.
        Activity facebook = AppRun.next();
        AppRun.answerForResult(facebook);
        assertTrue(facebook.isFinishing());
        // A new Facebook user has no birth date: the profile form comes first.
        assertTrue(frame(login) instanceof SocialInfoFragment);
        assertEquals("Ann Lee", ((TextView) login.findViewById(R.id.nameET)).getText().toString());
        // No session exists until the profile form is sent.
        assertNull(AppRun.client().getAccessToken());

        // The name as the user corrects it is the one sent.
        type(login, R.id.nameET, "Ann Smith");
        fillProfile(login);
        AppRun.click(login, R.id.signUpBT);
        AppRun.dialogWith(R.id.noBT).findViewById(R.id.noBT).performClick();
        assertTrue(AppRun.next() instanceof IntroActivity);
        assertNotNull(AppRun.client().getAccessToken());
        assertTrue(AppRun.requests().contains("User[full_name]=Ann Smith"));

        // A Google account of a known user with a birth date logs straight in.
        AppRun.client().setAccessToken(null);
        GoogleSignIn.setTestAccount("g-200", "demo@example.com", "Demo User", null);
        login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.googleTV);
        // Answering the activity the Google button opened completes sign-in for the account set
        // just above.
        AppRun.answerForResult(AppRun.next());
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(prefs().getString("UserProfile").contains("demo@example.com"));
    }

    @Test
    public void socialLoginFromTheEmailScreenAlsoAsksForTheBirthDate() {
        GoogleSignIn.setTestAccount("g-300", "new@example.com", "New Member", null);
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.loginTV);
        AppRun.click(login, R.id.googleTV);
        AppRun.answerForResult(AppRun.next());
        // The trailing comma pins the end of the value, so a sent value that only begins with the
        // stored device token does not match.
        assertTrue(AppRun.requests().contains("LoginForm[device_token]=" + prefs().getString("device_token") + ","));
        assertTrue(frame(login) instanceof SocialInfoFragment);
        assertEquals("New Member", ((TextView) login.findViewById(R.id.nameET)).getText().toString());
        // As on the first screen, no session exists while the profile form is pending.
        assertNull(AppRun.client().getAccessToken());

        // A known user with a birth date logs straight in from there too.
        GoogleSignIn.setTestAccount("g-200", "demo@example.com", "Demo User", null);
        login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.loginTV);
        AppRun.click(login, R.id.googleTV);
        AppRun.answerForResult(AppRun.next());
        assertTrue(AppRun.next() instanceof MainActivity);
        assertNotNull(AppRun.client().getAccessToken());
    }

    @Test
    public void aSocialLoginReplyThatCannotBeReadShowsAnError() throws Exception {
        // Every reply is a bare 200: no is_dob and no profile.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            // The url echoes the request path without its leading slash, the same shape real
            // replies carry, so only the missing is_dob and profile make the reply unreadable.
            byte[] body = ("{\"url\":\"" + exchange.getRequestURI().getPath().substring(1) + "\",\"status\":200}")
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent before writing so the client reads one complete,
            // fixed-length reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            // Points the client at this bare server for the rest of the test.
            System.setProperty("api.base.url", "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
            GoogleSignIn.setTestAccount("g-200", "demo@example.com", "Demo User", null);
            LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
            AppRun.click(login, R.id.googleTV);
            AppRun.answerForResult(AppRun.next());
            assertTrue(shows(login, R.string.problem_connecting_to_the_server));
            assertNull(AppRun.client().getAccessToken());

            // The same from the email login screen.
            login = AppRun.start(LoginSignUpActivity.class);
            AppRun.click(login, R.id.loginTV);
            AppRun.click(login, R.id.googleTV);
            AppRun.answerForResult(AppRun.next());
            assertTrue(shows(login, R.string.problem_connecting_to_the_server));
        } finally {
            // Stops at once, with no grace period for open exchanges.
            bare.stop(0);
        }
    }

    @Test
    public void termsOpenTheirWebPage() {
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        TextView terms = login.findViewById(R.id.termsConditionsTV);
        // The terms text carries clickable spans; the first one is clicked directly rather than by
        // touch position.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        AppRun.idle();
        assertTrue(frame(login) instanceof WebPageFragment);
        WebView page = (WebView) ((WebPageFragment) frame(login)).getView();
        // The page fragment holds a WebView as its root view, and its shadow records the last URL
        // loaded.
        assertEquals("https://app.example/terms", shadowOf(page).getLastLoadedUrl());

        // Back returns to the login choices, and Back there leaves for the main screen.
        login.onBackPressed();
        AppRun.idle();
        login.onBackPressed();
        assertTrue(AppRun.next() instanceof MainActivity);
    }

    @Test
    public void changePassword() {
        // Starts the run already logged in with the demo account's token.
        AppRun.returning("demo-token");
        MainActivity main = AppRun.start(MainActivity.class);
        main.replaceFragment(new ChangePasswordFragment());
        AppRun.idle();
        type(main, R.id.oldPasswordET, "password123");
        type(main, R.id.newPasswordET, "new-password-1");
        type(main, R.id.confirmPasswordET, "new-password-1");
        AppRun.click(main, R.id.submitBT);
        assertTrue(shows(main, R.string.password_sucessfully_changed));
        // After success the app returns to the scanner screen.
        assertTrue(AppRun.current(main, R.id.container) instanceof ScannerFragment);

        // Logging out and in again with the new password shows the server kept the change, not
        // just the screen.
        AppRun.client().setAccessToken(null);
        LoginSignUpActivity login = AppRun.start(LoginSignUpActivity.class);
        AppRun.click(login, R.id.loginTV);
        type(login, R.id.emailET, "demo@example.com");
        type(login, R.id.passwordET, "new-password-1");
        AppRun.click(login, R.id.loginBT);
        assertTrue(AppRun.next() instanceof MainActivity);
    }
}
