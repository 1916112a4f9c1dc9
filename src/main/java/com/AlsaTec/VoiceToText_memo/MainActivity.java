/*
 * Runs the main screen. onCreate loads the preferences and the UI language before super.onCreate,
 * wires buttons to numbered ButtonClickListener actions, and applySettings re-reads every setting
 * there and on each onResume. Recognized speech reaches addMemo, which appends a bulleted,
 * optionally timestamped line to the note editor, writes the note file at once and may add a
 * calendar reminder. The listener classes built with this activity read and write its shared
 * fields (noteFilePath, currentDialog, the pending event, the Drive ids). onPause saves the note
 * and starts the Drive backup chain, which passes folder and file ids between steps through
 * fields.
 */
package com.AlsaTec.VoiceToText_memo;

import android.Manifest;
import android.accounts.Account;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.delegate.DelegatingAdapter;
import app.settings.DispatchAdapter;
import app.ui.AdDialogFragment;
import app.ui.AdFullScreenCallback;
import app.ui.AuthStateLogger;
import app.ui.ButtonClickListener;
import app.ui.DatePickerFragment;
import app.ui.DialogActionClickListener;
import app.ui.DialogClickListener;
import app.ui.DirtyTextWatcher;
import app.ui.DriveFileSuccessListener;
import app.ui.DriveServiceHolder;
import app.ui.FileNameComparator;
import app.ui.FontSizeScaleListener;
import app.ui.InsetsPaddingListener;
import app.ui.MainDriveListener;
import app.ui.NoteDialogClickListener;
import app.ui.NoteItemClickListener;
import app.ui.PageItemClickListener;
import app.ui.PrintWebViewClient;
import app.ui.SpeechListener;
import app.ui.TextFileFilter;
import app.ui.TimePickerFragment;
import app.ui.TtsInitListener;
import app.ui.ViewClickHandler;
import app.ui.WindowInsetsColorListener;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import helpers.RewardedAdHandler;

/**
 * The launcher screen: dictation into the voice text field, the note editor and its note files,
 * sharing, search, printing, calendar reminders, Drive backup, ads and rating.
 */
public class MainActivity extends AppCompatActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * onActivityResult sends this request code to onDriveSignInResult.
     */
    public static final int REQUEST_DRIVE_SIGN_IN = 1;
    /**
     * Request code of openFilePicker; only a RESULT_OK reply that carries data is imported.
     */
    public static final int REQUEST_PICK_FILE = 2;
    /**
     * updateNotification posts and cancels the single ongoing notification under this id.
     */
    public static final int NOTIFICATION_ID = 1;
    // Shown at these run counts; "Not now" therefore asks once more later.
    public static final int RATE_FIRST_RUN = 5;
    public static final int RATE_SECOND_RUN = 20;
    // Buttons whose size ("keySize" + name, dp) and visibility ("keyVisible" + name) are settings.
    public static final String[] BUTTON_NAMES = {"FabAddEvent", "FabSetAlarm", "FabShareVoiceText",
            "FabSearchText", "FabShareAll", "ButtonVolume", "ButtonBackspace", "ButtonUndo", "ButtonRedo"};
    /**
     * Parallel to BUTTON_NAMES and BUTTON_ACTIONS: index i of all three describes one button, so
     * the three arrays must keep the same length and order.
     */
    public static final int[] BUTTON_IDS = {R.id.fabAddEvent, R.id.fabSetAlarm, R.id.fabShareVoiceText,
            R.id.fabSearchText, R.id.fabShareAll, R.id.buttonVolume, R.id.buttonBackspace, R.id.buttonUndo,
            R.id.buttonRedo};
    // ButtonClickListener action of each button above.
    public static final int[] BUTTON_ACTIONS = {3, 5, 1, 4, 2, 10, 11, 12, 13};
    /**
     * The first FAB_COUNT entries of BUTTON_IDS are the only ones applyButtons resizes; the rest
     * only follow their visibility setting.
     */
    public static final int FAB_COUNT = 5;
    // Mic-offs before the ad offer until remote config says otherwise.
    public static final long MIC_OFF_COUNT_IADS = 3;

    /**
     * Static, so it is shared by every instance of the activity and reassigned on each onCreate.
     */
    public static SharedPreferences prefs;
    /**
     * Set by updateRewardState; offerAdBeforeExit checks it first.
     */
    public static boolean radsFreeActive;
    public static int spareCount1;
    /**
     * showMicState sets it to 0 whenever the mic circle goes back to its default size.
     */
    public static int spareCount2;
    public static int spareCount3;

    public MyApplication myApplication;
    public Context context;
    /**
     * Main-thread handler that only carries restartListening: resetMicDelayed posts it, and
     * resetMicIcon and onDestroy remove it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Views
    public EditText noteEditor;
    public EditText voiceTextView;
    public ImageButton micButton;
    public MovableFAB floatingMic;
    /**
     * Kept so showMicState can reset the floating mic's size on the same params object.
     */
    public ViewGroup.LayoutParams fabLayoutParams;
    public View circleView;
    public ViewGroup.LayoutParams circleLayoutParams;
    /**
     * Read in findViews before any resize, so these are the sizes from the layout; showMicState
     * restores both the circle and the floating mic to them.
     */
    public int circleDefaultWidth;
    public int circleDefaultHeight;
    public View headerLayout;
    public View adView;
    public TextView fileLabel;
    public Button languageButton;
    /**
     * Most dialogs are stored here when shown, and showFileDialog dismisses the one stored before
     * opening the next.
     */
    public AlertDialog currentDialog;
    public AlertDialog unusedDialog;
    public InputMethodManager inputMethodManager;
    /**
     * Stored in a field, so the print WebView stays referenced after printNote returns.
     */
    public WebView printWebView;

    // Ads, rewards and remote config
    public tq interstitialAd;
    public tq rewardedAd;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Mic-off threshold compared in offerAdBeforeExit; while it is 0, the mic-off condition never
     * holds back the offer.
     */
    public int micOffCountIads;
    /**
     * resetMicIcon increments it only when it stops a session that was listening.
     */
    public int micOffCount;
    public boolean unusedFlag;
    /**
     * While set, offerAdBeforeExit returns false and back leaves normally.
     */
    public boolean rewardedAdSkipped;

    // Speech
    public SpeechRecognizer speechRecognizer;
    /**
     * Built by initSpeechRecognizer and reused by every startListening call.
     */
    public Intent recognizerIntent;
    /**
     * Recognizer package and language joined by "|"; refreshRecognizer rebuilds the recognizer
     * when the current pair differs from this one.
     */
    public String recognizerSettings = "";
    /**
     * True from startListening until resetMicIcon; restartListening only restarts while it is set,
     * so a full stop also cancels a pending restart.
     */
    public boolean isListening;
    /**
     * Both reset paths clear it, but only resetMicIcon also clears isListening; resetMicDelayed
     * keeps the session so it can resume.
     */
    public boolean recognizerActive;
    public ComponentName recognizerComponent;
    public String languageTag;
    public String languageLabel;
    public Locale locale;
    public TextToSpeech textToSpeech;
    public float speechRate = 1.0f;
    public Date lastActionDate = new Date();
    /**
     * Set after the first timestamp of a mic session, so with timeStampOnceMic on the session is
     * stamped once; resetMicIcon clears it.
     */
    public boolean micSessionStamped;

    // Notes
    public Date lastNoteDate = new Date();
    public Format timestampFormat;
    /**
     * Fixed-width fields, widest first, so file names sort in time order; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    public Format fileNameFormat;
    /**
     * Has a trailing slash and stays null until storage is set up; while it is null the note menu
     * items do nothing.
     */
    public String notesDirectory;
    /**
     * Null until openNotes runs, and while it is null writeFile and onPause save nothing.
     */
    public String noteFilePath;
    /**
     * Last text read from or written to the note file; showNoteText loads the editor from it.
     */
    public String noteText = "";
    public String noteHeader;
    public String logHeader;
    /**
     * Same order as the rows of the last file dialog, so a row position indexes this array.
     */
    public File[] fileList = new File[0];
    public int selectedFileIndex = -1;
    public boolean scopedStorage;
    public boolean debugBuild;
    public boolean needsBackup;
    /**
     * Newest state at the head (push/pop); historyWatcher keeps at most 100 entries by dropping
     * the oldest at the tail.
     */
    public final ArrayDeque<String> undoHistory = new ArrayDeque<>();
    public final ArrayDeque<String> redoHistory = new ArrayDeque<>();
    /**
     * Set only during restoreText, so its setText is not recorded as a user edit.
     */
    public boolean restoringHistory;

    // Calendar event waiting for its date/time pickers
    public String pendingEventText;
    /**
     * Filled step by step by the date and time pickers; onSaveInstanceState keeps it, so a picker
     * restored after recreation still finishes the event.
     */
    public Calendar pendingEventTime;
    public int pendingReminderMinutes;

    /**
     * Runs later than it was posted, so it checks isListening again: resetMicIcon may have ended
     * the session in the meantime.
     */
    public final Runnable restartListening = () -> {
        if (isListening) {
            startListening();
        }
    };

    // Keeps the editor's previous texts for undo; text set by undo/redo/showNoteText is not recorded.
    public final TextWatcher historyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text as it was before each user change, so one undo returns to that
            // state; any new edit drops the redo branch. The 101st entry pushes out the oldest.
            if (!restoringHistory) {
                undoHistory.push(s.toString());
                redoHistory.clear();
                if (undoHistory.size() > 100) {
                    undoHistory.removeLast();
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("MainActivity", "onCreate");
        myApplication = (MyApplication) getApplication();
        // This is the default preferences file name, so values written by the settings screens are
        // the ones read here.
        prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        // Runs before super.onCreate and setContentView, so the inflated layout and strings use
        // the chosen locale.
        applyUiLanguage();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) { // a date or time picker restored with the screen keeps its event
            pendingEventText = savedInstanceState.getString("pendingEventText");
            pendingReminderMinutes = savedInstanceState.getInt("pendingReminderMinutes");
            pendingEventTime = (Calendar) savedInstanceState.getSerializable("pendingEventTime");
        }
        // onDestroy clears this only while it still points at this instance.
        myApplication.mainActivity = this;
        context = this;
        setContentView(R.layout.activity_main);
        findViews();
        wireListeners();
        scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // Debug builds name new notes with a "_DEBUG.txt" ending.
        debugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        applySettings();
        // countRun returns the count before this launch, so the first launch sees 0 and the rate
        // dialog shows on the 6th and the 21st launch.
        int runs = countRun();
        setupStorage(runs == 0);
        if (runs == RATE_FIRST_RUN || runs == RATE_SECOND_RUN) {
            showRateDialog();
        }
        fetchRemoteConfig();
        FirebaseAuth.getInstance().addAuthStateListener(AuthStateLogger::logAuthState);
        startDriveSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A language change made in settings recreates the screen so onCreate applies the new
        // locale; the flag is cleared first so the new instance does not recreate again.
        if (prefs.getBoolean("bUiLanguageChanged", false)) {
            prefs.edit().putBoolean("bUiLanguageChanged", false).apply();
            recreate();
            return;
        }
        applySettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the editor text before the backup, so the file and the upload hold the same text.
        if (noteFilePath != null) {
            writeFile(noteFilePath, noteEditor.getText().toString());
            backupToDrive();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending restart so it cannot call startListening after the recognizer is
        // destroyed.
        handler.removeCallbacks(restartListening);
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (myApplication.mainActivity == this) {
            myApplication.mainActivity = null;
        }
        super.onDestroy();
    }

    // Same rule as AboutActivity: "" keeps the locale, "-" is the system one, "zh-TW" has a region.
    public void applyUiLanguage() {
        String uiLanguage = prefs.getString("list_UI_language", "");
        if (uiLanguage.equals("")) {
            return;
        }
        Locale uiLocale;
        if (uiLanguage.equals("-")) {
            uiLocale = Resources.getSystem().getConfiguration().locale;
        } else if (uiLanguage.equals("zh-TW")) {
            uiLocale = new Locale("zh", "TW");
        } else {
            uiLocale = Locale.forLanguageTag(uiLanguage);
        }
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(uiLocale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public void findViews() {
        noteEditor = findViewById(R.id.noteEditor);
        voiceTextView = findViewById(R.id.voiceTextView);
        micButton = findViewById(R.id.micButton);
        floatingMic = findViewById(R.id.floatingMic);
        circleView = findViewById(R.id.circleView);
        headerLayout = findViewById(R.id.headerLayout);
        adView = findViewById(R.id.adView);
        fileLabel = findViewById(R.id.fileLabel);
        languageButton = findViewById(R.id.buttonLanguage);
        // Kept so showMicState can reset sizes in place.
        fabLayoutParams = floatingMic.getLayoutParams();
        circleLayoutParams = circleView.getLayoutParams();
        circleDefaultWidth = circleLayoutParams.width;
        circleDefaultHeight = circleLayoutParams.height;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    public void wireListeners() {
        // The mic, the floating mic and the language button use actions 0, 6 and 9; the buttons in
        // the table get theirs from BUTTON_ACTIONS.
        micButton.setOnClickListener(new ButtonClickListener(this, 0));
        floatingMic.setOnClickListener(new ButtonClickListener(this, 6));
        languageButton.setOnClickListener(new ButtonClickListener(this, 9));
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            findViewById(BUTTON_IDS[i]).setOnClickListener(new ButtonClickListener(this, BUTTON_ACTIONS[i]));
        }
        noteEditor.addTextChangedListener(new DirtyTextWatcher(this));
        noteEditor.addTextChangedListener(historyWatcher);
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new FontSizeScaleListener(this));
        // Returns false so the touch still reaches the editor for the cursor and selection; the
        // detector only watches for the pinch.
        noteEditor.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            return false;
        });
        View root = findViewById(R.id.mainLayout);
        // From Android 15 the window is edge to edge: pad for both bars. Before, pad for the top
        // inset and colour the frame by the night mode.
        if (Build.VERSION.SDK_INT >= 35) {
            root.setOnApplyWindowInsetsListener(new InsetsPaddingListener());
        } else {
            // Only the night bits of uiMode are passed, which is what WindowInsetsColorListener
            // gets to choose the colour.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsColorListener(this, nightMode));
        }
    }

    //// Settings

    public void applySettings() {
        // Order matters: refreshRecognizer sets locale, which initTextToSpeech below uses.
        refreshRecognizer();
        applyFonts();
        applyColors();
        applyButtons();
        timestampFormat = buildTimestampFormat();
        // TTS_rate is stored as a string; a value that is not a number throws
        // NumberFormatException here.
        speechRate = Float.parseFloat(prefs.getString("TTS_rate", "1"));
        // The engine is created only while read-back is on and none exists yet; when one exists
        // only its rate is updated.
        if (prefs.getBoolean("reReadText", true) && textToSpeech == null) {
            initTextToSpeech(locale);
        } else if (textToSpeech != null) {
            textToSpeech.setSpeechRate(speechRate);
        }
        floatingMic.setVisibility(prefs.getBoolean("floatMic", false) ? View.VISIBLE : View.GONE);
        // Portrait is locked unless landscape mode is on.
        setRequestedOrientation(prefs.getBoolean("keyLandscapeMode", false)
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateRewardState();
        updateNotification();
        updateFileLabel();
    }

    // Re-creates the recognizer when the recognizer or its language was changed in the settings.
    public void refreshRecognizer() {
        // For example, recognizer package "pkgA" with language "en-US" gives "pkgA|en-US";
        // changing either part makes the pair differ from recognizerSettings.
        String current = prefs.getString("Speech_Recognizer", "") + "|"
                + prefs.getString("recognizer_language_details", "");
        if (speechRecognizer == null || !current.equals(recognizerSettings)) {
            initLanguage();
            initSpeechRecognizer(languageTag);
        }
    }

    public void applyFonts() {
        // Sizes are stored as strings and apply in sp, the unit setTextSize uses by default.
        noteEditor.setTextSize(Float.parseFloat(prefs.getString("selectFontSize", "14")));
        voiceTextView.setTextSize(Float.parseFloat(prefs.getString("selectFontSizeOfVoiceText", "16")));
        String family = prefs.getString("selectFontType", "");
        // An empty family keeps the typeface the editor already has.
        if (!family.equals("")) {
            noteEditor.setTypeface(Typeface.create(family, Typeface.NORMAL));
        }
    }

    public void applyColors() {
        // Colours are stored as ARGB ints; each default-flag preference picks a resource colour
        // over the stored one.
        noteEditor.setTextColor(prefs.getInt("selectTextColor", 0xFF000000));
        noteEditor.setBackgroundColor(prefs.getBoolean("defaultPaperBG", true)
                ? ContextCompat.getColor(this, R.color.colorPaperDefault) : prefs.getInt("selectPaperBG", 0xFFFFFFFF));
        fileLabel.setBackgroundColor(prefs.getBoolean("defaultNotepadHeadBG", true)
                ? ContextCompat.getColor(this, R.color.colorNotepadHeadDefault) : prefs.getInt("selectNotepadHeadBG", 0xFF66220C));
        // Skipped when the window has no framework action bar.
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(new ColorDrawable(prefs.getInt("selectAppHeadBG", 0xFF000000)));
        }
    }

    public void applyButtons() {
        // Example: keySize 56 on a screen with density 2.0 gives 112 px, and the height is set
        // equal so the button stays square.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            View button = findViewById(BUTTON_IDS[i]);
            button.setVisibility(prefs.getBoolean("keyVisible" + BUTTON_NAMES[i], true) ? View.VISIBLE : View.GONE);
            if (i < FAB_COUNT) {
                ViewGroup.LayoutParams params = button.getLayoutParams();
                params.width = (int) (Float.parseFloat(prefs.getString("keySize" + BUTTON_NAMES[i], "56")) * density);
                params.height = params.width;
                button.setLayoutParams(params);
            }
        }
    }

    // selectDateFormat and selectTimeFormat hold SimpleDateFormat patterns.
    public Format buildTimestampFormat() {
        // trim removes the joining space when one pattern is empty: date "" and time "HH:mm" give
        // "HH:mm".
        String pattern = (prefs.getString("selectDateFormat", "yyyy/MM/dd") + " "
                + prefs.getString("selectTimeFormat", "HH:mm")).trim();
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    // The rewarded ad-free period lasts kRewardedProDays days from kRadsFreeStartTime.
    public void updateRewardState() {
        boolean free = prefs.getBoolean("kRadsFree", false);
        // Measured from 0 when no start time is stored. Example: kRewardedProDays 1 ends the
        // period 86,400,000 ms (one day) after kRadsFreeStartTime.
        long elapsed = System.currentTimeMillis() - prefs.getLong("kRadsFreeStartTime", 0);
        if (free && elapsed > prefs.getInt("kRewardedProDays", 0) * 86400000L) {
            // Both the flag and the day count are reset, so a later reward starts from a clean
            // state.
            prefs.edit().putBoolean("kRadsFree", false).putInt("kRewardedProDays", 0).apply();
            free = false;
        }
        radsFreeActive = free;
        adView.setVisibility(free ? View.GONE : View.VISIBLE);
    }

    public void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Turning the setting off removes a notification that is already posted.
        if (!prefs.getBoolean("showNotification", false)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        // Channels exist from Android 8.0; creating an existing channel again does not duplicate
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("memo",
                    getString(R.string.stNotificationChannel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "memo");
        } else {
            builder = new Notification.Builder(this);
        }
        // FLAG_IMMUTABLE: newer Android versions require a mutability flag on every PendingIntent.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // Ongoing, so the user cannot swipe it away while the setting is on.
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ic_mic_idle)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.stNotificationText))
                .setContentIntent(openApp).setOngoing(true).build());
    }

    public int countRun() {
        // Stored as a string; the count also grows on recreation after a UI language change,
        // because that runs onCreate again.
        int runs = Integer.parseInt(prefs.getString("firstFewRun", "0"));
        prefs.edit().putString("firstFewRun", String.valueOf(runs + 1)).apply();
        return runs;
    }

    //// Speech

    public void initLanguage() {
        languageTag = prefs.getString("recognizer_language_details", "");
        if (languageTag.equals("")) {
            // An empty setting falls back to the device locale's tag, such as "en-US".
            languageTag = Locale.getDefault().toLanguageTag();
        }
        locale = Locale.forLanguageTag(languageTag);
        languageLabel = locale.getDisplayName();
        // The read-back speaks the recognition language.
        if (textToSpeech != null) {
            textToSpeech.setLanguage(locale);
        }
    }

    public void initSpeechRecognizer(String tag) {
        // The old recognizer is destroyed before it is replaced.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        recognizerComponent = findRecognizer();
        // What refreshRecognizer compares with, also after the language button's swap.
        recognizerSettings = prefs.getString("Speech_Recognizer", "") + "|"
                + prefs.getString("recognizer_language_details", "");
        // With no recognizer found, the system default service is used.
        speechRecognizer = recognizerComponent == null ? SpeechRecognizer.createSpeechRecognizer(this)
                : SpeechRecognizer.createSpeechRecognizer(this, recognizerComponent);
        speechRecognizer.setRecognitionListener(new SpeechListener(this));
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, tag)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        // Continuous results: segmented sessions from Android 13, Google's dictation mode before.
        boolean dictation = recognizerComponent != null
                && recognizerComponent.getPackageName().equals("com.google.android.googlequicksearchbox");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_SEGMENTED_SESSION,
                            RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS)
                    .putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 2000L);
        } else if (dictation) {
            recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        }
        // True exactly when one of the two continuous-result extras above was added.
        myApplication.notified = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || dictation;
    }

    // The stored Speech_Recognizer if installed, else the first recognizer found (then stored).
    public ComponentName findRecognizer() {
        List<ResolveInfo> services = getPackageManager()
                .queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);
        String stored = prefs.getString("Speech_Recognizer", "");
        ComponentName first = null;
        for (ResolveInfo info : services) {
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            // Only the package is compared, so the first service of the stored package is taken.
            if (component.getPackageName().equals(stored)) {
                return component;
            }
            if (first == null) {
                first = component;
            }
        }
        // The fallback is stored, so later calls see it as the chosen recognizer. With no
        // recognizer installed nothing is stored and null is returned.
        if (first != null) {
            prefs.edit().putString("Speech_Recognizer", first.getPackageName()).apply();
        }
        return first;
    }

    public void initTextToSpeech(Locale ttsLocale) {
        // Any previous engine is shut down before it is replaced.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // The engine starts up asynchronously; TtsInitListener gets the init result together with
        // the locale to set.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, ttsLocale));
    }

    public void startListening() {
        // Without a recognition service, a dialog built by createMessageDialog is shown instead of
        // listening.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            currentDialog = createMessageDialog(getString(R.string.No_Speech_Recognizer),
                    getString(R.string.No_Speech_Recognizer_Content));
            currentDialog.show();
            return;
        }
        // As for the calendar: say why, then OK (DialogClickListener 9) asks for the microphone.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            currentDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.stMicPermission))
                    .setMessage(getString(R.string.stMicPermissionDesc))
                    .setPositiveButton(getString(R.string.OK), new DialogClickListener(this, 9))
                    .setNegativeButton(getString(R.string.Cancel), null).create();
            currentDialog.show();
            return;
        }
        // The flags are set before startListening, so recognizer callbacks already see a running
        // session.
        isListening = true;
        recognizerActive = true;
        lastActionDate = new Date();
        speechRecognizer.startListening(recognizerIntent);
        showMicState(true);
    }

    public void resetMicIcon() {
        // Removes any pending restart so this stop is final.
        handler.removeCallbacks(restartListening);
        recognizerActive = false;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        // Counts only a session that was still running, so a repeated reset counts once.
        if (isListening) {
            micOffCount++;
        }
        // Idle icon, idle state: one tap starts again (also after ERROR_SERVER).
        isListening = false;
        micSessionStamped = false;
        showMicState(false);
    }

    /**
     * Cancels the current recognition but keeps isListening; after ms milliseconds
     * restartListening starts again if the session is still on. An earlier pending restart is
     * removed, so only the last delay counts.
     */
    public void resetMicDelayed(int ms) {
        recognizerActive = false;
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        handler.removeCallbacks(restartListening);
        handler.postDelayed(restartListening, ms);
    }

    public void showMicState(boolean listening) {
        int icon = listening ? R.drawable.ic_mic_listening : R.drawable.ic_mic_idle;
        micButton.setImageResource(icon);
        floatingMic.setImageResource(icon);
        circleView.setVisibility(listening ? View.VISIBLE : View.INVISIBLE);
        // Back at the default size, so the next RMS level is applied again.
        spareCount2 = 0;
        circleLayoutParams.width = circleDefaultWidth;
        circleLayoutParams.height = circleDefaultHeight;
        circleView.setLayoutParams(circleLayoutParams);
        fabLayoutParams.width = circleDefaultWidth;
        fabLayoutParams.height = circleDefaultHeight;
        floatingMic.setLayoutParams(fabLayoutParams);
    }

    public void updateFileLabel() {
        // Shows the note file name and the recognition language, with an empty name while no note
        // is open.
        String fileName = noteFilePath == null ? "" : new File(noteFilePath).getName();
        fileLabel.setText(fileName + "  |  " + languageLabel);
    }

    //// Editing

    public void addMemo(String text) {
        StringBuilder memo = new StringBuilder();
        // A stamp is written when timeStamp is on, unless timeStampOnceMic is also on and this mic
        // session already has one.
        if (prefs.getBoolean("timeStamp", false)
                && !(prefs.getBoolean("timeStampOnceMic", false) && micSessionStamped)) {
            memo.append(timestampFormat.format(new Date()))
                    .append(prefs.getBoolean("spaceLineAfterTimestamp", false) ? "\r\n\r\n" : "\r\n");
            micSessionStamped = true;
        }
        // Example: keyBulletPoint "-" and the text "buy milk" append "- buy milk\r\n".
        memo.append(bulletPoint()).append(text).append("\r\n");
        Editable note = noteEditor.getText();
        // Starts the memo on a new line when the note does not already end with one.
        if (note.length() > 0 && note.charAt(note.length() - 1) != '\n') {
            note.append("\r\n");
        }
        // One append, so historyWatcher records the text before it as a single undo step.
        note.append(memo);
        noteEditor.setSelection(note.length());
        // The note is saved on every memo, not just on onPause.
        writeFile(noteFilePath, note.toString());
        addReminder(text);
    }

    public String bulletPoint() {
        String bullet = prefs.getString("keyBulletPoint", "");
        // A blank or whitespace-only setting uses the string resource; either way one space
        // follows the bullet.
        return (bullet.trim().equals("") ? getString(R.string.stDefaultBulletPoint) : bullet.trim()) + " ";
    }

    public void myEditText_insert(String text) {
        // Selection ends are -1 when there is no cursor, so they are clamped to 0; min and max
        // also handle a selection made backwards.
        int start = Math.max(noteEditor.getSelectionStart(), 0);
        int end = Math.max(noteEditor.getSelectionEnd(), 0);
        noteEditor.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    public void undo() {
        // The current text goes onto the redo stack before the older text is restored, and redo
        // mirrors this.
        if (!undoHistory.isEmpty()) {
            redoHistory.push(noteEditor.getText().toString());
            restoreText(undoHistory.pop());
        }
    }

    public void redo() {
        if (!redoHistory.isEmpty()) {
            undoHistory.push(noteEditor.getText().toString());
            restoreText(redoHistory.pop());
        }
    }

    public void restoreText(String text) {
        restoringHistory = true;
        noteEditor.setText(text);
        // The cursor goes to the end of the restored text.
        noteEditor.setSelection(text.length());
        restoringHistory = false;
    }

    public void shareContent(String chooserTitle, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, chooserTitle));
    }

    public void shareText() {
        shareContent(getString(R.string.stShareNoteTo), noteEditor.getText().toString());
    }

    //// Note files

    // Scoped storage keeps the notes in the app's own folder; otherwise DialogClickListener (>= 10)
    // sets up the shared folder once WRITE_EXTERNAL_STORAGE is granted. Both ask the permissions.
    public void setupStorage(boolean firstRun) {
        // Scoped storage opens the notes in the app's files folder right away.
        if (scopedStorage) {
            openNotes(getFilesDir().getPath() + "/");
        }
        DialogClickListener setup = new DialogClickListener(this, 10);
        if (firstRun) {
            currentDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.stFirstRunTitle))
                    .setMessage(getString(R.string.stFirstRunMessage))
                    .setPositiveButton(getString(R.string.OK), setup).create();
            currentDialog.show();
        } else if (!scopedStorage) {
            // Later launches without scoped storage run the setup as if OK had been pressed; with
            // scoped storage nothing more is needed after openNotes.
            setup.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    // Opens the current note of dir, or creates a new one with a header.
    public void openNotes(String dir) {
        notesDirectory = dir;
        File folder = new File(dir);
        // If the folder cannot be created the failure is reported silently, and no note is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            handleException(new IOException("mkdirs() failed!"), true);
            return;
        }
        File current = findCurrentNoteFile(folder);
        if (current != null) {
            noteFilePath = current.toString();
            readFile(noteFilePath);
        } else {
            // The name is fileNameFormat of lastNoteDate, that is yyyyMMdd_HHmmss, followed by
            // ".txt" or "_DEBUG.txt".
            noteFilePath = dir + fileNameFormat.format(lastNoteDate.getTime()) + (debugBuild ? "_DEBUG.txt" : ".txt");
            // The header is the timestamp, the logStart text and a blank line.
            logHeader = timestampFormat.format(lastNoteDate.getTime()) + " " + getString(R.string.logStart) + "\r\n\r\n";
            writeFile(noteFilePath, logHeader);
        }
        // Both branches leave noteText set, and showNoteText then loads it into the editor with
        // empty histories.
        showNoteText();
    }

    // The keyNoteFile note if it is in folder, otherwise the newest (last by name) text file.
    public File findCurrentNoteFile(File folder) {
        File last = new File(prefs.getString("keyNoteFile", ""));
        // The stored note is used only while it still exists and lies directly in this folder.
        if (last.isFile() && folder.equals(last.getParentFile())) {
            return last;
        }
        File[] files = folder.listFiles(new TextFileFilter(0));
        if (files == null || files.length == 0) {
            return null;
        }
        // files[0] is the first entry after sorting in the Dsc order.
        Arrays.sort(files, new FileNameComparator(this, getString(R.string.Dsc), 0));
        return files[0];
    }

    public void writeFile(String path, String text) {
        if (path == null) {
            return;
        }
        // Overwrites the whole file in UTF-8; a null path means no note is open yet and is
        // ignored.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            out.write(text);
            noteText = text;
        } catch (IOException e) {
            // Failures are logged and reported, and the editor keeps its text.
            handleException(e, false);
        }
    }

    public void readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            noteText = readAll(in);
        } catch (IOException e) {
            handleException(e, false);
        }
    }

    public static String readAll(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        char[] buffer = new char[4096];
        // Reads until read returns -1; decoding as UTF-8 matches what writeFile writes.
        for (int n = reader.read(buffer); n > 0; n = reader.read(buffer)) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }

    public void showNoteText() {
        restoreText(noteText);
        undoHistory.clear();
        redoHistory.clear();
        // A freshly loaded note has nothing to upload until it is edited.
        needsBackup = false;
        updateFileLabel();
    }

    //// Note dialogs

    public void showNewNoteDialog() {
        lastNoteDate = new Date();
        EditText name = new EditText(this);
        name.setHint(getString(R.string.stNoteName));
        name.setSingleLine();
        showNameDialog(getString(R.string.stNewNote), name, 0);
    }

    public void showRenameNoteDialog() {
        EditText name = new EditText(this);
        name.setSingleLine();
        // The field starts with the current name without its ".txt" ending.
        name.setText(new File(noteFilePath).getName().replaceFirst("\\.txt$", ""));
        showNameDialog(getString(R.string.stRenameNote), name, 2);
    }

    // OK runs NoteDialogClickListener action, Cancel action + 1; they dismiss currentDialog.
    public void showNameDialog(String title, EditText name, int action) {
        // The buttons get their real listeners after show(), because getButton returns null before
        // it; clicks then no longer close the dialog on their own.
        currentDialog = new AlertDialog.Builder(this).setTitle(title).setView(name)
                .setPositiveButton(getString(R.string.OK), null)
                .setNegativeButton(getString(R.string.Cancel), null).create();
        currentDialog.show();
        currentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new NoteDialogClickListener(this, name, action));
        currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new NoteDialogClickListener(this, name, action + 1));
    }

    public void showOpenNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNeutralButton(getString(R.string.stOtherFile), new DialogClickListener(this, 0))
                .setNegativeButton(getString(R.string.Cancel), new DialogClickListener(this, 1));
        // Mode 0 here and 3 in showDeleteNotesDialog are the ViewClickHandler modes of the sort
        // button.
        View title = fileDialogTitle(builder, 0);
        populateFileListSingle(builder, title.findViewById(R.id.filePath), getString(R.string.Asc));
    }

    public void showDeleteNotesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.stDelete), null)
                .setNegativeButton(getString(R.string.Cancel), null);
        View title = fileDialogTitle(builder, 3);
        // The current note's position in the list, or -1 when it is not among the files.
        selectedFileIndex = populateFileListSelect(builder, title.findViewById(R.id.filePath), getString(R.string.Asc));
    }

    // Title with the folder path and the sort-order button (tag Asc/Dsc, ViewClickHandler mode).
    public View fileDialogTitle(AlertDialog.Builder builder, int mode) {
        View title = getLayoutInflater().inflate(R.layout.dialog_file_title, null);
        ImageButton orderButton = title.findViewById(R.id.sortOrder);
        // The tag records the current order, and toggleSortOrder reads it to decide the next one.
        orderButton.setTag(getString(R.string.Asc));
        orderButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_upward_48px));
        orderButton.setOnClickListener(new ViewClickHandler(this, builder, title.findViewById(R.id.filePath), orderButton, mode));
        builder.setCustomTitle(title);
        return title;
    }

    public void populateFileListSingle(AlertDialog.Builder builder, View pathView, String order) {
        ListView list = fileListView(pathView, order, android.R.layout.simple_list_item_1);
        list.setOnItemClickListener(new NoteItemClickListener(this));
        showFileDialog(builder, list, pathView);
    }

    public int populateFileListSelect(AlertDialog.Builder builder, View pathView, String order) {
        ListView list = fileListView(pathView, order, android.R.layout.simple_list_item_multiple_choice);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new PageItemClickListener(this, list));
        showFileDialog(builder, list, pathView);
        // Replaced after showFileDialog has shown the dialog; the Delete click then goes to
        // NoteDialogClickListener action 4.
        currentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new NoteDialogClickListener(this, list, 4));
        // Searched after showFileDialog, so fileList is the list just shown.
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].toString().equals(noteFilePath)) {
                return i;
            }
        }
        return -1;
    }

    // Lists the notes into fileList in the given order; the rows follow fileList.
    public ListView fileListView(View pathView, String order, int rowLayout) {
        // listFiles returns null when the folder cannot be listed, which is treated as an empty
        // list.
        File[] files = new File(notesDirectory).listFiles(new TextFileFilter(0));
        fileList = files == null ? new File[0] : files;
        Arrays.sort(fileList, new FileNameComparator(this, order, 0));
        String[] names = new String[fileList.length];
        for (int i = 0; i < fileList.length; i++) {
            names[i] = fileList[i].getName();
        }
        ((TextView) pathView).setText(notesDirectory);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, rowLayout, names));
        return list;
    }

    // Replaces currentDialog; the custom title is moved from the previous dialog.
    public void showFileDialog(AlertDialog.Builder builder, ListView list, View pathView) {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // The path view's parent is the title; a title still attached to the previous dialog is
        // detached first, because a view can have only one parent.
        View title = (View) pathView.getParent();
        if (title.getParent() != null) {
            ((ViewGroup) title.getParent()).removeView(title);
        }
        // The builder is reused, so the rebuilt dialog keeps its buttons and title.
        currentDialog = builder.setView(list).create();
        currentDialog.show();
    }

    public static void toggleSortOrder(MainActivity activity, AlertDialog.Builder builder, View pathView, ImageButton orderButton) {
        // Tag Asc means the list is ascending now, so it is rebuilt in Dsc order with a down
        // arrow, and the tag then records the new order.
        boolean ascending = orderButton.getTag().equals(activity.getString(R.string.Asc));
        String order = activity.getString(ascending ? R.string.Dsc : R.string.Asc);
        activity.populateFileListSingle(builder, pathView, order);
        orderButton.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                ascending ? R.drawable.arrow_downward_48px : R.drawable.arrow_upward_48px));
        orderButton.setTag(order);
    }

    public void openFilePicker() {
        // Only openable text/plain documents are offered; the result comes back under
        // REQUEST_PICK_FILE.
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain");
        try {
            startActivityForResult(pick, REQUEST_PICK_FILE);
        } catch (ActivityNotFoundException e) {
            handleException(e, false);
        }
    }

    // Inserts the picked text file at the cursor.
    public void importFile(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // Replaces the current selection, or inserts at the cursor.
            myEditText_insert(readAll(in));
        } catch (IOException | SecurityException e) {
            handleException(e, false);
        }
    }

    //// Calendar

    public boolean hasCalendarPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCalendarPermissions() {
        // Asks only for what is missing, and does nothing when both are granted.
        ArrayList<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_CALENDAR);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    public void requestRecordAudioPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String refused = null;
        // Walks the shorter of the two arrays; an interrupted request delivers empty arrays and
        // changes nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // A storage grant on devices without scoped storage opens the shared notes folder
            // under external storage.
            if (granted && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !scopedStorage) {
                openNotes(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_dataDir) + "/");
            } else if (!granted && refused == null && (permissions[i].equals(Manifest.permission.RECORD_AUDIO)
                    || permissions[i].equals(Manifest.permission.WRITE_CALENDAR))) {
                refused = permissions[i];
            }
        }
        if (refused != null) {
            showPermissionFailed(refused);
        }
    }

    // OK asks for the permission again (DialogActionClickListener kind 0).
    public void showPermissionFailed(String permission) {
        logEvent("Request_permissions_Failed", permission);
        currentDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.Request_permissions_Failed))
                .setMessage(getString(R.string.Request_permissions_Failed_Content))
                .setPositiveButton(getString(R.string.OK), new DialogActionClickListener(this, permission, 0))
                .setNegativeButton(getString(R.string.Cancel), null).create();
        currentDialog.show();
    }

    // Reminder of a memo: "reminder" minutes before the event ("-1" none), at the fixed time, an
    // hour from now, or at the time picked for each memo.
    public void addReminder(String text) {
        // Parsed as a float, so "15.0" also works; a negative value, or missing calendar
        // permission, means no reminder.
        int minutes = (int) Float.parseFloat(prefs.getString("reminder", "-1"));
        if (minutes < 0 || !hasCalendarPermissions()) {
            return;
        }
        // Kept in fields because the time picker finishes the event later, in onTimeSet.
        pendingEventText = text;
        pendingReminderMinutes = minutes;
        pendingEventTime = Calendar.getInstance();
        if (prefs.getBoolean("PromptTimeSetEachNote", false)) {
            showTimePicker();
        } else {
            insertCalendarEvent(text, reminderStartTime(), minutes);
        }
    }

    public long reminderStartTime() {
        Calendar start = Calendar.getInstance();
        long fixedTime = prefs.getLong("fixedTimePickerPref", 0);
        // Without a fixed time (the option is off, or the stored time is 0) the event starts one
        // hour from now.
        if (!prefs.getBoolean("enableFixedTimeRemind", false) || fixedTime == 0) {
            start.add(Calendar.HOUR_OF_DAY, 1);
            return start.getTimeInMillis();
        }
        Calendar fixed = Calendar.getInstance();
        fixed.setTimeInMillis(fixedTime);
        // Only the hour and minute of the stored time are used; for example, a fixed 08:30 when it
        // is now 09:00 gives 08:30 the next day.
        start.set(Calendar.HOUR_OF_DAY, fixed.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, fixed.get(Calendar.MINUTE));
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (start.getTimeInMillis() < System.currentTimeMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return start.getTimeInMillis();
    }

    // fabSetAlarm: an event with an alarm at the picked date and time.
    public void setAlarm() {
        String text = voiceTextView.getText().toString();
        // An empty voice text makes the event title the app name.
        pendingEventText = text.equals("") ? getString(R.string.app_name) : text;
        // A reminder 0 minutes before the start alerts at the event time itself.
        pendingReminderMinutes = 0;
        pendingEventTime = Calendar.getInstance();
        DatePickerFragment picker = new DatePickerFragment();
        // This activity is the listener, so onDateSet runs next and opens the time picker.
        picker.datePicker = new DatePickerDialog(this, this, pendingEventTime.get(Calendar.YEAR),
                pendingEventTime.get(Calendar.MONTH), pendingEventTime.get(Calendar.DAY_OF_MONTH));
        Bundle args = new Bundle();
        args.putString("message", getString(R.string.stSetAlarm));
        picker.setArguments(args);
        picker.show(getSupportFragmentManager(), "datePicker");
        logEvent("Action", "fabSetAlarm");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingEventText", pendingEventText);
        outState.putInt("pendingReminderMinutes", pendingReminderMinutes);
        outState.putSerializable("pendingEventTime", pendingEventTime);
    }

    public void showTimePicker() {
        new TimePickerFragment().show(getSupportFragmentManager(), "timePicker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Sets only the date; hour and minute follow in onTimeSet. Month is zero-based in both
        // DatePicker and Calendar.
        pendingEventTime.set(year, month, dayOfMonth);
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        pendingEventTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        pendingEventTime.set(Calendar.MINUTE, minute);
        pendingEventTime.set(Calendar.SECOND, 0);
        pendingEventTime.set(Calendar.MILLISECOND, 0);
        insertCalendarEvent(pendingEventText, pendingEventTime.getTimeInMillis(), pendingReminderMinutes);
    }

    public void insertCalendarEvent(String title, long start, int reminderMinutes) {
        // With no calendar, a toast is shown and nothing is inserted.
        long calendarId = findCalendarId();
        if (calendarId < 0) {
            Toast.makeText(this, getString(R.string.noCalendarAccount), Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, start);
        // Events last 30 minutes: 30 × 60000 ms = 1,800,000 ms after the start.
        event.put(CalendarContract.Events.DTEND, start + 30 * 60000L);
        event.put(CalendarContract.Events.TITLE, title);
        // The calendar provider requires a time zone for an event.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        try {
            Uri eventUri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            // If the provider returns no URI, nothing more is done and no toast is shown.
            if (eventUri == null) {
                return;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned URI.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            Toast.makeText(this, getString(R.string.stCalendarEventAdded), Toast.LENGTH_SHORT).show();
            logEvent("Action", "calendar event added");
        } catch (SecurityException | IllegalArgumentException e) {
            handleException(e, false);
        }
    }

    // The calendar whose display name is list_Calendars, else the first one; -1 when none.
    public long findCalendarId() {
        String name = prefs.getString("list_Calendars", "");
        String[] columns = {CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        long first = -1;
        // Column 0 is the id and column 1 the display name, in the order of columns.
        try (Cursor cursor = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return cursor.getLong(0);
                }
                // Remembers the first calendar as a fallback when no name matches.
                if (first < 0) {
                    first = cursor.getLong(0);
                }
            }
        } catch (SecurityException e) {
            // Without calendar permission the failure is reported silently and the result stays
            // -1.
            handleException(e, true);
        }
        return first;
    }

    //// Dialogs, menu, reporting

    // Its OK runs DialogActionClickListener, which acts on the title.
    public AlertDialog createMessageDialog(String title, String message) {
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.OK), new DialogActionClickListener(this, title, 1))
                .setNegativeButton(getString(R.string.Cancel), null).create();
    }

    public void showRateDialog() {
        // Rate dialog actions: 4 for yes, 5 for "Not now", 6 for no.
        currentDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.stRateTitle))
                .setMessage(getString(R.string.stRateMessage))
                .setPositiveButton(getString(R.string.stRateYes), new DialogClickListener(this, 4))
                .setNeutralButton(getString(R.string.stRateNotNow), new DialogClickListener(this, 5))
                .setNegativeButton(getString(R.string.stRateNo), new DialogClickListener(this, 6)).create();
        currentDialog.show();
    }

    public void openStoreListing() {
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, page));
            logEvent("Action", "getProVersion");
        } catch (ActivityNotFoundException e) {
            handleException(e, false);
        }
    }

    public void printNote() {
        // Each print gets a new WebView, replacing the previous one in the field.
        printWebView = new WebView(this);
        printWebView.setWebViewClient(new PrintWebViewClient(this, printWebView));
        // escapeHtml shows characters such as < and & literally; pre-wrap keeps the line breaks
        // and wraps long lines.
        String html = "<html><body><pre style=\"white-space: pre-wrap;\">"
                + Html.escapeHtml(noteEditor.getText()) + "</pre></body></html>";
        printWebView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The note actions need a notes folder; before that they fall through to the super call.
        boolean notesReady = notesDirectory != null;
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_print) {
            printNote();
        } else if (id == R.id.action_newNote && notesReady) {
            showNewNoteDialog();
        } else if (id == R.id.action_renameNote && notesReady) {
            showRenameNoteDialog();
        } else if (id == R.id.action_openNote && notesReady) {
            showOpenNoteDialog();
        } else if (id == R.id.action_deleteNotes && notesReady) {
            showDeleteNotesDialog();
        } else if (id == R.id.action_getProVersion) {
            currentDialog = createMessageDialog(getString(R.string.action_getProVersion), getString(R.string.stGetProContent));
            currentDialog.show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Only items handled here are logged, with their title.
        logEvent("Menu", String.valueOf(item.getTitle()));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DRIVE_SIGN_IN) {
            onDriveSignInResult(resultCode, data);
        } else if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null) {
            importFile(data.getData());
        }
    }

    // Analytics event category with item_name = item, as SettingsActivity000.logEvent.
    public void logEvent(String category, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", item);
        v6_2 analytics = myApplication.firebaseAnalytics.a;
        analytics.c(new i6_2(analytics, null, category, bundle, false));
    }

    public void handleException(Exception e, boolean silently) {
        // silently only skips the log line; the exception is reported either way.
        if (!silently) {
            Log.w("MainActivity", "handleException", e);
        }
        myApplication.reportException(e);
    }

    //// Ads: none loads in this build; the code that shows a loaded one stays.


    @Override
    public void onBackPressed() {
        // A shown offer consumes the back press, so the first press opens the offer instead of
        // leaving.
        if (!offerAdBeforeExit()) {
            super.onBackPressed();
        }
    }

    // Before leaving, once micOffCountIads mic-offs passed, offer an ad (not in the
    // ad-free period, and not again once skipped).
    public boolean offerAdBeforeExit() {
        if (radsFreeActive || unusedFlag || rewardedAdSkipped || micOffCount < micOffCountIads) {
            return false;
        }
        // With only a rewarded ad loaded and no interstitial, the countdown intro is shown
        // directly.
        if (interstitialAd == null && rewardedAd != null) {
            showRewardedIntro();
            return true;
        }
        // Offered whether or not the ad has loaded yet: OK without one says RadsNotReady.
        unusedDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.stAdOfferTitle))
                .setMessage(getString(R.string.stAdOfferMessage))
                .setPositiveButton(getString(R.string.OK), new DialogClickListener(this, 2))
                .setNegativeButton(getString(R.string.Cancel), new DialogClickListener(this, 3)).create();
        // Kept in unusedDialog, not currentDialog.
        unusedDialog.show();
        return true;
    }

    public void showRewardedIntro() {
        AdDialogFragment intro = new AdDialogFragment();
        Bundle args = new Bundle();
        args.putInt("rewardAmount", 1);
        args.putString("rewardType", "day");
        args.putLong("keyCountDown", 5);
        intro.setArguments(args);
        // AdCountdownTimer casts host back to MainActivity and calls showRewardedAd when the
        // countdown ends.
        RewardedAdHandler adHandler = new RewardedAdHandler();
        adHandler.host = this;
        adHandler.continueOnSkip = true;
        intro.rewardedAdHandler = adHandler;
        intro.show(getSupportFragmentManager(), "AdDialogFragment");
    }

    // Shows the rewarded ad after its intro; the reward goes to DelegatingAdapter.
    public void showRewardedAd() {
        // Does nothing while no rewarded ad is loaded.
        if (rewardedAd != null) {
            rewardedAd.c.a = new AdFullScreenCallback(this, 1);
            rewardedAd.b(this, new DelegatingAdapter(this));
        }
    }

    // Remote config defaults, then the fetch; DispatchAdapter reads MicOffCountIads.
    public void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.f(java.util.Map.of("MicOffCountIads", (Object) MIC_OFF_COUNT_IADS));
        // The defaults are set before the fetch, so a value exists even if the fetch fails.
        remoteConfig.a().addOnCompleteListener(new DispatchAdapter(this, 0));
    }

    // Drive backup

    public Drive driveService;
    /**
     * backupToDrive needs it non-null; its executor runs the Drive calls off the main thread.
     */
    public DriveServiceHolder driveHelper;
    public String driveFileName;
    /**
     * Snapshot of the editor text taken when a backup starts, so later edits are not part of that
     * upload.
     */
    public String driveFileContent;
    /**
     * Set to null when each backup starts; saveToDrive copies the value it holds at that moment.
     */
    public String driveFileId;
    // Id of the Drive folder app_dataDir.
    public String unusedText;

    // Signs in with the Drive file scope (request code 1) when backupDriveApi is on.
    public void startDriveSignIn() {
        // Runs only while backup is on and no Drive service exists yet.
        if (!prefs.getBoolean("backupDriveApi", false) || driveService != null) {
            return;
        }
        GoogleSignInOptions base = GoogleSignInOptions.B;
        // Starts from the base options' scopes and adds the drive.file scope, so only files this
        // app creates or opens are reachable.
        ArrayList<Scope> scopes = new ArrayList<>(base.b);
        scopes.add(GoogleSignInOptions.C);
        scopes.add(new Scope("https://www.googleapis.com/auth/drive.file"));
        String accountName = prefs.getString("driveAccount", "");
        // An empty driveAccount keeps the base account; otherwise a "com.google" account with the
        // stored name is used.
        Account account = accountName.equals("") ? base.c : new Account(accountName, "com.google");
        GoogleSignInOptions options = new GoogleSignInOptions(3, scopes, account, base.d, base.e, base.f,
                base.q, base.y, GoogleSignInOptions.r(base.z), base.A);
        startActivityForResult(GoogleSignIn.getClient(getApplicationContext(), options).getSignInIntent(), REQUEST_DRIVE_SIGN_IN);
    }

    public void onDriveSignInResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(new MainDriveListener(this, 6))
                    .addOnFailureListener(new MainDriveListener(this, 7));
        } else {
            onDriveSignInFailed();
        }
    }

    public void onDriveSignInFailed() {
        Toast.makeText(getApplicationContext(), getString(R.string.driveApiSignInFailed), Toast.LENGTH_SHORT).show();
        // Turning backup off stops startDriveSignIn from asking again on every launch.
        prefs.edit().putBoolean("backupDriveApi", false).apply();
        logEvent("DriveApi", "signIn failed");
    }

    // Uploads the current note when it changed: find the folder, then the file, then update it.
    public void backupToDrive() {
        // Nothing is uploaded while backup is off, the note is unchanged, Drive is not ready or no
        // note is open.
        if (!prefs.getBoolean("backupDriveApi", false) || !needsBackup || driveHelper == null || noteFilePath == null) {
            return;
        }
        // Cleared before the chain starts; a failed step does not set it again here.
        needsBackup = false;
        driveFileName = new File(noteFilePath).getName();
        driveFileContent = noteEditor.getText().toString();
        driveFileId = null;
        // First step: the QueryCallable(1) result goes to DriveFileSuccessListener together with
        // the app_dataDir folder name.
        Tasks.call(driveHelper.executor, new query.QueryCallable(1))
                .addOnSuccessListener(new DriveFileSuccessListener(this, getString(R.string.app_dataDir), 1))
                .addOnFailureListener(new MainDriveListener(this, 1));
    }

    public void queryDriveFile() {
        // Copied into a local because a lambda may only use effectively final locals. With folder
        // id "abc" the query is "'abc' in parents and trashed = false", the folder's children that
        // are not in the trash.
        String folderId = unusedText;
        Tasks.call(driveHelper.executor,
                        () -> query.QueryCallable.list("'" + folderId + "' in parents and trashed = false"))
                .addOnSuccessListener(new MainDriveListener(this, 2))
                .addOnFailureListener(new MainDriveListener(this, 3));
    }

    public void saveToDrive(String fileName, String content) {
        String fileId = driveFileId;
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File().setName(fileName);
        // Sends the new name and the text/plain content for the file with that id; only a failure
        // is handled, by MainDriveListener 4.
        Tasks.call(driveHelper.executor, () -> driveService.files()
                        .update(fileId, metadata, ByteArrayContent.fromString("text/plain", content)).execute())
                .addOnFailureListener(new MainDriveListener(this, 4));
    }
}
