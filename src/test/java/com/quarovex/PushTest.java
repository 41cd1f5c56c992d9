/*
 * Feeds FCM messages straight into MyFcmListenerService and checks what follows. With the app left
 * from another screen, a push bumps the stored count and posts a system notification whose tap
 * intent opens the notification list. With MainActivity in front, each action and controller pair
 * routes at once: to a card's details, to the notification list, or to a reward dialog whose
 * answer goes back to the server. setUp logs every test in with the demo token.
 */
package com.quarovex;

import static com.quarovex.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.quarovex.common.activity.IntroActivity;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.service.MyFcmListenerService;

import app.card.ui.CardDetailFragment;
import app.fragment.NotificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push through the service, as a notification in the background or routed in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
        AppRun.returning("demo-token");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Takes alternating keys and values; an odd count throws when the missing value is read.
     */
    private static void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("device-token");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        // A service built fresh for each push receives the message directly, and the idle then
        // lets the resulting broadcasts and screen changes run.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(message.build());
        AppRun.idle();
    }

    @Test
    public void backgroundPushPostsANotificationWhoseTapOpensTheRoute() {
        // The app was left from a screen other than the main one.
        Robolectric.buildActivity(IntroActivity.class).setup().pause().stop();
        push("title", "News", "from_user_name", "Corner Cafe", "message", "Double stamps today",
                "date_time", "2024-03-01 17:30:00", "action", "send-push-message", "controller", "timer", "id", "9");

        assertEquals(1, prefs().getInt("notification_count"));
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification text carries the payload's date_time reformatted into day, month and
        // time.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("01 Mar 17:30"));

        // The saved intent is the one the notification would send on a tap, so starting
        // MainActivity with it follows the same route.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = AppRun.start(MainActivity.class, tap);
        assertTrue(AppRun.current(main, R.id.container) instanceof NotificationFragment);
    }

    @Test
    public void foregroundPushesRouteToCardDetailNotificationsAndTheRewardDialog() {
        MainActivity main = AppRun.start(MainActivity.class);

        // card_id names the card; the next push shows that id is read the same way when card_id is
        // absent.
        push("action", "review-reward", "controller", "merchant", "card_id", "1");
        assertTrue(AppRun.current(main, R.id.container) instanceof CardDetailFragment);
        assertEquals(1, AppRun.current(main, R.id.container).getArguments().getInt("id"));
        push("action", "review-reward", "controller", "merchant", "id", "2");
        assertEquals(2, AppRun.current(main, R.id.container).getArguments().getInt("id"));

        push("action", "send-push-message", "controller", "timer", "id", "9");
        assertTrue(AppRun.current(main, R.id.container) instanceof NotificationFragment);
        // A display message without its payload changes nothing.
        AppRun.app().sendBroadcast(new Intent("com.quarovex.DISPLAY_MESSAGE").setPackage(AppRun.app().getPackageName()));
        AppRun.idle();
        assertTrue(AppRun.current(main, R.id.container) instanceof NotificationFragment);

        // Card 7's requested reward waits for the user's answer.
        push("action", "reward-request", "controller", "merchant-reward", "card_id", "7", "from_user_name", "Harbour Books");
        // The dialog names the sender from the push.
        assertTrue(AppRun.dialogTexts().contains("Harbour Books"));
        AppRun.dialogWith(R.id.yesBT).findViewById(R.id.yesBT).performClick();
        AppRun.idle();
        // Accepting sends the card's id with the state value that the accept answer uses.
        assertTrue(AppRun.requests().contains("review-reward?id=7&state=2"));
        assertTrue(AppRun.texts(main).contains("Reward accepted"));
    }
}
