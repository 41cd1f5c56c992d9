/*
 * Handles incoming Firebase push messages and token refreshes using one shared PreferenceHelper.
 * onMessageReceived copies the data payload into a Bundle and raises the stored unread count and
 * launcher badge by one. It then checks the "foreground" flag: if true, the payload is broadcast
 * to the running app; otherwise a system notification is posted that opens MainActivity with the
 * payload. onNewToken keeps the latest token under "device_token".
 */
package com.quarovex.common.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.PreferenceHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

	/**
	 * Created in the constructor and read by every path here for the "foreground" flag,
	 * "notification_count" and "device_token".
	 */
	private PreferenceHelper prefs;

	public MyFcmListenerService() {
		prefs = new PreferenceHelper(this);
	}

	// Method for checking app active or in the background
	private boolean isAppInForeground() {
		return prefs.getBoolean("foreground");
	}

	/**
	 * The count defaults to 0 when absent, so the first message stores 1; a stored 4 becomes 5,
	 * and the badge is set from the re-read stored value.
	 */
	private void incrementNotificationCount(Bundle bundle) {

		// Increment and save count
		int currentCount = prefs.getInt("notification_count", 0);
		int newCount = currentCount + 1;
		prefs.putInt("notification_count", newCount);

		// Update badge
		updateBadgeCount(prefs.getInt("notification_count", 0));
	}

	private void updateBadgeCount(int count) {
		ShortcutBadger.applyCount(this, count);
	}

	/**
	 * Returns "" for null, empty or unparseable sentTime.
	 */
	public String formatDate(String sentTime, String currentFormat, String requiredFormat) {

		String result = "";
		if (sentTime != null && !sentTime.isEmpty()) {
			SimpleDateFormat sdf = new SimpleDateFormat(currentFormat, Locale.getDefault());
			Date realDate = new Date();
			try {
				realDate = sdf.parse(sentTime);
			} catch (ParseException ignored) {
				return result;
			}

			// The parsed Date is re-formatted with the second pattern in the default locale, so
			// month names in "dd MMM HH:mm" follow the device language.
			sdf = new SimpleDateFormat(requiredFormat, Locale.getDefault());
			result = sdf.format(realDate);
		}
		return result;
	}

	/**
	 * The same intent is sent twice, once as a broadcast limited to this package and once through
	 * LocalBroadcastManager, so receivers registered either way get the Bundle under "map".
	 */
	public void broadcastMessage(Context context, Bundle bundle) {
		// Data payload
		Intent intent = new Intent("com.quarovex.DISPLAY_MESSAGE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("map", bundle);

		context.sendBroadcast(intent);

		// Send local broadcast
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@SuppressLint("InvalidWakeLockTag")
	public void showNotification(Context context, Bundle bundle) {
		String title = (String) bundle.get("title");
		// Joins sender name, message and formatted date with newlines; a missing key becomes the
		// text "null" through string concatenation.
		String message = bundle.get("from_user_name") + "\n" + bundle.get("message") + "\n\n" + formatDate((String) bundle.get("date_time"), "yyyy-MM-dd HH:mm:ss", "dd MMM HH:mm");

		SpannableString notificationText;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			notificationText = new SpannableString(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
		} else {
			notificationText = new SpannableString(Html.fromHtml(message));
		}
		// A missing or non-numeric "id" falls back to 0. This id is both the PendingIntent request
		// code and the notification id, so two messages without an id share 0. The second then
		// replaces the first, and FLAG_UPDATE_CURRENT swaps in its extras.
		int id = 0;
		try {
			if(bundle.containsKey("id")){
				id = Integer.parseInt(bundle.getString("id"));
			}
		}catch (NumberFormatException exception){
			id = 0;
		}

		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qr_logo_large);

		// The "default" channel id must match the channel created further down for Android O and
		// later.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");

		mBuilder.setSmallIcon(R.drawable.ic_notification_icn);
		mBuilder.setLargeIcon(icon);
		mBuilder.setPriority(5);
		mBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
		mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
		// Shows the count already raised by onMessageReceived before this method runs.
		mBuilder.setNumber(prefs.getInt("notification_count",0));
		mBuilder.setContentTitle(title);
		mBuilder.setContentText(notificationText);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(notificationText);
		bigTextStyle.setBigContentTitle(title);

		mBuilder.setStyle(bigTextStyle);
		mBuilder.setAutoCancel(true);



		// On API levels up to O the default notification sound is played directly, and any failure
		// is ignored.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
			try {
				Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(this, alarmSound);
				r.play();
			} catch (Exception ignored) {

			}
		}

		// Waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
		long[] pattern = {0, 100, 200, 300};
		mBuilder.setVibrate(pattern);
		Intent mainIntent = new Intent(context, MainActivity.class);
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.putExtra("map", bundle);
		mainIntent.putExtra("isPush", true);

		PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), id, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setContentIntent(pIntent);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = null;
		if (pm != null) {
			//noinspection deprecation
			wakeLock = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "tag");
		}
		if (wakeLock != null) {
			// The 1000 ms timeout releases the wake lock automatically.
			wakeLock.acquire(1000);
		}

		NotificationManager mNotificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// notificationId is a unique int for each notification that you must define

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel is built on every call before notify. The importance given to the
			// constructor is replaced by setImportance(IMPORTANCE_HIGH) before registration.
			String CHANNEL_ID = "default";// The id of the channel.
			CharSequence name = getString(R.string.notification_channel_default);// The user-visible name of the channel.
			int importance = NotificationManager.IMPORTANCE_MAX;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			mChannel.setLightColor(Color.GREEN);
			mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
			mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			mChannel.setShowBadge(true);
			if (mNotificationManager != null) {
				mNotificationManager.createNotificationChannel(mChannel);
			}
		}

		if (mNotificationManager != null) {
			mNotificationManager.notify(id, mBuilder.build());
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		remoteMessage.getData();

		// Only data entries are copied, each as a String extra.
		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> pair : remoteMessage.getData().entrySet()) {
			bundle.putString(pair.getKey(), pair.getValue());
		}
		incrementNotificationCount(bundle);

		if (isAppInForeground()) {
			broadcastMessage(this, bundle);
		} else {
			showNotification(this, bundle);
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		// Overwrites any earlier token.
		prefs.putString("device_token", token);
	}
}
