/*
 * Settings screens for the app: the activity sets up its toolbar and back handling and, on a fresh
 * start, adds PrefsFragMain into settings_container, while the nested PreferenceFragmentCompat
 * classes each inflate one XML preference screen. Most of those fragments refresh summaries and
 * enabled states in onCreate from the stored values, then register as shared-preference listeners
 * in onResume and unregister in onPause, so edits are handled only while a screen is in front. The
 * activity's static fields carry the application object, the preferences file and the time
 * preference under edit, so the activity must have been created before a fragment reads them.
 * PrefsFragMain also requests calendar and notification permissions, starts Drive sign-in or
 * sign-out, lists device calendars and asks the chosen speech recognizer for its languages, and
 * TimePreferenceDialog edits and stores a time of day.
 */
package com.AlsaTec.VoiceToText_memo;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.ui.DriveServiceHolder;
import app.ui.DriveSignInListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.v6_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import h.a_2;

public class SettingsActivity extends AppCompatActivity {
	/**
	 * Assigned in onCreate; logAction and the fragments dereference it without a null check, so
	 * they depend on onCreate having run first in this process.
	 */
	public static MyApplication application;
	/**
	 * Opened on the preference library's default file name in private mode, so values written by
	 * the preference screens are the same ones the fragments read through this field.
	 */
	public static SharedPreferences sharedPreferences;
	public static TimePreference timePreference;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Log.d("SettingsActivity", "onCreate");

		// The static fields are filled before super.onCreate, because fragments restored from
		// saved state are created inside super.onCreate and their onCreate methods read
		// sharedPreferences at once.
		application = (MyApplication) this.getApplication();
		sharedPreferences = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(com.AlsaTec.VoiceToText_memo.pro.R.layout.activity_settings);
		// This one callback object is both registered with the back dispatcher and passed to the
		// toolbar's navigation listener below.
		a0_2 onOnBackPressedCallback = new a0_2(this, 3);

		this.getOnBackPressedDispatcher().addCallback(this, onOnBackPressedCallback); // adds the onBackPressedCallback as an onBackPressedListener
		// requireNonNull throws at once if the theme and layout provide no support action bar,
		// instead of failing later on the setDisplayHomeAsUpEnabled call.
		ActionBar Toolbar_settings = Objects.requireNonNull(this.getSupportActionBar());
		Toolbar_settings.setDisplayHomeAsUpEnabled(true);
		Toolbar toolbarConfigure = findViewById(com.AlsaTec.VoiceToText_memo.pro.R.id.toolbarSettings);
		toolbarConfigure.setNavigationOnClickListener(new a_2(onOnBackPressedCallback, 8));

		// With no settings_container in the inflated layout there is nowhere to put the fragment,
		// so setup stops after the toolbar.
		if (findViewById(com.AlsaTec.VoiceToText_memo.pro.R.id.settings_container) == null) {
			return;
		}
		// After a configuration change or process restore the fragment manager re-creates the
		// fragments it already held; adding PrefsFragMain again would stack a second copy on top.
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Builds the transaction directly on the manager, the same as
		// beginTransaction().add(container, fragment) with no tag, and commits it without allowing
		// state loss; the fragment is attached after onCreate returns, not inside this call.
		BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
		fragmentTransaction.doAddOp(com.AlsaTec.VoiceToText_memo.pro.R.id.settings_container, new PrefsFragMain(), null, 1);
		fragmentTransaction.commitInternal(false);
	}

	// logs an analytics event with the given name and item
	public static void logAction (String sCategory, String sAction) {
		// sCategory becomes the event name and sAction travels under the item_name key. Because
		// application is static and set in the activity's onCreate, calling this before that has
		// run in the process throws a NullPointerException.
		Bundle bundle = new Bundle();
		bundle.putString("item_name", sAction);
		v6_2 measurementClient = application.firebaseAnalytics.a;
		measurementClient.c(new i6_2(measurementClient, null, sCategory, bundle, false));
	} // logAction()

	/**
	 * Root settings screen loaded from R.xml.settings. Besides summaries, it toggles dependent
	 * preferences, requests calendar and notification permissions, starts Drive sign-in or
	 * sign-out, fills the calendar list from the device calendar provider and fills the recognizer
	 * language list from an ordered broadcast.
	 */
	public static class PrefsFragMain extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Assigned in onCreate before the language broadcast is sent; LanguageDetailsChecker
		 * writes its entries and values when the broadcast result comes back.
		 */
		public ListPreference recognizerLanguagePref;
		public DriveServiceHolder activityResultCallback;
		/**
		 * Assigned both in loadCalendars and in onCreate, since loadCalendars also runs from
		 * onRequestPermissionsResult and from onCreate before onCreate's own assignment.
		 */
		public ListPreference calendarListPref;
		/**
		 * Starts empty; when recognizer_language_details changes to a different value, this
		 * field's current value is what gets stored under last_recognizer_language_details.
		 */
		public String lastRecognizerLanguage = "";

		@Override
		public final void onDisplayPreferenceDialog(Preference preference) {
			FragmentManager fragmentManager = getParentFragmentManager();
			boolean flagCalendarPermissions;
			String ActionButtonKey = preference.mKey;
			final String key = "myDialogPreference";
			// Every custom dialog opened here uses the tag myDialogPreference, so an existing
			// fragment with that tag means a dialog is already showing and a second quick tap is
			// ignored.
			if (fragmentManager.findFragmentByTag(key) != null) {
				return;
			}
			if (preference instanceof ListPreference) {
				// For list_Calendars the list opens only when both calendar permissions are
				// already granted. requestPermissions returns before the user answers, so on a
				// first tap the check below still sees the denied state and no list appears; after
				// a grant the calendars are reloaded and the next tap opens the list. Other list
				// keys go straight to the default dialog.
				switch (ActionButtonKey) {
					case "list_Calendars":
						requestCalendarPermissions();
						flagCalendarPermissions = hasCalendarPermissions();
						if (!flagCalendarPermissions) {
							return;
						}
						break;
				}
				super.onDisplayPreferenceDialog(preference);
				return;
			}
			if (preference instanceof TimePreference) {
				// Only the TimePreference keyed fixedTimePickerPref gets the custom dialog; any
				// other TimePreference falls through to the default handling at the end.
				if (ActionButtonKey.equals("fixedTimePickerPref")) {
					TimePreferenceDialog dialogFragment = new TimePreferenceDialog();
					Bundle bundle = new Bundle(1);
					bundle.putString("key", ActionButtonKey);
					dialogFragment.setArguments(bundle);
					// The target fragment lets TimePreferenceDialog reach this fragment through
					// getTargetFragment when it binds its view.
					dialogFragment.setTargetFragment(this, 0);
					// TimePreferenceDialog reads this static field, and sets it again from the
					// bundle's key when it binds its view, as it must after a restore.
					timePreference = W("fixedTimePickerPref");
					// Shown under the same tag the guard at the top of this method looks for.
					dialogFragment.show(getParentFragmentManager(), key);
					return;
				}
			}
			super.onDisplayPreferenceDialog(preference);
		} // onDisplayPreferenceDialog


		/**
		 * Builds "SimpleName: message" and shortens it before logging. A null message appears as
		 * the text "null", because string concatenation turns null into that word.
		 */
		public final void reportError(Exception e, boolean silently) {
			String errMsg;
			String errName = e.getClass().getSimpleName();
			errMsg = errName + ": " + e.getMessage();
			// Network errors are cut harder. Example: "SocketTimeoutException: " is 24 characters,
			// so a message longer than 36 more characters passes 60 and is cut to the first 59 in
			// total; an IllegalStateException text of 150 characters is cut to 99.
			if (errName.equals("ConnectException") || errName.equals("SocketTimeoutException") || errName.equals("SSLException")) {
				if (errMsg.length() > 60) {
					errMsg = errMsg.substring(0, 59);
				}
			} else {
				if (errMsg.length() > 100) {
					errMsg = errMsg.substring(0, 99);
				}
			}

			logAction("ExceptionHandle", errMsg);
		} // reportError()

		/**
		 * Runs when sign-in is cancelled or fails; clearing the checkbox stores false for
		 * backupDriveApi so the setting no longer shows backup as on.
		 */
		public final void onDriveSignInFailed() {
			String errMsg = getString(com.AlsaTec.VoiceToText_memo.pro.R.string.driveApiSignInFailed);
			Toast.makeText(requireActivity().getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
			CheckBoxPreference checkBoxPreference = W("backupDriveApi");
			checkBoxPreference.setChecked(false);
			logAction("DriveApi", "signIn failed");
		}


		@Override
		public final void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 1 is the one startActivityForResult uses for the Drive sign-in intent
			// in onSharedPreferenceChanged. A good result is handed to the sign-in task, whose
			// success and failure listeners are two DriveSignInListener instances built with
			// different second arguments.
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					GoogleSignIn.getSignedInAccountFromIntent(data)
							.addOnSuccessListener(new DriveSignInListener(this,0))
							.addOnFailureListener(new DriveSignInListener(this,1));
				} else {
					// A cancelled sign-in or a result without data is treated as a failed sign-in.
					onDriveSignInFailed();
				}
			}
			// super runs for every request code, including 1.
			super.onActivityResult(requestCode, resultCode, data);
		} // Activity Result callback


		/**
		 * Returns true only when both WRITE_CALENDAR and READ_CALENDAR are granted, because the
		 * list collects the missing ones and is empty exactly then. It asks nothing of the user;
		 * requestCalendarPermissions does that.
		 */
		public final boolean hasCalendarPermissions() {
			ArrayList<String> NeededPermissions = new ArrayList<>();
			int hasPermission_WriteCalendar = ContextCompat.checkSelfPermission(requireActivity().getApplicationContext(), Manifest.permission.WRITE_CALENDAR);
			if (hasPermission_WriteCalendar != PackageManager.PERMISSION_GRANTED) {
				NeededPermissions.add(Manifest.permission.WRITE_CALENDAR);
			}
			int hasPermission_ReadCalendar = ContextCompat.checkSelfPermission(requireActivity().getApplicationContext(), Manifest.permission.READ_CALENDAR);
			if (hasPermission_ReadCalendar != PackageManager.PERMISSION_GRANTED) {
				NeededPermissions.add(Manifest.permission.READ_CALENDAR);
			}

			boolean flagIsEmpty = NeededPermissions.isEmpty();
			return flagIsEmpty;
		} // hasCalendarPermissions()


		/**
		 * PromptTimeSetEachNote and the fixed-time reminder exclude each other: while prompting
		 * per note is on, the fixed-time checkbox and its time picker are disabled, and they are
		 * enabled again when it is off or unset.
		 */
		public final void updateFixedTimeRemindState() {
			PreferenceCategory prefCategoryCalendarReminder = W("Calendar_Reminder");
			CheckBoxPreference checkBoxPreference_EnableFixedTimeRemind = W("enableFixedTimeRemind");
			TimePreference timePickerPreference_FixedTimeRemind = W("fixedTimePickerPref");
			boolean keyPromptTimeSetEachNote = sharedPreferences.getBoolean("PromptTimeSetEachNote", false); // default = false
			if (keyPromptTimeSetEachNote) {
				checkBoxPreference_EnableFixedTimeRemind.setEnabled(false);
				timePickerPreference_FixedTimeRemind.setEnabled(false);
			} else {
				checkBoxPreference_EnableFixedTimeRemind.setEnabled(true);
				timePickerPreference_FixedTimeRemind.setEnabled(true);
			}
		} // updateFixedTimeRemindState()



		/**
		 * The four timestamp options depend on timeStamp; with the key unset, its default false
		 * keeps them disabled.
		 */
		public final void updateTimeStampState() {
			CheckBoxPreference OnceMic = W("timeStampOnceMic");
			ListPreference TimeFormat = W("selectTimeFormat");
			ListPreference DateFormat = W("selectDateFormat");
			CheckBoxPreference SpaceLineAfterTimestamp = W("spaceLineAfterTimestamp");

			boolean keyTimeStamp = sharedPreferences.getBoolean("timeStamp", false); // default = false
			if (keyTimeStamp) {
				OnceMic.setEnabled(true);
				TimeFormat.setEnabled(true);
				DateFormat.setEnabled(true);
				SpaceLineAfterTimestamp.setEnabled(true);
			} else {
				OnceMic.setEnabled(false);
				TimeFormat.setEnabled(false);
				DateFormat.setEnabled(false);
				SpaceLineAfterTimestamp.setEnabled(false);
			}
		}


		/**
		 * Returns without any message unless both calendar permissions are granted, so calling it
		 * from onCreate before any grant leaves the list from the XML unchanged; after a grant,
		 * onRequestPermissionsResult calls it again.
		 */
		public final void loadCalendars(Context context) {
			int hasPermission_ReadCalendar = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
			int hasPermission_WriteCalendar = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
			boolean NeedReadCalendarPermission = hasPermission_ReadCalendar != PackageManager.PERMISSION_GRANTED;
			boolean NeedReadCalendarPermission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED;
			boolean NeedWriteCalendarPermission = hasPermission_WriteCalendar != PackageManager.PERMISSION_GRANTED;
			boolean NeedWriteCalendarPermission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
			if (NeedReadCalendarPermission || NeedWriteCalendarPermission || NeedReadCalendarPermission2 || NeedWriteCalendarPermission2) {
				return;
			}

			// Column order matters: the loop below reads fields by these indexes.
			final String[] EVENT_PROJECTION = new String[]{
					CalendarContract.Calendars._ID,                           // 0
					CalendarContract.Calendars.NAME,                         // 1
					CalendarContract.Calendars.ACCOUNT_NAME,                 // 2
					CalendarContract.Calendars.ACCOUNT_TYPE,                 // 3
					CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,		 // 4
					CalendarContract.Calendars.IS_PRIMARY                     // 5
			};

			// Run query
			Cursor cursor;
			// Lists only visible calendars the user owns; the sort groups calendars by account
			// name and puts a primary calendar first within its account.
			String stSelection = CalendarContract.Calendars.VISIBLE + " = 1" + " AND " + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " = " + Integer.toString(CalendarContract.Calendars.CAL_ACCESS_OWNER);
			Log.d("PrefsFragMain", "stSelection: " + stSelection);

			cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, EVENT_PROJECTION, stSelection, null, CalendarContract.Calendars.ACCOUNT_NAME + " ASC, " + CalendarContract.Calendars.IS_PRIMARY + " DESC");
			// A null cursor, which query returns when the provider cannot be reached, gets the
			// same noCalendarAccount toast as an empty result.
			if (cursor == null) {
				String errMsg = getString(com.AlsaTec.VoiceToText_memo.pro.R.string.noCalendarAccount);
				Toast.makeText(requireActivity().getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
				return;
			}
			calendarListPref = W("list_Calendars");
			// Sized to the row count, but rows without a display name are skipped, so only the
			// first index slots get filled. Example: 3 rows where one name is null leave index at
			// 2, and the copy below keeps those 2 names.
			CharSequence[] nameList = new CharSequence[cursor.getCount()]; // CharSequence[]
			if (cursor.moveToFirst()) {
				int index = 0;
				do {
					long calID;
					String displayName;
					calID = cursor.getLong(0);
					displayName = cursor.getString(4);
					String accountName = cursor.getString(2);
					String accountType = cursor.getString(3);
					String isPrimary = cursor.getString(5);
					String CalendarName = cursor.getString(1);
					Log.d("PrefsFragMain", "calendar id: " + calID + ", " + CalendarName + ", " + accountName + ", " + accountType + ", " + displayName + ", " + isPrimary);
					if (displayName != null) {
						nameList[index] = displayName;
						index++;
					}
				} while (cursor.moveToNext());
				cursor.close();
				// If no row had a name, the entries from the XML stay as they were.
				if (index > 0) {
					CharSequence[] nameListCompact = new CharSequence[index];
					System.arraycopy(nameList, 0, nameListCompact, 0, index);
					calendarListPref.setEntries(nameListCompact);
					// Entry values are the display names themselves, so the stored list_Calendars
					// value is a name and updateListPreferenceSummary shows that same text back.
					calendarListPref.mEntryValues = nameListCompact;
				}
			} else {
				// No rows at all: the cursor is closed before the toast.
				cursor.close();
				String errMsg = getString(com.AlsaTec.VoiceToText_memo.pro.R.string.noCalendarAccount);
				Toast.makeText(requireActivity().getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
			}
		} // loadCalendars()


		/**
		 * Requests only the permissions not yet granted, with request code 0, the code
		 * onRequestPermissionsResult handles. WRITE_CALENDAR is added first, so when both are
		 * missing it is permissions[0], the entry the result handler switches on.
		 */
		public final void requestCalendarPermissions() {
			// Request permission if need one
			ArrayList<String> NeededPermissions = new ArrayList<>();
			int hasPermission_WriteCalendar = ContextCompat.checkSelfPermission(requireActivity().getApplicationContext(), Manifest.permission.WRITE_CALENDAR);
			if (hasPermission_WriteCalendar != PackageManager.PERMISSION_GRANTED) {
				NeededPermissions.add(Manifest.permission.WRITE_CALENDAR);
			}
			int hasPermission_ReadCalendar = ContextCompat.checkSelfPermission(requireActivity().getApplicationContext(), Manifest.permission.READ_CALENDAR);
			if (hasPermission_ReadCalendar != PackageManager.PERMISSION_GRANTED) {
				NeededPermissions.add(Manifest.permission.READ_CALENDAR);
			}

			if (!NeededPermissions.isEmpty()) {
				requestPermissions(NeededPermissions.toArray(new String[0]), 0);
			}
		} // requestCalendarPermissions()


		/**
		 * Called only between onResume and onPause. Most cases refresh the summary or dependent
		 * state for their key and log an event under ActionSetting; keys not listed are ignored.
		 */
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			ArrayList<String> NeededPermissions;
			String T= "ActionSetting";
			boolean bs;
			switch (key) {
				case "backupDriveApi":
					// Turning backup on starts interactive sign-in with the Drive file scope;
					// turning it off signs out a client built with the same options.
					bs = sharedPreferences.getBoolean(key, false);
					logAction(T, key + ": " + bs);
					if (bs) {
						Log.d("PrefsFragMain", "DriveApi sign-in:");
						// builds the sign-in options from the default ones plus the Drive file scope
						GoogleSignInOptions baseOptions = GoogleSignInOptions.B;
						// checkNotNull throws if the base options are null, before any of their
						// fields are read.
						Preconditions.checkNotNull(baseOptions);
						HashSet<Scope> scopes = new HashSet<>(baseOptions.b);
						boolean serverAuthCodeRequested = baseOptions.e;
						boolean forceCodeForRefreshToken = baseOptions.f;
						boolean idTokenRequested = baseOptions.d;
						String serverClientId = baseOptions.q;
						Account account = baseOptions.c;
						String hostedDomain = baseOptions.y;
						HashMap extensions = GoogleSignInOptions.r(baseOptions.z);
						String logSessionId = baseOptions.A;
						scopes.add(GoogleSignInOptions.C);
						// A Scope built from the Drive file scope URI is added to the requested
						// scopes.
						Scope DriveFileScope = new Scope("https://www.googleapis.com/auth/drive.file");
						scopes.add(DriveFileScope);
						if (scopes.contains(GoogleSignInOptions.F)) {
							Scope liteScope = GoogleSignInOptions.E;
							if (scopes.contains(liteScope)) {
								scopes.remove(liteScope);
							}
						}
						if (idTokenRequested && (account == null || !scopes.isEmpty())) {
							scopes.add(GoogleSignInOptions.D);
						}
						// The scope set is copied into a list for the constructor, and the
						// remaining arguments are carried over unchanged from the base options.
						GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
								idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
								hostedDomain, extensions, logSessionId);
						Intent signInIntent = GoogleSignIn.getClient(requireActivity().getApplicationContext(), signInOptions).getSignInIntent();
						// Request code 1 sends the result to onActivityResult.
						startActivityForResult(signInIntent, 1);
					} else {
						Log.d("PrefsFragMain", "DriveApi sign-out:");
						// The sign-out client is built step for step like the sign-in client, so
						// both use identical options.
						GoogleSignInOptions baseOptions = GoogleSignInOptions.B;
						Preconditions.checkNotNull(baseOptions);
						HashSet<Scope> scopes = new HashSet<>(baseOptions.b);
						boolean serverAuthCodeRequested = baseOptions.e;
						boolean forceCodeForRefreshToken = baseOptions.f;
						boolean idTokenRequested = baseOptions.d;
						String serverClientId = baseOptions.q;
						Account account = baseOptions.c;
						String hostedDomain = baseOptions.y;
						HashMap extensions = GoogleSignInOptions.r(baseOptions.z);
						String logSessionId = baseOptions.A;
						scopes.add(GoogleSignInOptions.C);
						Scope DriveFileScope = new Scope("https://www.googleapis.com/auth/drive.file");
						scopes.add(DriveFileScope);
						if (scopes.contains(GoogleSignInOptions.F)) {
							Scope liteScope = GoogleSignInOptions.E;
							if (scopes.contains(liteScope)) {
								scopes.remove(liteScope);
							}
						}
						if (idTokenRequested && (account == null || !scopes.isEmpty())) {
							scopes.add(GoogleSignInOptions.D);
						}
						GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
								idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
								hostedDomain, extensions, logSessionId);
						// DriveSignOutListener receives the completion of the sign-out task.
						GoogleSignIn.getClient(requireActivity().getApplicationContext(), signInOptions).signOut().addOnCompleteListener(new DriveSignOutListener(this));
					}
					break;

				case "recognizer_language_details":
					// The summary is refreshed first, so the new language label shows whatever the
					// comparison below finds.
					updateListPreferenceSummary(sharedPreferences, key);
					logAction(T, "speech language change");

					String newLanguage = sharedPreferences.getString(key, "");
					// Example: with the field still "" and a new value "de-DE", the strings differ
					// and "" is written under last_recognizer_language_details; apply() saves it
					// in the background.
					if (!lastRecognizerLanguage.equals(newLanguage)) {
						sharedPreferences.edit().putString("last_recognizer_language_details", lastRecognizerLanguage).apply();
					}
					break;

				case "keyLandscapeMode":
					logAction(T, key + " change");
					break;

				case "list_Calendars":
					updateListPreferenceSummary(sharedPreferences, key);
					logAction(T, "calendar account change");
					break;

				case "keyBulletPoint":
					logAction(T, key + " change");
					updateEditPreferenceSummary(sharedPreferences, key);
					break;

				case "timeStamp":
					logAction(T, "timeStamp change");
					updateTimeStampState();
					break;

				case "list_UI_language":
					logAction(T, "UI language change");
					Intent intent = new Intent(requireActivity().getApplicationContext(), SettingsActivity.class);
					// The current activity is finished and a fresh SettingsActivity is started, so
					// onCreate runs again and applies the new list_UI_language before the screens are
					// rebuilt.
					requireActivity().finish(); // close parent activity

					startActivity(intent);
					// commit() writes synchronously, so the flag is stored before this handler
					// returns, unlike the apply() used elsewhere in this class.
					SettingsActivity.sharedPreferences.edit().putBoolean("bUiLanguageChanged", true).commit();
					break;


				case "reminder":
					logAction(T, "relativeTimeReminder change");
					updateListPreferenceSummary(sharedPreferences, key);
					// The reminder list stores numbers as strings, parsed as a float and then cast
					// to long: "15" gives 15 and "0.5" gives 0, both of which request calendar
					// permission, while "-1" gives -1 and does not. A value that is not a number
					// throws NumberFormatException here.
					String reminderValue = sharedPreferences.getString("reminder", "0");
					if ((long) Float.parseFloat(reminderValue) >= 0) {
						requestCalendarPermissions();
					}
					break;


				case "Speech_Recognizer":
				// These keys only need their summary set to the chosen entry label and an event
				// logged.
				case "selectTimeFormat":
				case "selectDateFormat":
				case "TTS_rate":
					updateListPreferenceSummary(sharedPreferences, key);
					logAction(T, key + " change");
					break;

				case "enableFixedTimeRemind":
					logAction(T, "fixedTimeReminder change");
					// fall through
				case "PromptTimeSetEachNote":
					// For enableFixedTimeRemind this block adds no further logging; both keys then
					// request calendar permission only when their new value is true.
					if (key.equals("PromptTimeSetEachNote")) {
						logAction(T, "1Time1Note change");
						updateFixedTimeRemindState();
					}
					bs = sharedPreferences.getBoolean(key, false);
					if (bs) {
						requestCalendarPermissions();
					} // if (bs)
					break;


				case "showNotification":
					// POST_NOTIFICATIONS is a runtime permission from API 33; below that, turning
					// notifications on makes no request here. The request reuses code 0, and the
					// result handler tells it apart from calendar requests by permissions[0].
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33
						boolean bShowNotify = sharedPreferences.getBoolean("showNotification", false);
						if (bShowNotify) {
							NeededPermissions = new ArrayList<>();
							int hasPermission_WriteNotification = ContextCompat.checkSelfPermission(requireActivity().getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS);
							if (hasPermission_WriteNotification != PackageManager.PERMISSION_GRANTED) {
								NeededPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
							}
							if (!NeededPermissions.isEmpty()) {
								requestPermissions(NeededPermissions.toArray(new String[0]), 0);
							}
						}
					}
					break;


				case "floatMic":
					logAction(T, key + " change");
					break;

				case "timeStampOnceMic":
					logAction(T, key + " change");
					break;
			}
		} // onSharedPreferenceChanged()

		/**
		 * Leaves the summary alone while no value is stored. Otherwise the summary becomes the
		 * entry label whose value matches; if the stored value is not among the current entry
		 * values, getEntry returns null and the summary is cleared, which is why it is called
		 * again after the calendar and language lists are replaced.
		 */
		public final void updateListPreferenceSummary(SharedPreferences sharedPreferences, String key) {
			ListPreference pref = W(key);
			String val = sharedPreferences.getString(key, "");
			if (val == null || val.equals("")) {
				return;
			}
			pref.setSummary(pref.getEntry());
		} // updateListPreferenceSummary()


		/**
		 * Shows the stored string as it is, so an unset key gives an empty summary; getString
		 * throws ClassCastException if the key holds a value that is not a String.
		 */
		public final void updateEditPreferenceSummary(SharedPreferences sharedPreferences, String key) {
			Preference pref = W(key);
			String val = sharedPreferences.getString(key, "");
			pref.setSummary(val);
		} // updateEditPreferenceSummary()


		/**
		 * Handles request code 0 only, which both requestCalendarPermissions and the
		 * showNotification case use, and only the first permission's result decides the outcome.
		 */
		@Override
		public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			int ReqCode = 0;
			if (requestCode == ReqCode) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// When WRITE_CALENDAR was already granted and only READ_CALENDAR was
					// requested, READ_CALENDAR is first here and matches no case, so no reload
					// happens in this handler.
					String permission = permissions[0];
					switch (permission) {
						case Manifest.permission.WRITE_CALENDAR:
							loadCalendars(requireActivity().getApplicationContext()); // reload Calendars when WRITE_CALENDAR is granted
							break;

						case Manifest.permission.POST_NOTIFICATIONS:
							break;
					}
				} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
					// A denied POST_NOTIFICATIONS unchecks showNotification so the stored value
					// matches what was allowed; a denied WRITE_CALENDAR is explained in a dialog,
					// whose OK button goes to ConfirmDialogListener, plus a long toast with the
					// same text.
					String desiredPermission = permissions[0];
					switch (desiredPermission) {
						case Manifest.permission.POST_NOTIFICATIONS:
							CheckBoxPreference cbPref_ShowNotification = W("showNotification");
							cbPref_ShowNotification.setChecked(false);
							logAction("Request_permissions_Failed", permissions[0]);
							break;

						case Manifest.permission.WRITE_CALENDAR:
							String title = getString(com.AlsaTec.VoiceToText_memo.pro.R.string.Request_permissions_Failed);
							String message = getString(com.AlsaTec.VoiceToText_memo.pro.R.string.Request_permissions_Failed_Content);
							logAction("Request_permissions_Failed", Manifest.permission.WRITE_CALENDAR);

							AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
							builder.setTitle(title);
							builder.setMessage(message);
							builder.setPositiveButton(getString(com.AlsaTec.VoiceToText_memo.pro.R.string.OK), new ConfirmDialogListener(this));
							builder.setNegativeButton(getString(com.AlsaTec.VoiceToText_memo.pro.R.string.Cancel), new NoOpDialogClickListener());
							AlertDialog dialog = builder.create();
							dialog.show();
							Toast.makeText(requireActivity().getApplicationContext(), getString(com.AlsaTec.VoiceToText_memo.pro.R.string.Request_permissions_Failed_Content), Toast.LENGTH_LONG).show();
							break;
					}
				} else {
					// Reached when the result array is empty, which the system delivers when the
					// request is interrupted; only the permission count is logged.
					logAction("Request_permissions_Failed", "VN settings, permissions.length=" + permissions.length);
				}
			}
		} // onRequestPermissionsResult()

		@Override
		public final void onResume() {
			super.onResume();
			// Paired with the unregister in onPause(), so changes are handled only between resume and
			// pause. Both calls use the preference screen's preferences object.
			SharedPreferences sharedPreferences1 = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences1).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			// Unregisters from the same preferences object registered in onResume, so change
			// callbacks stop reaching a paused fragment.
			super.onPause();
			SharedPreferences sharedPreferences1 = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences1).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause


		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.settings, rootKey);
		}

		/**
		 * Order matters here: the locale is applied before super.onCreate so the XML screen
		 * inflates with the chosen language's strings, and every preference lookup comes after
		 * super.onCreate.
		 */
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			Log.d("PrefsFragMain", "onCreate");
			// Reads the static preferences set by the activity; an empty value keeps the current
			// configuration. "zh-TW" is built by hand as language zh and country TW, while any
			// other value, such as "fr-CA", is parsed by Locale.forLanguageTag.
			String uiLanguage = sharedPreferences.getString("list_UI_language", "");
			if (!uiLanguage.equals("")) {
				// apply the chosen UI language; "-" stands for the system language
				Locale locale = uiLanguage.equals("-") ? Resources.getSystem().getConfiguration().locale
						: uiLanguage.equals("zh-TW") ? new Locale("zh", "TW") : Locale.forLanguageTag(uiLanguage);
				Resources resources = requireContext().getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				Configuration configuration = resources.getConfiguration();
				configuration.setLocale(locale);
				// Updates the configuration of this context's Resources in place, so later
				// getString calls through it use the new locale.
				resources.updateConfiguration(configuration, displayMetrics);
			}
			super.onCreate(savedInstanceState);

			// ask the selected recognizer for its supported languages
			String recognizerPackage = sharedPreferences.getString("Speech_Recognizer", "");
			Intent detailsIntent = new Intent("android.speech.action.GET_LANGUAGE_DETAILS");
			detailsIntent.setPackage(recognizerPackage);
			// Ordered broadcast with LanguageDetailsChecker as the final receiver, so it runs
			// after the recognizer's receiver has filled the result extras; initial code -1, with
			// no initial data or extras. No scheduler is given, so onReceive runs on the main
			// thread after this onCreate finishes, by which time recognizerLanguagePref is
			// assigned.
			requireActivity().sendOrderedBroadcast(detailsIntent, null, new LanguageDetailsChecker(), null, -1, null, null);

			// Enabled states are set from the stored values now that the preferences exist.
			updateFixedTimeRemindState();
			updateTimeStampState();

			Preference beepPref = W("keyBeepAfterRecognized");
			// Below API 33 the beep option starts disabled unless application.notified is true;
			// from API 33 on it starts enabled.
			if (Build.VERSION.SDK_INT < 33 && !application.notified) {
				beepPref.setEnabled(false);
			} else {
				beepPref.setEnabled(true);
			}

			Preference adjustVolumePref = W("adjustMediaVolume");
			// Click listeners are set through the mOnClickListener field directly, which has the
			// same effect as setOnPreferenceClickListener.
			adjustVolumePref.mOnClickListener = new SoundSettingsClickListener(this);
			Preference offlinePackPref = W("offlinePackDownload");
			offlinePackPref.mOnClickListener = new SpeechRecognizerClickListener();
			Preference recognizerPref = W("Speech_Recognizer");
			recognizerPref.mOnClickListener = new AppDetailsClickListener(this);
			recognizerLanguagePref = W("recognizer_language_details");
			recognizerLanguagePref.mOnClickListener = new SpeechLanguageClickListener(this);
			ListPreference uiLanguagePref = W("list_UI_language");
			uiLanguagePref.mOnClickListener = new UiLanguageClickListener();
			// Calendars are loaded before the summaries below so list_Calendars can show its
			// label; without permission the XML entries remain.
			loadCalendars(requireActivity().getApplicationContext());
			calendarListPref = W("list_Calendars");
			calendarListPref.mOnClickListener = new CalendarAccountClickListener(this);
			EditTextPreference bulletPointPref = W("keyBulletPoint");
			bulletPointPref.mOnClickListener = new BulletPointPreferenceListener(this);

			// Summaries come last, after the calendar list has been replaced; the language list's
			// summary is refreshed separately when the broadcast result arrives.
			updateListPreferenceSummary(sharedPreferences, "reminder");
			updateListPreferenceSummary(sharedPreferences, "list_UI_language");
			updateListPreferenceSummary(sharedPreferences, "list_Calendars");
			updateListPreferenceSummary(sharedPreferences, "selectTimeFormat");
			updateListPreferenceSummary(sharedPreferences, "selectDateFormat");
			updateListPreferenceSummary(sharedPreferences, "TTS_rate");
			updateEditPreferenceSummary(sharedPreferences, "Speech_Recognizer");
			updateEditPreferenceSummary(sharedPreferences, "driveAccount");
			updateEditPreferenceSummary(sharedPreferences, "keyBulletPoint");
		} // void onCreate()

		// fills the speech language list with the recognizer's supported languages, or a built-in list
		public class LanguageDetailsChecker extends BroadcastReceiver {
			@Override
			public final void onReceive(Context context, Intent intent) {
				// getResultExtras(true) returns an empty bundle instead of null when no receiver
				// set extras, so the key checks below need no null test.
				Bundle results = getResultExtras(true);
				if (results.containsKey("android.speech.extra.LANGUAGE_PREFERENCE")) {
					results.getString("android.speech.extra.LANGUAGE_PREFERENCE");
				}
				// Fallback tags, used when the recognizer does not report SUPPORTED_LANGUAGES.
				CharSequence[] EntryValues = {"af-ZA", "az-AZ", "id-ID", "ms-MY", "jv-ID", "su-ID", "ca-ES", "cs-CZ",
						"da-DK", "de-DE", "de-BE", "de-AT", "de-CH", "et-EE", "en-AU", "en-CA", "en-001", "en-GH",
						"en-IN", "en-IE", "en-KE", "en-NZ", "en-NG", "en-PH", "en-SG", "en-ZA", "en-TZ", "en-GB",
						"en-US", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-EC", "es-US", "es-SV", "es-ES",
						"es-GT", "es-HN", "es-MX", "es-NI", "es-PA", "es-PY", "es-PE", "es-PR", "es-DO", "es-UY",
						"es-VE", "eu-ES", "fil-PH", "fr-FR", "fr-BE", "fr-CA", "fr-CH", "gl-ES", "hr-HR", "rw-RW",
						"nr-ZA", "xh-ZA", "zu-ZA", "is-IS", "it-IT", "it-CH", "sw", "sw-TZ", "lv-LV", "lt-LT", "hu-HU",
						"nl-NL", "nb-NO", "uz-UZ", "pl-PL", "pt-BR", "pt-PT", "ro-RO", "st-ZA", "st-Latn-LS", "nso-ZA",
						"tn-Latn-ZA", "tn-BW", "sl-SI", "sk-SK", "sq-AL", "ss-SZ", "ss-Latn-ZA", "fi-FI", "sv-SE",
						"vi-VN", "ve-ZA", "tr-TR", "ts-ZA", "el-GR", "bg-BG", "ru-RU", "sr-RS", "uk-UA", "kk-KZ",
						"mk-MK", "mn-MN", "ka-GE", "hy-AM", "he-IL", "ar-IL", "ar-JO", "ar-AE", "ar-BH", "ar-DZ",
						"ar-SA", "ar-KW", "ar-MA", "ar-TN", "ar-OM", "ar-PS", "ar-QA", "ar-LB", "ar-EG", "fa-IR",
						"ur-PK", "ur-IN", "am-ET", "hi-IN", "pa-Guru-IN", "ta-IN", "ta-LK", "ta-SG", "ta-MY", "bn-BD",
						"bn-IN", "km-KH", "kn-IN", "mr-IN", "gu-IN", "si-LK", "te-IN", "ml-IN", "ne-NP", "lo-LA",
						"th-TH", "my-MM", "ko-KR", "cmn-Hans-CN", "cmn-Hans-HK", "cmn-Hant-TW", "yue-Hant-HK", "ja-JP",
						"en-ID", "en-TH"};
				// The recognizer's own list, when present, replaces the fallback entirely.
				if (results.containsKey("android.speech.extra.SUPPORTED_LANGUAGES")) {
					EntryValues = results.getStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES")
							.toArray(new CharSequence[0]);
					Log.d("PrefsFragMain", "onReceive() :  got it");
				}
				Log.d("PrefsFragMain", "EntryValues.length = " + EntryValues.length);
				// With an empty list the preference keeps its XML entries.
				if (EntryValues.length > 0) {
					// Values stay the raw tags, which are what gets stored; the entries built
					// below are readable names at the same indexes.
					recognizerLanguagePref.mEntryValues = EntryValues;
					int length = EntryValues.length;
					CharSequence[] Entries = new CharSequence[length];
					for (int i = 0; i < length; i++) {
						String languageTag = (String) EntryValues[i];
						// Tags are split on "-". "en-US" gives language en and country US, and
						// "sw" gives a language-only locale. In three-part tags such as
						// "pa-Guru-IN", the last part is the country and the script is skipped.
						String[] parts = languageTag.split("-");
						Locale locale;
						if (parts.length == 1) {
							locale = new Locale(parts[0]);
						} else {
							locale = new Locale(parts[0], parts[parts.length - 1]);
						}
						// Names come out in the device's default locale. Example: "de-AT" gives
						// language de and country AT, shown as German (Austria) in an English
						// locale; "sw" has no country, so its text ends with empty parentheses.
						String displayName = locale.getDisplayLanguage() + " (" + locale.getDisplayCountry() + ")";
						// These four Chinese tags get fixed display names, written in Chinese.
						if (languageTag.equals("cmn-Hans-CN")) {
							displayName = "\u666e\u901a\u8bdd (\u4e2d\u56fd\u5927\u9646)";
						} else if (languageTag.equals("cmn-Hans-HK")) {
							displayName = "\u666e\u901a\u8a71 (\u9999\u6e2f)";
						} else if (languageTag.equals("cmn-Hant-TW")) {
							displayName = "\u570b\u8a9e (\u53f0\u7063)";
						} else if (languageTag.equals("yue-Hant-HK")) {
							displayName = "\u5ee3\u6771\u8a71 (\u9999\u6e2f)";
						}
						Entries[i] = displayName;
					}
					recognizerLanguagePref.setEntries(Entries);
					// Called after setEntries because the summary is taken from the entry that
					// matches the stored tag.
					updateListPreferenceSummary(sharedPreferences, "recognizer_language_details");
				}
			}
		} // public class LanguageDetailsChecker extends BroadcastReceiver

	} // public static class PrefsFragMain extends PreferenceFragmentCompat


	/**
	 * Color screen: four preferences open pickers through their click listeners, and the
	 * defaultPaperBG and defaultNotepadHeadBG toggles disable the matching picker while the
	 * default is in use.
	 */
	@SuppressWarnings("deprecation")
	public static class PrefsFragColor extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_color, rootKey);

			// One variable is reused for the four keys, and each key gets its own listener class.
			Preference pref = W("selectTextColor");
			pref.mOnClickListener = new TextColorPrefClickListener(this);
			pref = W("selectPaperBG");
			pref.mOnClickListener = new PaperBgPrefClickListener(this);
			pref = W("selectNotepadHeadBG");
			pref.mOnClickListener = new NotepadHeadPrefClickListener(this);
			pref = W("selectAppHeadBG");
			pref.mOnClickListener = new HeadColorClickListener(this);
		} // void onCreatePreferences()


		/**
		 * Both toggles read the static preferences with default true, so a missing value counts as
		 * using the default and disables the picker. The notepad head change is logged under the
		 * item name defaultToolBarBG change.
		 */
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			String S;
			Preference pref;

			switch (key) {
				case "defaultNotepadHeadBG":
					final String CatActionSetting = "ActionSetting";
					S = "defaultToolBarBG change";
					logAction(CatActionSetting, S);
					boolean keyDefaultNotepadHeadBG = SettingsActivity.sharedPreferences.getBoolean("defaultNotepadHeadBG", true); // default = true
					pref= W("selectNotepadHeadBG");
					if (keyDefaultNotepadHeadBG) {
						pref.setEnabled(false);
					} else {
						pref.setEnabled(true);
					}
					break;


				case "defaultPaperBG":
					logAction("ActionSetting", "defaultPaperBG change");
					boolean keyDefaultPaperBG = SettingsActivity.sharedPreferences.getBoolean("defaultPaperBG", true); // default = true
					pref = W("selectPaperBG");
					if (keyDefaultPaperBG) {
						pref.setEnabled(false);
					} else {
						pref.setEnabled(true);
					}
					break;

			}
		} // onSharedPreferenceChanged()

		@Override
		public final void onResume() {
			super.onResume();
			Objects.requireNonNull(getPreferenceScreen().getSharedPreferences()).registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public final void onPause() {
			super.onPause();
			Objects.requireNonNull(getPreferenceScreen().getSharedPreferences()).unregisterOnSharedPreferenceChangeListener(this);
		}

		/**
		 * Applies at start the same enabled states the change handler sets later; the lookups come
		 * after super.onCreate, once the XML screen exists.
		 */
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			String logString = "onCreate";
			Log.d("PrefsFragColor", logString);
			super.onCreate(savedInstanceState);

			boolean keyDefaultPaperBG = sharedPreferences.getBoolean("defaultPaperBG", true); // default = true
			Preference pref= W("selectPaperBG");
			if (keyDefaultPaperBG) {
				pref.setEnabled(false);
			} else {
				pref.setEnabled(true);
			}

			boolean keyDefaultNotepadHeadBG = sharedPreferences.getBoolean("defaultNotepadHeadBG", true); // default = true
			pref= W("selectNotepadHeadBG");
			if (keyDefaultNotepadHeadBG) {
				pref.setEnabled(false);
			} else {
				pref.setEnabled(true);
			}
		} // void onCreate()

	} // public static class PrefsFragColor extends PreferenceFragmentCompat


	/**
	 * Font screen: the font type list is filled with system font family names read through
	 * reflection, and three list summaries follow the stored values.
	 */
	public static class PrefsFragFont extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_font, rootKey);
		} // void onCreatePreferences()

		/**
		 * Same pattern as updateListPreferenceSummary: nothing while unset, otherwise the label
		 * for the stored value.
		 */
		public final void updateFontSummary(SharedPreferences sharedPreferences, String key) {
			ListPreference pref = W(key);
			String val = sharedPreferences.getString(key, "");
			if (val == null || val.equals("")) {
				return;
			}
			pref.setSummary(pref.getEntry());
		} // updateFontSummary()

		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			switch (key) {
				case "selectFontSize":
				case "selectFontType":
				case "selectFontSizeOfVoiceText":
					updateFontSummary(sharedPreferences, key);
					logAction("ActionSetting", key + " change");
					break;
			}
		} // onSharedPreferenceChanged()


		@Override
		public final void onResume() {
			super.onResume();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			super.onPause();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			String logString = "onCreate";
			Log.d("PrefsFragFont", logString);
			super.onCreate(savedInstanceState);
			// Looked up after super.onCreate so the inflated ListPreference exists.
			ListPreference pref = W("selectFontType");

			// reads the system font map through reflection
			Map<String, Typeface> systemFontMap;
			try {
				Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				// sSystemFontMap is a private static field of Typeface; because it is static, the
				// instance passed to get is ignored. Any exception, such as NoSuchFieldException,
				// is reported and leaves the XML list in place.
				Field fontMapField = Typeface.class.getDeclaredField("sSystemFontMap");
				fontMapField.setAccessible(true);
				systemFontMap = (Map<String, Typeface>) fontMapField.get(typeface);
			} catch (Exception e) {
				application.reportException(e);
				systemFontMap = null;
			}
			if (systemFontMap != null) {
				// The map's keys become both entries and values, in the map's iteration order, so
				// the stored selectFontType is a family name.
				Set<Map.Entry<String, Typeface>> mapSet = systemFontMap.entrySet();
				CharSequence[] arNames = new CharSequence[systemFontMap.size()];
				CharSequence[] EntryValues = new CharSequence[systemFontMap.size()];
				int count = 0;
				Iterator<Map.Entry<String, Typeface>> iterator = mapSet.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Typeface> entry = iterator.next();
					String Name = entry.getKey();
					arNames[count] = Name;
					count++;
				}
				CharSequence[] SystemFontList = arNames;

				pref.setEntries(SystemFontList);
				pref.mEntryValues = SystemFontList;
			}

			// Summaries are refreshed after the font list is replaced, since getEntry depends on
			// it.
			updateFontSummary(sharedPreferences, "selectFontType");
			updateFontSummary(sharedPreferences, "selectFontSize");
			updateFontSummary(sharedPreferences, "selectFontSizeOfVoiceText");

		} // void onCreate()

	} // public static class PrefsFragFont extends PreferenceFragmentCompat


	/**
	 * Voice command screen: four text preferences hold command phrases, each shown as its own
	 * summary.
	 */
	@SuppressWarnings("deprecation")
	public static class PrefsFragVoiceCommand extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_voice_commands, rootKey);
		} // void onCreatePreferences()

		/**
		 * An unset or empty phrase shows the voiceCommandSummary text instead of a blank summary.
		 */
		public final void updateCommandSummary(SharedPreferences sharedPreferences, String key) {
			Preference pref = W(key);
			String val = sharedPreferences.getString(key, "");
			if (val == null || val.equals("")) {
				pref.setSummary(getString(com.AlsaTec.VoiceToText_memo.pro.R.string.voiceCommandSummary));
				return;
			}
			pref.setSummary(val);
		} // updateCommandSummary()

		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			switch (key) {
				case "turnOffMic":
				case "keyUndo":
				case "keyRedo":
				case "keyNewLine":
					updateCommandSummary(sharedPreferences, key);
					logAction("ActionSetting", key + " change");
					break;
			}
		}

		@Override
		public final void onResume() {
			super.onResume();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			super.onPause();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause


		/**
		 * Summaries are set after super.onCreate, once the four preferences exist.
		 */
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			updateCommandSummary(sharedPreferences, "turnOffMic");
			updateCommandSummary(sharedPreferences, "keyUndo");
			updateCommandSummary(sharedPreferences, "keyRedo");
			updateCommandSummary(sharedPreferences, "keyNewLine");
		} // void onCreate()

	} // public static class PrefsFragVoiceCommand extends PreferenceFragmentCompat


	/**
	 * Screen of six phraseInput and six phraseOutput text preferences, each showing its stored
	 * text as summary.
	 */
	@SuppressWarnings("deprecation")
	public static class PrefsFragAutoModifyRecognition extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_automodify_recognition, rootKey);
		} // void onCreatePreferences()

		/**
		 * Only the first pair falls back to the modifyRecognitionSummary text when empty; pairs 2
		 * to 6 show the stored text, or nothing.
		 */
		public final void updatePhraseSummary(SharedPreferences sharedPreferences, String key) {
			Preference pref = W(key);
			String val = sharedPreferences.getString(key, "");

			if ((key.equals("phraseInput1")) || (key.equals("phraseOutput1"))) {
				if (val == null || val.equals("")) {
					pref.setSummary(getString(com.AlsaTec.VoiceToText_memo.pro.R.string.modifyRecognitionSummary));
				} else {
					pref.setSummary(val);
				}
			} else {
				pref.setSummary(val);
			}
		} // updatePhraseSummary()

		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			switch (key) {
				case "phraseInput1":
				case "phraseInput2":
				case "phraseInput3":
				case "phraseInput4":
				case "phraseInput5":
				case "phraseInput6":
				case "phraseOutput1":
				case "phraseOutput2":
				case "phraseOutput3":
				case "phraseOutput4":
				case "phraseOutput5":
				case "phraseOutput6":
					logAction("ActionSetting", key + " change");
					updatePhraseSummary(sharedPreferences, key);
					break;
			}
		} // onSharedPreferenceChanged()

		@Override
		public final void onResume() {
			super.onResume();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			super.onPause();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// i from 1 to 6 covers twelve keys, phraseInput1 to phraseInput6 and phraseOutput1 to
			// phraseOutput6, the same keys the change handler lists.
			for (int i = 1; i <= 6; i ++) {
				updatePhraseSummary(sharedPreferences, "phraseInput" + i);
				updatePhraseSummary(sharedPreferences, "phraseOutput" + i);
			}
		} // void onCreate()

	} // public static class PrefsFragAutoModifyRecognition extends PreferenceFragmentCompat


	/**
	 * Screen of five floating button size lists, each showing its chosen label as summary.
	 */
	@SuppressWarnings("deprecation")
	public static class PrefsFragButtonsSize extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_buttons_size, rootKey);
		} // void onCreatePreferences()

		/**
		 * Same pattern as updateListPreferenceSummary: nothing while unset, otherwise the label
		 * for the stored value.
		 */
		public final void updateButtonSizeSummary(SharedPreferences sharedPreferences, String key) {
			ListPreference pref = W(key);
			String val = sharedPreferences.getString(key, "");
			if (val == null || val.equals("")) {
				return;
			}
			pref.setSummary(pref.getEntry());
		} // updateButtonSizeSummary()


		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			switch (key) {
				case "keySizeFabAddEvent":
				case "keySizeFabSetAlarm":
				case "keySizeFabShareVoiceText":
				case "keySizeFabSearchText":
				case "keySizeFabShareAll":
					updateButtonSizeSummary(sharedPreferences, key);
					logAction("ActionSetting", key + " change");
					break;
			}
		}


		@Override
		public final void onResume() {
			super.onResume();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			super.onPause();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause

		@Override
		public final void onCreate(Bundle savedInstanceState) {
			// Summaries are set after super.onCreate, once the five lists exist.
			super.onCreate(savedInstanceState);
			updateButtonSizeSummary(sharedPreferences, "keySizeFabAddEvent");
			updateButtonSizeSummary(sharedPreferences, "keySizeFabSetAlarm");
			updateButtonSizeSummary(sharedPreferences, "keySizeFabShareVoiceText");
			updateButtonSizeSummary(sharedPreferences, "keySizeFabSearchText");
			updateButtonSizeSummary(sharedPreferences, "keySizeFabShareAll");
		} // void onCreate()

	} // public static class PrefsFragButtonsSize extends PreferenceFragmentCompat


	/**
	 * Button visibility screen: values are stored by the preference library, and the listener
	 * registered in onResume takes no action for any key.
	 */
	public static class PrefsFragButtonsVisibility extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(com.AlsaTec.VoiceToText_memo.pro.R.xml.setting_buttons_visibility, rootKey);
		} // void onCreatePreferences()


		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		}


		@Override
		public final void onResume() {
			super.onResume();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).registerOnSharedPreferenceChangeListener(this);
		} // onResume

		@Override
		public final void onPause() {
			super.onPause();
			SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
			Objects.requireNonNull(sharedPreferences).unregisterOnSharedPreferenceChangeListener(this);
		} // onPause

	} // public static class PrefsFragButtonsVisibility extends PreferenceFragmentCompat


	/**
	 * Dialog editing a TimePreference's hour and minute. It needs the "key" argument and a
	 * PreferenceFragmentCompat target fragment, both set in
	 * PrefsFragMain.onDisplayPreferenceDialog.
	 */
	public static class TimePreferenceDialog extends PreferenceDialogFragmentCompat {
		/**
		 * Bound in onBindDialogView; onSaveInstanceState checks it for null because state can be
		 * saved before the view is bound.
		 */
		public TimePicker timePicker;

		@Override
		public final View onCreateDialogView(Context context) {
			// Inflated without a parent; the dialog places the view itself.
			return LayoutInflater.from(context).inflate(com.AlsaTec.VoiceToText_memo.pro.R.layout.preference_time_pick, null);
		}

		@Override
		public final void onBindDialogView(View view) {
			super.onBindDialogView(view);

			timePicker = view.findViewById(com.AlsaTec.VoiceToText_memo.pro.R.id.time_picker);
			// The static timePreference is taken from this dialog's own key, so a dialog restored
			// in a new process, where onDisplayPreferenceDialog never ran, still finds its preference.
			timePreference = ((PreferenceFragmentCompat) getTargetFragment()).W(getArguments().getString("key"));
			// The picker starts from the hour and minute held in the preference's calendar.
			timePicker.setCurrentHour(timePreference.calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(timePreference.calendar.get(Calendar.MINUTE));
		}

		@Override
		public final void onDialogClosed(boolean positiveResult) {
			// Cancel or dismiss leaves the preference unchanged.
			if (positiveResult) {
				timePreference.calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
				timePreference.calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
				// The summary follows the device's 12- or 24-hour setting, so 14:05 shows as 2:05
				// PM or as 14:05.
				timePreference.setSummary(timePreference.calendar == null ? null : DateFormat.getTimeFormat(timePreference.mContext).format(new Date(timePreference.calendar.getTimeInMillis())));
				timePreference.calendar.getTimeInMillis();
				TimePreference preference = timePreference;
				Calendar calendar = preference.calendar;
				String nsKey = preference.mKey;

				// persist the chosen time when it differs from the stored one
				long value = calendar.getTimeInMillis();
				if (preference.shouldPersist()) {
					// ~value differs from value for every long, so a missing key never compares
					// equal and the first save writes. Example: value 1000 gives a default of
					// -1001.
					long defaultValue = ~value;
					if (value != (preference.shouldPersist() ? preference.mPreferenceManager.getSharedPreferences().getLong(nsKey, defaultValue) : defaultValue)) {
						SharedPreferences.Editor sharedPreferencesEditor = preference.mPreferenceManager.getEditor();
						sharedPreferencesEditor.putLong(nsKey, value);
						preference.tryCommit(sharedPreferencesEditor);
					}
				}
				// notifyChanged makes the list redraw the preference with its new summary.
				preference.notifyChanged();
			} // if (positiveResult)
		} // void onDialogClosed()


		@Override
		public final void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			int Time;
			if (timePicker == null) {
				Time = 0;
			} else {
				// Saved as minutes since midnight: 14:05 gives 14 × 60 + 5 = 845, and 0 is saved
				// when no picker exists yet.
				Time = timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
			}
			outState.putInt("TimePickerDialogFragmentCompat.time", Time);
		} // void onSaveInstanceState()
	} // public static class TimePreferenceDialog extends PreferenceDialogFragmentCompat

}
