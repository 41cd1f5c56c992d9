/*
 * Runs the app's main screen: a toolbar, a bottom navigation bar that swaps fragments into
 * R.id.container, a banner ad, NFC tag dispatch and a notification badge on the toolbar menu.
 * Notification payloads arrive as a "map" bundle, either on the launch intent (handleIntentExtras)
 * or through a local broadcast (MessageReceiver). Both parse a card id, action and controller,
 * then open a card detail, the notification list or a reward dialog. Reward answers and the count
 * fetched by refreshTask go out through apiClient and come back in onApiResponse, which updates
 * prefs and draws the badge on the icon that onCreateOptionsMenu stores. onResume starts NFC
 * dispatch and the count refresh, and onPause stops both.
 */
package com.quarovex.common.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarovex.R;
import com.quarovex.utils.BadgeDrawable;
import com.quarovex.utils.GsonUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.model3.SettingsContainer;
import app.fragment.BaseFragment;
import app.fragment.NotificationFragment;
import app.fragment.ScannerFragment;
import app.card.ui.AddLoyaltyCardFragment;
import app.card.ui.CardDetailFragment;
import app.card.ui.CardListFragment;
import app.card.ui.DealsFragment;
import app.card.ui.InfoFragment;
import app.card.ui.LoyaltyCardDetailFragment;
import app.card.ui.MapFragment;
import app.card.ui.NearbyFragment;
import app.ui.more.MoreFragment;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * Uses prefs, apiClient, gpsDialog and showSnackbar from BaseActivity, and passes itself as the
 * callback for its own apiClient requests.
 */
public class MainActivity extends BaseActivity {
	public Toolbar toolbar;
	private TextView titleView;
	private EditText searchField;
	private BottomNavigationView bottomNavigation;
	public NfcAdapter nfcAdapter;
	private PendingIntent nfcPendingIntent;
	private IntentFilter[] nfcFilters;
	private BottomNavigationView.OnNavigationItemSelectedListener navigationListener;
	private AdView adView;
	/**
	 * Card id parsed from the last notification payload; it stays 0 until one is parsed, and the
	 * reward dialog sends nothing while it is 0.
	 */
	private int cardId;
	private String action;
	private String controller;
	/**
	 * While this is null, onCreateOptionsMenu skips drawing the badge, so the badge first appears
	 * once a payload or a count response sets it.
	 */
	private String notificationCountText;
	private LayerDrawable notificationIcon;
	/**
	 * Created in onResume and set to null in onPause, so it only exists while the activity is
	 * resumed.
	 */
	private Handler handler;
	private MessageReceiver receiver;
	public ImageView locationIcon;
	/**
	 * Stored by setToolbarState and read by onCreateOptionsMenu, where it only matters when
	 * MoreFragment is shown.
	 */
	private boolean showBackButton = false;

	/**
	 * Routes a broadcast payload like handleIntentExtras, but without the login check or the
	 * engagement-notification case.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("com.quarovex.DISPLAY_MESSAGE")) {
				Bundle bundle = intent.getBundleExtra("map");
				if (bundle == null)
					return;
				resetNotificationBadge(bundle);

				// Prefers card_id over id; Integer.parseInt throws NumberFormatException on a null
				// or non-numeric string.
				if (bundle.containsKey("card_id")) {
					cardId = Integer.parseInt(bundle.getString("card_id"));
				} else {
					cardId = Integer.parseInt(bundle.getString("id"));
				}
				action = bundle.getString("action");
				controller = bundle.getString("controller");
				notificationCountText = String.valueOf(prefs.getInt("notification_count", 0));
				if (action.equals("review-reward") && controller.equals("merchant")) {
					// The two-argument getString falls back to the id value when card_id is
					// absent.
					cardId = Integer.parseInt(bundle.getString("card_id", bundle.getString("id")));
					// The parsed id goes back into the same bundle as an int under "id", replacing
					// the string, before the bundle becomes the fragment's arguments.
					bundle.putInt("id", cardId);
					replaceFragmentWithArgs(new CardDetailFragment(), bundle);
				} else if (action.equals("send-push-message") && controller.equals("timer")) {
					replaceFragment(new NotificationFragment());
				} else {
					// Any other action and controller pair lands here, with from_user_name as the
					// dialog's message.
					showRewardDialog(bundle.getString("from_user_name"));
				}
			}
		}
	}

	/**
	 * An IllegalStateException is swallowed by the inner catch. An IllegalArgumentException
	 * reaches the outer catch, which clears the receiver field.
	 */
	private void unregisterMessageReceiver() {
		try {
			if (receiver != null) {
				try {
					unregisterReceiver(receiver);
				} catch (IllegalStateException e) {
					// ignore
				}
			}
		} catch (IllegalArgumentException e) {
			receiver = null;
		}
	}

	/**
	 * Called from onPause only when nfcAdapter is non-null, because devices without NFC get null
	 * from getDefaultAdapter.
	 */
	private void disableNfcDispatch() {
		nfcAdapter.disableForegroundDispatch(this);
	}

	/**
	 * While resumed, tags matching nfcFilters come back through nfcPendingIntent to this activity
	 * instead of going to other apps.
	 */
	private void enableNfcDispatch() {
		nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, null);
	}

	/**
	 * Both branches leave the launcher badge cleared; the stored count is written back as 0 only
	 * when it was nonzero. The bundle argument is not read.
	 */
	private void resetNotificationBadge(Bundle bundle) {
		if (prefs.getInt("notification_count", 0) == 0) {
			// Reset badge count
			ShortcutBadger.removeCount(this);
		} else {
			prefs.putInt("notification_count", 0);
			ShortcutBadger.applyCount(this, 0);
		}
	}

	/**
	 * Creates the dialog after the listeners but stores it in gpsDialog, which the listeners read
	 * at click time to dismiss it.
	 */
	private void showLoginDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		View promptsView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_login_confirmation, null);
		alertDialogBuilder.setView(promptsView);
		final TextView titleText = promptsView.findViewById(R.id.titleTV);
		final Button noButton = promptsView.findViewById(R.id.noBT);
		final Button yesButton = promptsView.findViewById(R.id.yesBT);

		titleText.setText(getString(R.string.please_register_to_view_deals));

		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToLogin();
				gpsDialog.dismiss();
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gpsDialog.dismiss();
			}
		});

		gpsDialog = alertDialogBuilder.create();
		// A transparent window background means only the inflated layout is drawn, not the default
		// dialog frame.
		gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		gpsDialog.show();
	}

	/**
	 * The cards tab goes through here with commit(), while the other tabs use
	 * commitAllowingStateLoss().
	 */
	private void showCardsFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new CardListFragment());
		transaction.commit();
	}

	/**
	 * If card_id fails to parse, id is tried instead; with neither key, cardId keeps its current
	 * value.
	 */
	private void handleIntentExtras() {
		Bundle bundle = getIntent().getBundleExtra("map");
		if (bundle != null) {
			resetNotificationBadge(bundle);
			if (bundle.containsKey("card_id")) {
				try {
					cardId = Integer.parseInt(bundle.getString("card_id"));
				} catch (Exception e) {
					cardId = Integer.parseInt(bundle.getString("id"));
				}
			} else if (bundle.containsKey("id")) {
				cardId = Integer.parseInt(bundle.getString("id"));
			}

			action = bundle.getString("action");
			controller = bundle.getString("controller");
			notificationCountText = String.valueOf(prefs.getInt("notification_count", 0));
			// Written before any branch, so every target gets the int id, including 0 when nothing
			// was parsed.
			bundle.putInt("id", cardId);

			if (action.equals("review-reward") && controller.equals("merchant")) {
				replaceFragmentWithArgs(new CardDetailFragment(), bundle);
			} else if (action.equals("send-push-message") && controller.equals("timer")) {
				// A signed-in user gets the notification list on an emptied back stack; anyone
				// else falls back to the home tab.
				if (apiClient.getAccessToken() != null) {
					// clear the back stack
					getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.container, new NotificationFragment());
					transaction.commit();
				} else {
					showHomeTab();
				}
			} else if (action.equals("send-engagement-notification") && controller.equals("timer")) {
				getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.container, new NotificationFragment());
				transaction.commit();
			} else {
				showRewardDialog(bundle.getString("from_user_name"));
			}
		}

    }

	/**
	 * Sends one count request per post and does not repost itself, so each onResume triggers one
	 * request. When signed out it only removes pending copies of itself.
	 */
	Runnable refreshTask = new Runnable() {
		public void run() {
			if (apiClient.getAccessToken() != null) {
				requestNotificationCount();
			} else {
				handler.removeCallbacks(refreshTask);
			}
		}
	};

	/**
	 * The reply is matched in onApiResponse by this same path in its url field.
	 */
	private void requestNotificationCount() {
		apiClient.sendRequest("api2/user/notification-count", null, this);
	}

	/**
	 * Each tab puts a new fragment in the container. Cards opens its list only when signed in and
	 * shows the login dialog otherwise. Returning true marks the item selected in both cases.
	 */
	private void setupBottomNavigation() {
		bottomNavigation = findViewById(R.id.bottomNavigation);
		navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				// Needed because showHomeTab calls this listener directly, which bypasses the
				// view's own selection update.
				item.setChecked(true);
				BaseFragment fragment = null;
				switch (item.getItemId()) {
					case R.id.nearBy:
						fragment = new NearbyFragment();
						break;
					case R.id.cards:
                        if (apiClient.getAccessToken() != null) {
                            showCardsFragment();
						} else {
							showLoginDialog();
						}
						break;
					case R.id.scan:
						fragment = new ScannerFragment();
						break;
					case R.id.more:
						fragment = new MoreFragment();
						break;
					case R.id.deals:
						fragment = new DealsFragment();
						break;
				}
				if (fragment != null) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.container, fragment);
					// Allows a tab switch after onSaveInstanceState without throwing, but the
					// change can be lost if the state is later restored.
					transaction.commitAllowingStateLoss();
				}
				return true;
			}
		};
		bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
	}

	private void registerMessageReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.quarovex.DISPLAY_MESSAGE");
		receiver = new MessageReceiver();
		try {
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
			ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		} catch (IllegalStateException e) {
			// ignore
		}

	}

	/**
	 * Reuses the BadgeDrawable already in the ic_badge layer when there is one and only changes
	 * its text, for example "3". mutate keeps the change from leaking into other drawables that
	 * share the same state.
	 */
	private void setBadgeCount(BaseActivity context, LayerDrawable icon, String count) {
		BadgeDrawable badge;
		Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
		if (reuse != null && reuse instanceof BadgeDrawable) {
			badge = (BadgeDrawable) reuse;
		} else {
			badge = new BadgeDrawable(context);
		}
		badge.setText(count);
		icon.mutate();
		icon.setDrawableByLayerId(R.id.ic_badge, badge);
	}

	/**
	 * Hides the action bar's own title and home button, because titleTV shows the text.
	 * onCreateOptionsMenu and setToolbarState turn the back arrow on later.
	 */
	private void setupToolbar() {
		// Toolbar code start
		toolbar = findViewById(R.id.toolbarTB);
		titleView = findViewById(R.id.titleTV);
		searchField = findViewById(R.id.searchET);
		locationIcon = findViewById(R.id.locationIV);
		toolbar.setContentInsetStartWithNavigation(0);
		titleView.setText(getString(R.string.app_name));
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
	}

	/**
	 * The banner loads whatever getEnabledState returns, and only the visibility changes, so it
	 * can load while hidden.
	 */
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        updateAdVisibility();
	}

	/**
	 * Responses are told apart by their "url" field. Any exception here, including one from
	 * parsing "count" or from the badge update, is swallowed.
	 */
	@Override
	public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
		super.onApiResponse(errorCode, errorMessage, isSuccess, response);
		try {
			// For example, a review-reward reply with status 200 shows its message if one is
			// present; any other status shows its error only if one is present.
			if (response.optString("url").equalsIgnoreCase("api2/merchant/review-reward")) {
				if (response.optInt("status") == 200) {
					if (response.has("message")) {
						showSnackbar(response.optString("message"));
					}
				} else {
					if (response.has("error"))
						showSnackbar(response.optString("error"));
				}
			} else if (response.optString("url").equalsIgnoreCase("api2/user/notification-count")) {
				if (response.optInt("status") == 200) {
					// The count arrives as a string. It is stored, read back and drawn, so "5"
					// becomes the int 5 and the badge text "5". The badge needs notificationIcon,
					// which onCreateOptionsMenu sets.
					prefs.putInt("notification_count", Integer.parseInt(response.optString("count")));
					notificationCountText = String.valueOf(prefs.getInt("notification_count", 0));
					setBadgeCount(this, notificationIcon, notificationCountText);
				} else {
					showSnackbar(response.optString("error"));
				}
			} else if (response.optString("url").equalsIgnoreCase("api2/user/setting")) {
				if (response.optInt("status") == 200) {
                    SettingsContainer container = GsonUtils.fromJson(response.toString(), SettingsContainer.class);
				} else {
					showSnackbar(response.optString("error"));
				}
			}
		} catch (Exception e) {
            // ignore
        }
	}

    /**
     * Only an enabled state of exactly 1 shows the banner. onCreateOptionsMenu sets the visibility
     * again and shows it only on the scanner.
     */
    public void updateAdVisibility() {
        if (getEnabledState() == 1) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

	/**
	 * The scanner is treated as the root screen and goes to exitOnDoubleBack. Other screens pop
	 * one entry, and with an empty back stack they return to the home tab.
	 */
	@Override
	public void onBackPressed() {
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
		if (f instanceof ScannerFragment) {
			exitOnDoubleBack();
		} else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			showHomeTab();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registered first, so broadcasts can reach the receiver as soon as the activity exists.
		registerMessageReceiver();
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		FirebaseAnalytics.getInstance(this);
		setupToolbar();
		// Must run before showHomeTab or handleIntentExtras, since both use navigationListener and
		// bottomNavigation.
		setupBottomNavigation();
		// SINGLE_TOP makes a scanned tag reuse this instance through onNewIntent instead of
		// starting a new activity.
		nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
		ndef.addCategory(Intent.CATEGORY_DEFAULT);
		// Only ACTION_TAG_DISCOVERED in the default category is dispatched.
		nfcFilters = new IntentFilter[] {ndef,};
		MobileAds.initialize(this, getString(R.string.ad_app_id));
		adView = findViewById(R.id.banner_AdView);
		loadAd();
		// A launch carrying a notification payload is routed by its contents; any other launch
		// opens the home tab.
		if (getIntent().getBundleExtra("map") != null) {
			handleIntentExtras();
		} else {
			showHomeTab();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Tab fragments hide the back arrow, except MoreFragment when showBackButton is set; every
		// other fragment shows the arrow.
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
		if (f instanceof DealsFragment || f instanceof NearbyFragment || f instanceof ScannerFragment || f instanceof CardListFragment || f instanceof MoreFragment) {
			if (showBackButton && f instanceof MoreFragment) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
				getSupportActionBar().setDisplayShowHomeEnabled(true);
				getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_white_back);
			} else {
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				getSupportActionBar().setDisplayShowHomeEnabled(false);
				getSupportActionBar().setHomeButtonEnabled(false);
			}
		} else {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_white_back);
		}

        if (adView != null) {
            if (f instanceof ScannerFragment && getEnabledState() == 1) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }
        }

		// The notification item exists only for signed-in users, and it is hidden on map, info,
		// notification and loyalty-card screens.
		if (apiClient.getAccessToken() != null) {
			getMenuInflater().inflate(R.menu.notification_menu, menu);
			MenuItem menuItem = menu.findItem(R.id.notification);
			notificationIcon = (LayerDrawable) menuItem.getIcon();
			if (!(f instanceof MapFragment || f instanceof InfoFragment || f instanceof NotificationFragment || f instanceof AddLoyaltyCardFragment || f instanceof LoyaltyCardDetailFragment)) {
				menuItem.setVisible(true);
				if (notificationCountText != null) {
					// Reads prefs again so the badge shows the latest stored count rather than the
					// text from the last payload.
					notificationCountText = String.valueOf(prefs.getInt("notification_count", 0));
					setBadgeCount(this, notificationIcon, notificationCountText);
				}
			} else {
				menuItem.setVisible(false);
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		unregisterMessageReceiver();
		// Clears the same "foreground" flag that onResume sets and onPause clears.
		prefs.putBoolean("foreground", false);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Tags are handled only while AddLoyaltyCardFragment is shown. setIntent makes getIntent
		// return the tag intent afterwards.
		Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);
		if(frag instanceof AddLoyaltyCardFragment) {
			setIntent(intent);
			((AddLoyaltyCardFragment) frag).readNfcTag(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's back arrow follows the same path as the system back button.
				onBackPressed();
				return true;
			case R.id.notification:
				if (apiClient.getAccessToken() != null) {
					replaceFragment(new NotificationFragment());
				} else {
					showSnackbar(getString(R.string.please_login));
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		if (nfcAdapter != null) {
			disableNfcDispatch();
		}
		// Pending runs are removed before the handler is dropped; otherwise a queued refreshTask
		// could still run after pause.
		handler.removeCallbacks(refreshTask);
		handler = null;
		prefs.putBoolean("foreground", false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		getIntent();
		if (nfcAdapter != null) {
			enableNfcDispatch();
		}

		if (handler == null) {
			// A new handler is made because onPause set the old one to null.
			handler = new Handler();
		}
		handler.post(refreshTask);
		// The "foreground" flag stays true only between onResume and onPause.
		prefs.putBoolean("foreground", true);
		super.onResume();
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
	}

	/**
	 * Clears the back stack, then calls the listener directly with item index 2 of the bottom
	 * menu. The result depends on the menu's item order.
	 */
	public void showHomeTab() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Menu menu = bottomNavigation.getMenu();
		navigationListener.onNavigationItemSelected(menu.getItem(2));
    }

    /**
     * Reuses the login layout, with headingTV as the title and titleTV as the message. Accept
     * sends state=2 and decline sends state=0, so cardId 17 accepted sends
     * api2/merchant/review-reward?id=17&state=2.
     */
    public void showRewardDialog(String name) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		View promptsView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_login_confirmation, null);
		alertDialogBuilder.setView(promptsView);
		final Button noButton = promptsView.findViewById(R.id.noBT);
		final Button yesButton = promptsView.findViewById(R.id.yesBT);
		final TextView titleText = promptsView.findViewById(R.id.headingTV);
		final TextView messageText = promptsView.findViewById(R.id.titleTV);

		noButton.setText(R.string.decline);
		yesButton.setText(R.string.accept);
		titleText.setText(R.string.qr_scanner_rewards);
		messageText.setText(name);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (cardId != 0)
					apiClient.sendRequest("api2/merchant/review-reward?id=" + cardId + "&state=2", null, MainActivity.this);
				gpsDialog.dismiss();
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (cardId != 0)
					apiClient.sendRequest("api2/merchant/review-reward?id=" + cardId + "&state=0", null, MainActivity.this);
				gpsDialog.dismiss();
			}
		});

		gpsDialog = alertDialogBuilder.create();
		gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		gpsDialog.show();
    }

	/**
	 * A null title clears the text, and the location icon is always hidden. The back arrow and
	 * showBackButton are left as they were.
	 */
	public void setTitleText(String titleText, boolean showSearch) {
		if (titleText != null)
			this.titleView.setText(titleText);
		else
			this.titleView.setText("");
		this.searchField.setVisibility(showSearch ? View.VISIBLE : View.GONE);
		this.locationIcon.setVisibility(View.GONE);
	}

	/**
	 * Applies the back arrow at once and keeps the flag for onCreateOptionsMenu, which sets the
	 * arrow again whenever the menu is rebuilt.
	 */
	public void setToolbarState(String titleText, boolean showSearch, boolean showBackButton, boolean showLocationIcon) {
		this.showBackButton = showBackButton;
		if (titleText != null)
			this.titleView.setText(titleText);
		else
			this.titleView.setText("");
		this.searchField.setVisibility(showSearch ? View.VISIBLE : View.GONE);
		if (showBackButton) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_white_back);
		} else {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
		}
		this.locationIcon.setVisibility(showLocationIcon ? View.VISIBLE : View.GONE);
	}
}
