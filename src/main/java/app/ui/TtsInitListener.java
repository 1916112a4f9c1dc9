package app.ui;

import android.speech.tts.TextToSpeech;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.Locale;

// Sets up the text to speech engine once it is initialised
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public final Locale locale;

    public TtsInitListener(MainActivity activity, Locale locale) {
        this.activity = activity;
        this.locale = locale;
    } // Ctor TtsInit

    // listener for textToSpeech Instantiation
    @Override
    public void onInit(int status) {
        // Any status other than ERROR is taken as success; textToSpeech must already be assigned
        // when this runs.
        if (status == TextToSpeech.ERROR) {
            // Stored in currentDialog so other code can dismiss it.
            activity.currentDialog = activity.createMessageDialog(
                    activity.getString(R.string.No_TTS_Engine),
                    activity.getString(R.string.No_TTS_Engine_Content));
            activity.currentDialog.show();
        } else {
            activity.textToSpeech.setLanguage(locale);
            activity.textToSpeech.setSpeechRate(activity.speechRate);
        }
    } // END onInit() method
} // END TtsInitListener
