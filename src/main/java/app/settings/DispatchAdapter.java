/*
 * Bundles many unrelated callbacks into one class: each instance keeps an untyped delegate and an
 * integer kind, and each method casts the delegate to the type it needs. An instance therefore
 * works only for the methods that match the object it was built with, and any other call fails
 * with a ClassCastException. The kind chooses a branch only in toString and onColorSelected, while
 * the constructors decide which delegate is stored. The consent methods write into the EnumMap
 * delegate that toString later encodes. The session methods share one owner delegate, and both
 * checkAppForeground and updateSession can call startSessionStartLong.
 */
package app.settings;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.SettingsActivity000;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.ads.kn0;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.vf;
import com.google.android.gms.internal.ads.zf;
import com.google.android.gms.internal.ads.zzaqz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONException;
import org.json.JSONObject;

import s3.q_2;

import s5.b2_2;
import s5.c1_2;
import s5.h_2;
import s5.m2_2;
import s5.n1_2;
import s5.o3;
import s5.t0_2;
import s5.x1_2;

import w3.e_2;
import w3.f;
import w3.g_2;

import app.ui.ColorPickedListener;
import app.ui.PrefClickListener;

public final class DispatchAdapter
        implements t1.b_2,
		d8_2,
		f,
		OnCompleteListener,
		ColorPickedListener,
		OnApplyWindowInsetsListener,
		m0.p_2
{
    /**
     * Picks the branch in toString (1) and onColorSelected (10 versus anything else), and in the
     * int constructor decides whether an AtomicInteger is made (12).
     */
    public final int kind;
    /**
     * Target of every method, cast separately in each one; its runtime type must match the method
     * being called.
     */
    public final Object delegate;

	/**
	 * Copies the given map into a fresh EnumMap keyed by x1_2, so later puts through this instance
	 * do not change the caller's map.
	 */
	public DispatchAdapter(EnumMap enumMap) {
        kind = 1;
        EnumMap<x1_2, h_2> enumMap2 = new EnumMap<x1_2, h_2>(x1_2.class);
        delegate = enumMap2;
        enumMap2.putAll(enumMap);
    }

    @Override
    public String toString() {
        // Only kind 1 has its own encoding; every other kind falls back to Object.toString.
        switch (kind) {
            case 1: {
                // One character per consent type; missing entries count as UNSET
                StringBuilder sb = new StringBuilder("1");
                for (x1_2 consentType : x1_2.values()) 
		        {
                    final h_2 source;
			        h_2 stored = (h_2) ((EnumMap) delegate).get(consentType);
                    if (stored != null) {
                        source = stored;
                    } else {
                        source = h_2.UNSET; 
                    }
                    // Order follows x1_2.values(), so each entry's position after the leading "1"
                    // is fixed by the enum's declaration order.
                    sb.append(source.a);
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

	/**
	 * Kind 12 gets an AtomicInteger starting at zero; any other kind gets an empty EnumMap ready
	 * for mapConsentCode and setConsentStatus.
	 */
	public DispatchAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                delegate = new AtomicInteger(0);
                return;
            default:
                delegate = new EnumMap<>(x1_2.class);
                return;
        }
    }
    
	/**
	 * Stores the delegate unchecked; a wrong type only shows up as a ClassCastException when a
	 * method casts it.
	 */
	public DispatchAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void c(JsonWriter jsonWriter) throws IOException {
        Object marker = g_2.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        String jsonPartBase64FromIn = Base64.encodeToString(body, 0);
        if (body.length < 10000) {
            jsonWriter.name("body").value(jsonPartBase64FromIn);
        } else {
            String jsonPartMd5 = e_2.a(jsonPartBase64FromIn, "MD5");
            if (jsonPartMd5 != null) {
                jsonWriter.name("bodydigest").value(jsonPartMd5);
            }
        }
        jsonWriter.name("bodylength").value(body.length);
        jsonWriter.endObject();
    }

	/**
	 * The owner is not kept; only the service is stored, with kind 3.
	 */
	public DispatchAdapter(b2_2 owner, n1_2 service) {
        this.kind = 3;
        this.delegate = service;
    }

    /**
     * Unlisted codes store UNSET rather than being ignored, and -20 and 0 both give API. For
     * example, 30 stores INITIALIZATION and 10 stores UNSET. The delegate must be an EnumMap.
     */
    public final void mapConsentCode(x1_2 consentType, int code) {
        final h_2 source;
		
		if (code == -30) {
			source = h_2.TCF;
		} else if (code == -20) {
			source = h_2.API;
		} else if (code == -10) {
			source = h_2.MANIFEST;
		} else if (code == 0) {
			source = h_2.API;
		} else if (code == 30) {
			source = h_2.INITIALIZATION;
		} else {
			source = h_2.UNSET;
		}
		((EnumMap) delegate).put(consentType, source);
    }
	
	/**
	 * Replaces any earlier entry for the type; a null source is kept as null and later reads as
	 * UNSET in toString.
	 */
	public final void setConsentStatus(x1_2 consentType, h_2 source) {
        ((EnumMap) delegate).put(consentType, source);
    }

	/**
	 * Level 3 is Log.DEBUG, checked for the tag returned by the logger's u(); n1_2.l is called on
	 * the logger first.
	 */
	public final boolean isLoggable() {
		t0_2 logger = ((n1_2) delegate).f_2;
		n1_2.l(logger);
		return Log.isLoggable(logger.u(), 3);
	}

	@Override
	public final boolean b(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
		if (swipeDismissBehavior.s()) {
            WeakHashMap viewMap = ViewCompat.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.c;
            // Layout direction 1 is right-to-left. Direction 0 under RTL, or direction 1 under
            // LTR, moves left: a width of 300 gives offset -300, and the other cases give +300.
            boolean isLeftDir = ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl));
            int width = view.getWidth();
            if (isLeftDir) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * settings_version must be present and an int or JSONException is thrown; the delegate must be
     * an a9.f.
     */
    public SettingsSnapshot parseSettings(JSONObject json) throws JSONException {

        final int settingsVersion = json.getInt("settings_version");
        final SettingsJsonTransform transform = buildTransformFromSchemaVersion(settingsVersion);

        return transform.transform((a9.f) delegate, json);
	}
	
    /**
     * Only version 3 has its own transform; any other version is logged as an error and gets the
     * fallback instead of failing.
     */
    private static SettingsJsonTransform buildTransformFromSchemaVersion(final int settingsVersion) { 
        switch (settingsVersion) {  
            case 3:
				return new n6.e_2(11);
            default:
				Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". "+ 
                                                        "Using default settings values.", null);
				return new f8.b_2(11);
        }
    }
	
	@Override
    public final void onColorSelected(int color) {
        // Kind 10 stores the colour under selectAppHeadBG and every other kind under
        // selectPaperBG, each written with commit.
        switch (kind) {
            case 10:
                ((SettingsActivity000) ((PrefClickListener) delegate).activity).preferences.edit().putInt("selectAppHeadBG", color).commit();
                break;
            default:
                ((SettingsActivity000) ((PrefClickListener) delegate).activity).preferences.edit().putInt("selectPaperBG", color).commit();
                break;
        }
    }

    @Override
    public void e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void f(int resultCode, Object data) {
        String resultName;
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultName = "";
                break;
        }
        // Codes 6 to 8 are failures and carry a Throwable
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultName);
        } else {
            Log.e("ProfileInstaller", resultName, (Throwable) data);
        }
        ((ProfileInstallReceiver) delegate).setResultCode(resultCode);
    }

	/**
	 * Uses the current wall-clock time for the t() check. When the check passes, C is set to true,
	 * and a session may start only in the foreground case below.
	 */
	public final void checkAppForeground() {
        o3 owner = (o3) delegate;
        owner.k();
        n1_2 service = (n1_2) owner.a;

    c1_2 prefs = service.e;
    n1_2.j(prefs);
    service.B.getClass();
    
	if (prefs.t(System.currentTimeMillis())) {
        c1_2 timedOutPrefs = service.e;
        n1_2.j(timedOutPrefs);
        timedOutPrefs.C.b(true);
        
		final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other importance ends the method
        // with nothing more done.
        if (runningAppProcessInfo.importance != 100) {
        } else {

            t0_2 logger = service.f_2;
            n1_2.l(logger);
            logger.E.e("Detected application was in foreground");
            // The elapsed time passed is the real-time clock only when the d.v check passes,
            // otherwise 0.
            startSessionStartLong(System.currentTimeMillis(), service.d.v(null, s5.f0_2.f1) ? SystemClock.elapsedRealtime() : 0L); 
        }
    }

    }

    /**
     * Unlike checkAppForeground, this uses the given time and also calls q().p() when t() passes.
     * G is always updated.
     */
    public void updateSession(long timeMillis, long elapsedMillis) {
        o3 owner = (o3) delegate;
        owner.k();
        owner.o();
        n1_2 service = (n1_2) owner.a;
        c1_2 prefs = service.e;
        n1_2.j(prefs);
        if (prefs.t(timeMillis)) {
            n1_2.j(prefs);
            prefs.C.b(true);
            service.q().p();
        }
        n1_2.j(prefs);
        prefs.G.b(timeMillis);
        // A session starts whenever C reads true, whether it was set just above or earlier and
        // never cleared.
        if (prefs.C.a()) {
            startSessionStartLong(timeMillis, elapsedMillis);
        }
    }

    /**
     * Does nothing unless service.a() is true. Otherwise it records the time, logs _sid, stores
     * the id in H and clears C. It then logs _s with the id and, when M holds a non-empty string,
     * also logs _ssr with it under _ffr.
     */
    public void startSessionStartLong(long timeMillis, long elapsedMillis) {
        o3 owner = (o3) delegate;
        owner.k();
        n1_2 service = (n1_2) owner.a;
        if (service.a()) {
            c1_2 prefs = service.e;
            n1_2.j(prefs);
            prefs.G.b(timeMillis);
            service.B.getClass();
            long sessionStartRealtime = SystemClock.elapsedRealtime();
            t0_2 logger = service.f_2;
            n1_2.l(logger);
            logger.E.f(sessionStartRealtime, "Session started, time");
            // The session id is the start time in seconds
            long sessionId = timeMillis / 1000L;
            Long boxedSessionId = sessionId;
            m2_2 eventLogger = service.D;
            n1_2.k(eventLogger);
            eventLogger.v(timeMillis, boxedSessionId, "auto", "_sid");
            n1_2.j(prefs);
            prefs.H.b(sessionId);
            // Clearing C stops updateSession from starting another session until a passing t()
            // check sets it again.
            prefs.C.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            n1_2.k(eventLogger);
            eventLogger.s(timeMillis, elapsedMillis, bundle, "auto", "_s");
            String referrer = prefs.M.d();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                n1_2.k(eventLogger);
                eventLogger.s(timeMillis, elapsedMillis, referrerBundle, "auto", "_ssr");
            }
        }
    }

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        WeakHashMap viewMap = ViewCompat.a;
        WindowInsetsCompat appliedInsets = null;
        if (appBarLayout.getFitsSystemWindows()) {
            appliedInsets = insets;
        }
        if (!Objects.equals(appBarLayout.q, appliedInsets)) {
            appBarLayout.q = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.F != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned unchanged, so none are consumed here.
        return insets;
    }

    @Override
    public void onComplete(Task task) {
        MainActivity activity = (MainActivity) delegate;
        if (task.isSuccessful()) {
            FirebaseRemoteConfig config = activity.remoteConfig;
            Task fetchedTask = config.c.b();
            Task activatedTask = config.d.b();
            Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(config.b, new aa.q_2(config, fetchedTask, activatedTask, 7));
            // Read right away, not after that continuation, and narrowed to int.
            activity.micOffCountIads = (int) activity.remoteConfig.d("MicOffCountIads");
            Log.d("MainActivity", "Firebase Remote_config Fetch, micOffCountIads=" + activity.micOffCountIads);
        }
    }

	@Override
	public final void a(zzaqz zzaqz) {
        ((ks) this.delegate).c(zzaqz);
    }

	/**
	 * A non-empty event string is stored in overlay.b only while the zf.ka flag reads false. Codes
	 * 8152, 8153 and 8155 send a named event with an empty map, and 8157 resets a, b and c without
	 * sending anything. Codes 8160 to 8162 send a failure event with the code under error, so 8161
	 * gives "8161"; any other code does nothing.
	 */
	public final void handleOverlayEvent(kn0 event) {
        r_2 overlay = (r_2) this.delegate;
        String str = event.b;
        int code = event.a;
        String eventName;
        if (!TextUtils.isEmpty(str)) {
            vf flag = zf.ka;
            if (!(Boolean) q_2.d.c.a(flag)) {
                overlay.b = str;
            }
        }
        switch (code) {
            case 8152:
                eventName = "onLMDOverlayOpened";
                break;
            case 8153:
                eventName = "onLMDOverlayClicked";
                break;
            case 8155:
                eventName = "onLMDOverlayClose";
                break;
            case 8157:
                overlay.a = false;
                overlay.b = null;
                overlay.c = null;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                overlay.e("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
        overlay.e(eventName, new HashMap());
    }
}
