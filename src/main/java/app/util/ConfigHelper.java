/*
 * Gathers many small helpers behind one final class: each constructor sets an integer kind and
 * fills three untyped slots, primary, secondary and tertiary, and the instance methods cast those
 * slots back to the types their constructor stored. The helpers cover styled-attribute lookups for
 * colors, drawables and fonts, an HTTPS GET with query parameters and headers, topic subscription
 * requests, upload result handling that updates databases and wakes waiting threads, token
 * storage, a binder call, flag snapshot loading from shared and local files, and several injection
 * factories. Static helpers wait on tasks, record app set ID timestamps and build query strings.
 * An instance should be used only through the methods that match its constructor, since a
 * mismatched cast throws ClassCastException at runtime.
 */
package app.util;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.datastore.preferences.protobuf.e1_2;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.u_2;

import analytics.ConnectorListener;

import app.delegate.DelegatingAdapter;
import app.threads.ErrorThrower;

import appset.AppSetIdSource;

import base.LazyValue;
import base.OptionalValue;
import base.Throwers;

import checks.ThreadChecks;

import collections.ArrayConversions;

import colors.ColorLoader;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.auth.a2_2;
import com.google.android.gms.internal.auth.c2_2;
import com.google.android.gms.internal.auth.z1_2;
import com.google.android.gms.internal.firebase_auth_api.n5_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.g5_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.gb_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.jb_2;
import com.google.android.gms.internal.measurement.kd;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.od;
import com.google.android.gms.internal.measurement.of;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.tb;
import com.google.android.gms.internal.measurement.wc;
import com.google.android.gms.internal.measurement.z0;
import com.google.android.gms.internal.measurement.z9_2;
import com.google.android.gms.internal.measurement.zc;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import compat.CompatRunnable;
import compat.ResourceLoader;

import config.ConfigCache;
import config.ConfigMetadata;
import config.FetchHandler;
import config.RealtimeConnection;
import config.ScheduledTask;

import coroutines.ExecutionContext;

import datastore.DataSerializer;
import datastore.DataStores;
import datastore.FileProducer;
import datastore.SessionRepository;

import defaults.Defaults;

import drawables.DrawableManager;

import events.EventTask;

import executors.OrderedExecutor;

import firebase.Checks;
import firebase.CoreApp;
import firebase.CoreOptions;

import fonts.FontFamilyEntry;
import fonts.FontResources;
import fonts.FontXmlParser;

import handlers.CorruptionCallback;

import http.HttpResult;

import iid.TokenStore;

import inject.InstanceFactory;
import inject.InstanceSource;

import installations.InstallationsApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import maps.CompactMap;

import measurement.MeasurementDatabase;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.NetworkCallback;
import measurement.NetworkMonitor;
import measurement.RequestContext;
import measurement.ResponseCallback;
import measurement.ServiceClient;
import measurement.SgtmUploader;
import measurement.UploadBatch;
import measurement.UploadCoordinator;
import measurement.UploadRow;
import measurement.UploadStatus;
import measurement.UploadStatusUpdate;

import memo.Memoizer;

import modules.ContextModule;

import org.xmlpull.v1.XmlPullParserException;

import priority.TransportPriority;

import runnables.WorkRunnable;

import scope.Scopes;

import sessions.SessionManager;

import settings.SettingsStore;

import storage.StorageUriBuilder;

import strings.BuilderConcat;

import text.StringHelpers;

import theme.DaylightState;

import tokens.TokenEntry;
import tokens.TokenResult;

import transport.HandlerExecutor;
import transport.TransportTarget;

import typeface.TypefaceLoader;

import work.BackgroundExecutor;

/**
 * Implements several callback and factory interfaces at once; which interface method does useful
 * work depends on the constructor used, because each method reads the three slots under the types
 * that one constructor stored.
 */
public final class ConfigHelper implements AppSetIdSource, SuccessContinuation, k_2, InstanceFactory, ConnectorListener, NetworkCallback, ResponseCallback, BackgroundExecutor {
    /**
     * Cached result of the isolated-process check in getFlagsSnapshot; it is null until first
     * computed and is then shared by all instances for the life of the process.
     */
    public static Boolean isIsolated;
    /**
     * Set once by each constructor; get() branches on it, taking the data store path for 10 and
     * the SessionManager path for every other value.
     */
    public final int kind;

    /**
     * Contents depend on the constructor, so a method that casts a slot to a type its constructor
     * did not store throws ClassCastException.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;


    public static ConfigHelper instance;
    public static ConfigHelper cachedInstance;

    public ConfigHelper() {
        this.kind = 13;
        this.secondary = Collections.emptyList();
        this.primary = Collections.emptyList();
    }

    /**
     * Kind 23: secondary posts to the main thread, tertiary is a HandlerExecutor built around this
     * helper, and primary wraps the given service in the OrderedExecutor that execute2 submits
     * through.
     */
    public ConfigHelper(final ExecutorService executorService) {
        this.kind = 23;
        this.secondary = new Handler(Looper.getMainLooper());
        this.tertiary = new HandlerExecutor(this, 3);
        this.primary = new OrderedExecutor(executorService);
    }

    public ConfigHelper(final Object o, final Object o2, final Object o3, final int kind) {
        this.kind = kind;
        this.primary = o;
        this.secondary = o2;
        this.tertiary = o3;
    }

    /**
     * Leaves all three slots null, so buildConfig reports both required properties missing until
     * setBackendName and the other slots have been filled.
     */
    public ConfigHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this constructor must run
     * on a thread that has one; postLifecycleRunnable posts through it.
     */
    public ConfigHelper(final LifecycleService lifecycleService) {
        this.kind = 2;
        this.primary = new u_2(lifecycleService);
        this.secondary = new Handler();
    }

    /**
     * fetchUrlResponse reads primary as the base URL, secondary as the query parameters and
     * tertiary as the header map, which starts empty and is filled by putHeader.
     */
    public ConfigHelper(String tag, HashMap hashMap) {
        this.kind = 17;
        this.primary = tag;
        this.secondary = hashMap;
        this.tertiary = new HashMap();
    }

    /**
     * accept later writes these three slots, account first, then the scope string, then the
     * options bundle, into the binder call.
     */
    public ConfigHelper(com.google.android.gms.internal.auth.a_2 client, final Account account, final String s, final Bundle bundle) {
        this.kind = 5;
        this.primary = account;
        this.secondary = s;
        this.tertiary = bundle;
    }

    public ConfigHelper(gg ggVar, final Context context, final Uri uri) {
        this.kind = 24;
        this.secondary = ggVar;
        this.primary = context;
        this.tertiary = uri;
    }

    /**
     * Kind 7: the two memoized values are computed on first use and supply the directory and file
     * name that getPbFile joins.
     */
    public ConfigHelper(s0_2 kind, final String s) {
        this.kind = 7;
        this.primary = Defaults.DEFAULT;
        this.secondary = Memoizer.memoize(new g5_2(4, this, kind));
        this.tertiary = Memoizer.memoize(new g5_2(3, this, s));
    }

    public ConfigHelper(final ia client, final String s) {
        this.kind = 8;
        this.primary = client;
        this.tertiary = s;
        final Context context = client.b;
        final Pattern pattern = od.a;
        final StorageUriBuilder builder = new StorageUriBuilder(context);
        builder.setModule("phenotype");
        // The builder is sized at length plus 4 for one slash and the three characters of ".pb";
        // for s "abc" the relative path is "/abc.pb". getFlagsSnapshot reads this uri when the
        // shared file gives no snapshot.
        final int length = String.valueOf(s).length();
        builder.setRelativePath(new StringBuilder(length + 4).append("/").append(s).append(".pb").toString());
        this.secondary = builder.build();
    }

    /**
     * Kind 16 wraps a styled attribute array; the getters below resolve its entries through the
     * context, and the array is released by recycleTypedArray.
     */
    public ConfigHelper(final Context context, final TypedArray typedArray) {
        this.kind = 16;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * The same LinkedHashSet is kept in primary and handed to RealtimeConnection, so entries added
     * through the connection are seen by flushPending.
     */
    public ConfigHelper(CoreApp secondary, final InstallationsApi installations, final FetchHandler fetchHandler, final ConfigCache tertiary, final Context context, String s, final ConfigMetadata metadata, final ScheduledExecutorService scheduledExecutorService) {
        this.kind = 1;
        final LinkedHashSet set = new LinkedHashSet();
        this.primary = set;
        this.tertiary = new RealtimeConnection(secondary, installations, fetchHandler, tertiary, context, s, set, metadata, scheduledExecutorService);
        this.secondary = scheduledExecutorService;
    }

    /**
     * then() reads the instance and the two strings that form part of the token store key.
     */
    public ConfigHelper(final FirebaseInstanceId primary, final String secondary, final String tertiary, final String s) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 22 carries the app id, the batch being uploaded and the coordinator that
     * onBatchUploaded reports back to.
     */
    public ConfigHelper(final UploadCoordinator tertiary, final String primary, final UploadBatch batch) {
        this.kind = 22;
        this.primary = primary;
        this.secondary = batch;
        this.tertiary = tertiary;
    }

    public ConfigHelper(final CoreApp app, final FirebaseMessaging messaging, final InstallationsApi installations) {
        this.kind = 14;
        this.primary = installations;
        this.secondary = app;
        this.tertiary = messaging;
    }

    /**
     * Runs ScheduledTask at once and then every 86400 seconds, one day, on its own scheduler
     * thread; fetchAppSetId work goes to the separate single-thread executor, so it does not queue
     * behind that task.
     */
    public ConfigHelper(final Context context) {
        this.kind = 0;
        final ScheduledExecutorService secondary = Executors.newSingleThreadScheduledExecutor();
        this.secondary = secondary;
        this.tertiary = Executors.newSingleThreadExecutor();
        this.primary = context;
        secondary.scheduleAtFixedRate(new ScheduledTask(this, 10), 0L, 86400L, TimeUnit.SECONDS);
    }

    /**
     * Each instance gets its own DaylightState in tertiary alongside the context and location
     * manager.
     */
    public ConfigHelper(final Context context, final LocationManager secondary) {
        this.kind = 11;
        this.tertiary = new DaylightState();
        this.primary = context;
        this.secondary = secondary;
    }

    /**
     * Stores the application context rather than the one passed in, so the helper does not hold a
     * shorter-lived context; onMessage hands it to each EventTask.
     */
    public ConfigHelper(final Context primary, final ThreadPoolExecutor tertiary, AnalyticsListener secondary) {
        this.kind = 15;
        this.primary = primary.getApplicationContext();
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    /**
     * primary and secondary are filled by two calls to c_2.c(); copyMaps reads primary as keys to
     * value lists and secondary as fields to value lists, and writes both into tertiary.
     */
    public ConfigHelper(final com.google.api.client.util.r_2 tertiary) {
        this.kind = 9;
        this.primary = com.google.api.client.util.c_2.c();
        this.secondary = com.google.api.client.util.c_2.c();
        this.tertiary = tertiary;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(t).
        throw (T) t;
    }

    /**
     * Waits at most 30 seconds. An IOException or RuntimeException from the task is rethrown as
     * is, any other cause is wrapped in IOException, and an interrupt or timeout becomes
     * IOException "SERVICE_NOT_AVAILABLE".
     */
    public static Object awaitResult(final Task task) {
        try {
            try {
                return Tasks.await(task, 30L, TimeUnit.SECONDS);
            }
            catch (final ExecutionException ex) {
                final Throwable cause = ex.getCause();
                if (cause instanceof IOException) {
                    throw (IOException)cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException)cause;
                }
                throw new IOException(ex);
            }
            catch (InterruptedException | TimeoutException ex2) {
                throw new IOException("SERVICE_NOT_AVAILABLE", ex2);
            }
        }
        catch (final Throwable t) {
            // The outer catch lets the checked IOExceptions above escape a method that declares
            // none.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE, so the preferences file is readable only by this app.
     */
    public static SharedPreferences getAppSetIdPrefs(final Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    public static void updateLastUsedTime(final Context context) throws AppSetIdException {
        // commit() writes synchronously and returns false when the write fails; that case is
        // logged and turned into an AppSetIdException rather than lost.
        if (getAppSetIdPrefs(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            return;
        }
        final String packageName = context.getPackageName();
        final String value = String.valueOf(packageName);
        // An empty package name logs the message without the app suffix; a null one is turned into
        // the text "null" by String.valueOf.
        Log.e("AppSet", (value.length() != 0) ? "Failed to store app set ID last used time for App ".concat(value) : new String("Failed to store app set ID last used time for App "));
        throw new AppSetIdException("Failed to store the app set ID last used time.");
    }

    /**
     * Appends key=value pairs in the map's iteration order, URL-encoding only the values as UTF-8
     * and writing an empty value for null. params needs at least one entry, since the first next()
     * runs without a hasNext() check. For url "/p" and a map iterating a="x y" then b=null, the
     * result is "/p?a=x+y&b=".
     */
    public static String buildUrlWithParams(final String url, final HashMap params) throws UnsupportedEncodingException {
        final StringBuilder builder = new StringBuilder();
        final Iterator iterator = params.entrySet().iterator();
        final Map.Entry first = (Map.Entry)iterator.next();
        builder.append((String)first.getKey());
        builder.append("=");
        builder.append(first.getValue() != null ? URLEncoder.encode((String)first.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            builder.append("&");
            builder.append((String)entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "");
        }
        final String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        }
        // A url that already has a query gets the new pairs after "&": "/p?x=1" becomes
        // "/p?x=1&a=x+y&b=", while "/p?x=1&" gets no second "&".
        if (url.contains("?")) {
            return url.concat(!url.endsWith("&") ? "&".concat(query) : query);
        }
        return StringHelpers.join(url, "?", query);
    }

    public static boolean isLoggable() {
        return Log.isLoggable("FirebaseMessaging", 3)
                || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3);
    }

    /**
     * Returns a kind 16 helper over the styled attributes for set; defStyleRes is passed as 0, so
     * only defStyleAttr from the theme supplies defaults.
     */
    public static ConfigHelper obtainAttributes(final Context context, final AttributeSet set, final int[] attrs, final int defStyleAttr) {
        return new ConfigHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    @Override
    public final Task fetchAppSetId() {
        // The runnable runs on the tertiary single-thread executor and completes this source; the
        // Task is returned before that work runs.
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        ((ExecutorService)this.tertiary).execute(new CompatRunnable(7, this, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    /**
     * Marshals the call by hand: the interface token, the callback binder, then account, scope and
     * options, with each parcelable preceded by 1 to mark it as present, and sends transaction
     * code 1.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        try {
            final Account account = (Account)this.primary;
            final String scope = (String)this.secondary;
            final Bundle options = (Bundle)this.tertiary;
            final z1_2 z1_2 = (z1_2)o;
            final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)o2;
            final a2_2 a2_2 = (a2_2)z1_2.l();
            final c2_2 c2_2 = new c2_2(taskCompletionSource);
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(a2_2.c);
            final int marker = com.google.android.gms.internal.auth.c_2.a;
            obtain.writeStrongBinder(c2_2);
            obtain.writeInt(1);
            account.writeToParcel(obtain, 0);
            obtain.writeString(scope);
            obtain.writeInt(1);
            options.writeToParcel(obtain, 0);
            final Parcel obtain2 = Parcel.obtain();
            try {
                a2_2.b.transact(1, obtain, obtain2, 0);
                // readException rethrows an exception that the remote side wrote into the reply,
                // so a remote failure surfaces here.
                obtain2.readException();
            }
            finally {
                // Both parcels are recycled even when transact throws, which returns them to the
                // pool.
                obtain.recycle();
                obtain2.recycle();
            }
        }
        catch (final Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Handles the response for one queued batch on the worker thread. Success needs status 200 or
     * 204 and no throwable; anything else, including a 204 that comes with an exception, takes the
     * failure path.
     */
    @Override
    public final void onBatchUploaded(final String s, final int n, final Throwable t, byte[] array, final Map map) {
        final long rowId = ((UploadBatch)this.secondary).rowId;
        final UploadCoordinator coordinator = (UploadCoordinator)this.tertiary;
        final String appId = (String)this.primary;
        coordinator.scheduler().checkOnWorkerThread();
        coordinator.ensureInitialized();
        try {
            // A null body is replaced so the failure path can still build a string from it.
            if (array == null) {
                array = new byte[0];
            }
            if ((n == 200 || n == 204) && t == null) {
                final MeasurementDatabase database = coordinator.database;
                UploadCoordinator.requireInitialized(database);
                database.deleteBatch(rowId);
                coordinator.logger().verbose.logPair(appId, n, "Successfully uploaded batch from upload queue. appId, status");
                final NetworkMonitor networkMonitor = coordinator.networkMonitor;
                UploadCoordinator.requireInitialized(networkMonitor);
                if (networkMonitor.isConnected()) {
                    final MeasurementDatabase pendingDatabase = coordinator.database;
                    UploadCoordinator.requireInitialized(pendingDatabase);
                    // While the network is connected and more batches wait for this app, the next
                    // upload starts at once and scheduleNextUpload is skipped; the finally block
                    // still runs on this return.
                    if (pendingDatabase.hasMoreBatches(appId)) {
                        coordinator.uploadPending(appId);
                        return;
                    }
                }
                coordinator.scheduleNextUpload();
                return;
            }
            final String s3 = new String(array, StandardCharsets.UTF_8);
            // Only the first 32 characters of the body are kept: a body of "internal error, please
            // retry later" is logged as "internal error, please retry lat". When t is set, t is
            // logged instead.
            final String substring = s3.substring(0, Math.min(32, s3.length()));
            coordinator.logger().warning.logTriple("Network upload failed. Will retry later. appId, status, error", appId, n, (t == null) ? substring : t);
            final MeasurementDatabase database = coordinator.database;
            UploadCoordinator.requireInitialized(database);
            // The failed batch is marked by rowId rather than deleted, in line with the retry the
            // log message promises.
            database.markBatchFailed(rowId);
            coordinator.scheduleNextUpload();
        }
        finally {
            // Runs on every exit, whether success, failure or exception, so the coordinator is not
            // left flagged as uploading.
            coordinator.uploadInProgress = false;
            coordinator.onUploadFinished();
        }
    }

    /**
     * Only message type 3 is handled, and only when a listener was supplied; the name,
     * timestampInMillis and params entries are read from the bundle and delivered on the executor
     * instead of the calling thread.
     */
    @Override
    public final void onMessage(final int n, final Bundle bundle) {
        if (n == 3) {
            final AnalyticsListener listener = (AnalyticsListener)this.secondary;
            if (listener != null) {
                final String string = bundle.getString("name");
                final long long1 = bundle.getLong("timestampInMillis");
                final Bundle bundle2 = bundle.getBundle("params");
                ((ExecutorService)this.tertiary).execute(new EventTask((Context)this.primary, listener, string, long1, bundle2));
            }
        }
    }

    /**
     * Treats 200, 204 and 304 with no throwable as success. Other responses become BACKOFF when
     * the status appears in the comma-separated sgtmBackoffCodes flag and FAILURE otherwise; with
     * the flag "429,503", a 503 gives BACKOFF and a 500 gives FAILURE.
     */
    @Override
    public final void onRowUploaded(final int n, final Throwable t, final byte[] array) {
        final SgtmUploader uploader = (SgtmUploader)this.primary;
        uploader.checkOnWorkerThread();
        final UploadRow row = (UploadRow)this.tertiary;
        final UploadStatus status;
        if ((n == 200 || n == 204 || n == 304) && t == null) {
            final MeasurementLogger logger = ((MeasurementHost)uploader.host).logger;
            MeasurementHost.requireInitialized(logger);
            logger.verbose.log(row.rowId, "[sgtm] Upload succeeded for row_id");
            status = UploadStatus.SUCCESS;
        }
        else {
            final MeasurementLogger logger = ((MeasurementHost)uploader.host).logger;
            MeasurementHost.requireInitialized(logger);
            logger.error.logTriple("[sgtm] Upload failed for row_id. response, exception", row.rowId, n, t);
            // Codes are compared as text against the split entries, so a flag written "429, 503"
            // holds " 503" and would not match 503.
            if (Arrays.asList(((String)MeasurementFlags.sgtmBackoffCodes.get(null)).split(",")).contains(String.valueOf(n))) {
                status = UploadStatus.BACKOFF;
            }
            else {
                status = UploadStatus.FAILURE;
            }
        }
        final AtomicReference atomicReference = (AtomicReference)this.secondary;
        final ServiceClient client = ((MeasurementHost)uploader.host).serviceClient();
        final long rowId = row.rowId;
        // The status code, row id and upload time are sent over the service connection first, so
        // the update is queued before any waiting thread resumes.
        final UploadStatusUpdate update = new UploadStatusUpdate(status.code, rowId, row.uploadTime);
        client.checkOnWorkerThread();
        client.ensureInitialized();
        final RequestContext requestContext = client.createRequestContext(true);
        client.runOnConnection(new WorkRunnable(client, requestContext, update, 22));
        final MeasurementLogger logger = ((MeasurementHost)uploader.host).logger;
        MeasurementHost.requireInitialized(logger);
        logger.verbose.logPair(rowId, status, "[sgtm] Updated status for row_id");
        // The result is published under the reference's own monitor, and notifyAll wakes every
        // thread waiting on it.
        synchronized (atomicReference) {
            atomicReference.set(status);
            atomicReference.notifyAll();
        }
    }

    /**
     * Synchronized so the emptiness check and the scheduling call are not interleaved with another
     * flush; a delay of 0 asks RealtimeConnection to connect right away, and an empty set does
     * nothing.
     */
    public final synchronized void flushPending() {
        if (!((LinkedHashSet)this.primary).isEmpty()) {
            ((RealtimeConnection)this.tertiary).scheduleConnection(0L);
        }
    }

    /**
     * Collects the names of all missing required values before failing: with both null the message
     * is "Missing required properties: backendName priority". secondary, the byte array, is
     * optional and may be null.
     */
    public final TransportTarget buildConfig() {
        String concat = "";
        if (this.primary == null) {
            concat = "".concat(" backendName");
        }
        String concat2 = concat;
        if (this.tertiary == null) {
            concat2 = concat.concat(" priority");
        }
        if (concat2.isEmpty()) {
            return new TransportTarget((String)this.primary, (byte[])this.secondary, (TransportPriority)this.tertiary);
        }
        ErrorThrower.throwIllegalState("Missing required properties:".concat(concat2));
        return null;
    }

    @Override
    public final Object get() {
        // Kind 10 builds a data store from the context, execution context and serializer; every
        // other kind builds a SessionManager from three injected sources.
        switch (this.kind) {
            case 10: {
                final Context context = (Context)((ContextModule)this.primary).context;
                final ExecutionContext h = (ExecutionContext)((InstanceSource)this.secondary).get();
                final DataSerializer serializer = (DataSerializer)((InstanceSource)this.tertiary).get();
                // getClass() throws NullPointerException on a null reference, so these lines stop
                // before any store is created.
                context.getClass();
                h.getClass();
                serializer.getClass();
                // The same serializer is passed both to the store and to its corruption callback.
                return DataStores.create(serializer, new DelegatingAdapter(new CorruptionCallback(serializer, 1)), Scopes.create(h), new FileProducer(context, 1));
            }
            default: {
                final ExecutionContext m = (ExecutionContext)((InstanceSource)this.primary).get();
                final SessionRepository t = (SessionRepository)((InstanceSource)this.secondary).get();
                final SettingsStore g = (SettingsStore)((InstanceSource)this.tertiary).get();
                return new SessionManager(m, t, g);
            }
        }
    }

    /**
     * Sends a GET to the base URL with the query from secondary and the headers from tertiary. It
     * returns the status and the body read as UTF-8 text, or null when there is no stream. It must
     * run off the main thread, as the first check asserts.
     */
    public final HttpResult fetchUrlResponse() throws IOException
    {
        ThreadChecks.assertBackgroundThread();
        HttpsURLConnection c = null;
        InputStream inputStream = null;
        Object o = null;
        try {
            // The parameter map must be non-empty, as buildUrlWithParams requires.
            final String logMessageWithParameters = buildUrlWithParams((String)this.primary, (HashMap)this.secondary);
            // The full URL, query values included, is logged only when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + logMessageWithParameters, (Throwable)null);
            }
            // The cast assumes an https URL; an http URL yields a connection that is not an
            // HttpsURLConnection, and the cast throws.
            c = (HttpsURLConnection)new URL(logMessageWithParameters).openConnection();
            // Read and connect timeouts are 10000 ms each, so a stalled server ends in an
            // IOException instead of blocking the thread.
            c.setReadTimeout(10000);
            c.setConnectTimeout(10000);
            c.setRequestMethod("GET");
            final Iterator<Map.Entry<String, String>> iterator = ((HashMap<String, String>)this.tertiary).entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                c.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            c.connect();
            final int i = c.getResponseCode();
            // getInputStream throws for error statuses of 400 and above, so the body is read only
            // for non-error responses and an error reaches the caller as an IOException.
            inputStream = c.getInputStream();
            if (inputStream != null) {
                final Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // The body is copied in 8192-character chunks until read returns -1.
                final char[] cbuf = new char[8192];
                final StringBuilder sb = new StringBuilder();
                while (true) {
                    final int read = reader.read(cbuf);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cbuf, 0, read);
                }
                o = sb.toString();
            }
            return new HttpResult(i, o, 17);
        }
        finally {
            // The stream is closed and the connection released on every exit, including
            // exceptions.
            if (inputStream != null) {
                inputStream.close();
            }
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Runs the task through the OrderedExecutor created by the kind 23 constructor.
     */
    public final void execute2(final Runnable runnable) {
        ((OrderedExecutor)this.primary).execute(runnable);
    }

    /**
     * Prefers the color list that ColorLoader loads by resource id. If the attribute is not a
     * resource reference, for example a literal color, or the loader returns null, the
     * TypedArray's own value is used.
     */
    public final ColorStateList getColorStateListCompat(final int n) {
        final TypedArray typedArray = (TypedArray)this.secondary;
        if (typedArray.hasValue(n)) {
            final int resourceId = typedArray.getResourceId(n, 0);
            if (resourceId != 0) {
                final ColorStateList b = ColorLoader.getColorStateList((Context)this.primary, resourceId);
                if (b != null) {
                    return b;
                }
            }
        }
        return typedArray.getColorStateList(n);
    }

    /**
     * A referenced drawable is loaded through ResourceLoader; only inline values or absent
     * attributes fall back to the TypedArray, which returns null for an absent attribute.
     */
    public final Drawable getDrawableCompat(final int n) {
        final TypedArray typedArray = (TypedArray)this.secondary;
        if (typedArray.hasValue(n)) {
            final int resourceId = typedArray.getResourceId(n, 0);
            if (resourceId != 0) {
                return ResourceLoader.getDrawable((Context)this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(n);
    }

    /**
     * Unlike getDrawableCompat, returns null instead of falling back when the attribute is absent
     * or not a resource reference. The lookup runs while holding the DrawableManager's monitor.
     */
    public final Drawable getCachedDrawable(final int n) {
        final TypedArray typedArray = (TypedArray)this.secondary;
        if (typedArray.hasValue(n)) {
            final int resourceId = typedArray.getResourceId(n, 0);
            if (resourceId != 0) {
                final DrawableManager manager = DrawableManager.get();
                final Context context = (Context)this.primary;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads the font referenced by attribute n in style n2. A loaded Typeface is posted to the
     * callback on the main thread and is also returned; failure paths call a() on the callback and
     * return null. A missing attribute or a restricted context also returns null.
     */
    public final Typeface loadFont(final int n, final int n2, final com.google.android.gms.internal.ads.v3_2 v3_2) {
        final int resourceId = ((TypedArray)this.secondary).getResourceId(n, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // One TypedValue is created on first use and reused by later calls to hold the
            // resolved resource.
            if (this.tertiary == null) {
                this.tertiary = new TypedValue();
            }
            final Context context = (Context)this.primary;
            final TypedValue value = (TypedValue)this.tertiary;
            final ThreadLocal tempValue = FontResources.tempValue;
            if (!context.isRestricted()) {
                final Resources resources = context.getResources();
                // resolveRefs is true, so a chain of references resolves to the final entry; a
                // value with no string path is not a file font and is rejected with
                // NotFoundException.
                resources.getValue(resourceId, value, true);
                final CharSequence string = value.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                final String path = string.toString();
                // Only paths inside res/ are loaded; any other path calls a() on the callback and
                // returns null.
                if (!path.startsWith("res/")) {
                    v3_2.a();
                }
                else {
                    final int assetCookie = value.assetCookie;
                    final w3_2 cache = TypefaceLoader.cache;
                    // The cache key combines resources, id, path, asset cookie and style, so the
                    // same file in another style is cached separately.
                    final Typeface cached = (Typeface)cache.b(TypefaceLoader.cacheKey(resources, resourceId, path, assetCookie, n2));
                    if (cached != null) {
                        // A cache hit is posted to the callback on the main thread and also
                        // returned directly.
                        new Handler(Looper.getMainLooper()).post(new androidx.activity.p_2(3, v3_2, cached));
                        typeface = cached;
                    }
                    else {
                        try {
                            // Paths ending in .xml, checked case-insensitively, are parsed as font
                            // families and handed to createFromFamily; an XML file without a
                            // font-family tag fails.
                            if (path.toLowerCase().endsWith(".xml")) {
                                final FontFamilyEntry entry = FontXmlParser.parse(resources.getXml(resourceId), resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    v3_2.a();
                                    return typeface;
                                }
                                return TypefaceLoader.createFromFamily(context, entry, resources, resourceId, path, value.assetCookie, n2, v3_2);
                            }
                            final int fileAssetCookie = value.assetCookie;
                            final Typeface created = TypefaceLoader.impl.createFromFontFile(context, resources, resourceId, path, n2);
                            if (created != null) {
                                // Only successful loads are cached; a null result is not stored,
                                // so a later call reads the file again.
                                cache.c(TypefaceLoader.cacheKey(resources, resourceId, path, fileAssetCookie, n2), created);
                            }
                            if (created != null) {
                                new Handler(Looper.getMainLooper()).post(new androidx.activity.p_2(3, v3_2, created));
                            }
                            else {
                                v3_2.a();
                            }
                            return created;
                        }
                        catch (final XmlPullParserException ex) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), ex);
                        }
                        catch (final IOException ex2) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), ex2);
                        }
                        // Parse and read errors are logged and then fall through to the failure
                        // callback, and the method returns null.
                        v3_2.a();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Adds or replaces a header sent by fetchUrlResponse; a repeated name keeps only the last
     * value.
     */
    public final void putHeader(final String s, final String s2) {
        ((HashMap)this.tertiary).put(s, s2);
    }

    /**
     * Sends a POST to the subscription path built from the project id, s3, s and s4, with the API
     * key and the auth token s2 as headers. s2 and s3 must be non-null, and the app options need a
     * project id. A 2xx answer returns normally; 403 and 404 fail with the server's message, other
     * codes below 500 fail with the status, and 500 or above fails with INTERNAL_SERVER_ERROR.
     */
    public final void subscribeToTopic(final String s, final String s2, final String s3, final String s4) throws MalformedURLException, ProtocolException {
        try {
            final CoreApp app = (CoreApp)this.secondary;
            if (s2 == null || s3 == null) {
                Throwers.throwIoException("FIS auth token or FIS ID is empty");
                return;
            }
            app.checkNotDeleted();
            final CoreOptions options = app.options;
            final String projectId = options.projectId;
            app.checkNotDeleted();
            final String apiKey = options.apiKey;
            if (projectId == null) {
                Throwers.throwIoException("Project ID or API Key is missing");
                return;
            }
            // The path ends with s, a colon and s4, so s "a" and s4 "b" produce a path ending
            // "/topicSubscriptions/a:b".
            final URL url = new URL(BuilderConcat.appendAndBuild(StringHelpers.startBuilder("https://fcmregistrations.googleapis.com/v1/projects/", projectId,
                    "/registrations/", s3, "/topicSubscriptions/"), s, ":", s4));
            if (isLoggable()) {
                Log.d("FirebaseMessaging", StringHelpers.startBuilder("Topic ", s4, " for: ", s, " with url: ").append(url).toString());
            }
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("x-goog-api-key", apiKey);
            httpURLConnection.setRequestProperty("x-goog-firebase-installations-auth", s2);
            // No request body is written; the request is sent when getResponseCode is first read.
            httpURLConnection.setDoOutput(false);
            int responseCode;
            try {
                responseCode = httpURLConnection.getResponseCode();
            }
            catch (final IOException cause) {
                // Any I/O failure while reading the status becomes SERVICE_NOT_AVAILABLE, and the
                // connection is disconnected in either case.
                throw new IOException("SERVICE_NOT_AVAILABLE", cause);
            }
            finally {
                httpURLConnection.disconnect();
            }
            if (responseCode >= 200 && responseCode < 300) {
                if (isLoggable()) {
                    Log.d("FirebaseMessaging", n5_2.p("Topic ", s4, " for: ", s, " succeeded."));
                }
                return;
            }
            // A 429 fails with "Topic <s4> failed with status: 429", while a 503 falls through to
            // INTERNAL_SERVER_ERROR.
            if (responseCode != 404 && responseCode != 403) {
                if (responseCode < 500) {
                    throw new IOException("Topic " + s4 + " failed with status: " + responseCode);
                }
                Throwers.throwIoException("INTERNAL_SERVER_ERROR");
                return;
            }
            if (isLoggable()) {
                Log.d("FirebaseMessaging", n5_2.s("Topic ", s4, " failed: ").append(httpURLConnection.getResponseMessage()).toString());
            }
            throw new IOException(n5_2.s("Topic ", s4, " failed: ").append(httpURLConnection.getResponseMessage()).toString());
        }
        catch (final Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Keeps one pending runnable: a previous one still held is run at once on this thread before
     * it is replaced, and the new one is posted at the front of the handler queue so it runs ahead
     * of other queued messages.
     */
    public final void postLifecycleRunnable(final androidx.lifecycle.m_2 m_2) {
        final o0_2 o0_2 = (o0_2)this.tertiary;
        if (o0_2 != null) {
            o0_2.run();
        }
        this.tertiary = new o0_2((u_2)this.primary, m_2);
        ((Handler)this.secondary).postAtFrontOfQueue((Runnable)this.tertiary);
    }

    /**
     * Groups values by field, creating an entry with the given type the first time a field is
     * seen; every call, the first included, has Checks.checkArgument require that type equals the
     * entry's a value before s is added.
     */
    public final void addToFieldMap(final Field field, final Class type, final Serializable s) {
        final com.google.api.client.util.c_2 fieldMap = (com.google.api.client.util.c_2)this.secondary;
        com.google.api.client.util.d_2 values = (com.google.api.client.util.d_2)fieldMap.get(field);
        if (values == null) {
            values = new com.google.api.client.util.d_2(type);
            fieldMap.put(field, values);
        }
        Checks.checkArgument(type == values.a);
        values.b.add(s);
    }

    /**
     * Stores the new token s3 under a key made from the app prefix and the two slot strings, then
     * returns a completed task holding it. The default app uses an empty prefix and other apps use
     * their persistence key.
     */
    @Override
    public final Task then(final Object o) {
        final FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId)this.primary;
        final String s = (String)this.secondary;
        final String s2 = (String)this.tertiary;
        final String s3 = (String)o;
        final TokenStore tokenStore = FirebaseInstanceId.i_2;
        final CoreApp b = firebaseInstanceId.b;
        b.checkNotDeleted();
        final String f = "[DEFAULT]".equals(b.name) ? "" : b.persistenceKey();
        final String a = firebaseInstanceId.c.a();
        // Encoding and writing happen under the store's lock, so concurrent saves do not
        // interleave, and commit writes synchronously. If encode returns null, nothing is written,
        // yet the token is still returned.
        synchronized (tokenStore) {
            final String a2 = TokenEntry.encode(s3, a, System.currentTimeMillis());
            if (a2 != null) {
                final SharedPreferences.Editor edit = ((SharedPreferences)tokenStore.prefs).edit();
                edit.putString(TokenStore.tokenKey(f, s, s2), a2);
                edit.commit();
            }
        }
        return Tasks.forResult(new TokenResult(s3));
    }

    /**
     * Call this once reading attributes is done; the attribute getters here must not be used on
     * this helper afterwards.
     */
    public final void recycleTypedArray() {
        ((TypedArray)this.secondary).recycle();
    }

    /**
     * Stores a non-null backend name; a null is passed to Throwers.throwNullPointer with the
     * message "Null backendName" instead of being stored.
     */
    public final void setBackendName(final String primary) {
        if (primary != null) {
            this.primary = primary;
            return;
        }
        Throwers.throwNullPointer("Null backendName");
    }

    /**
     * Copies the collected values into tertiary. Each entry of primary is put into it as a map
     * entry, with its value list converted to an array through ArrayConversions, and each entry of
     * secondary is written for its field through n_2.d with the same conversion.
     */
    public final void copyMaps() {
        final Object secondary = this.tertiary;
        final com.google.api.client.util.c_2 keyMap = (com.google.api.client.util.c_2)this.primary;
        keyMap.getClass();
        final Iterator iterator = new e1_2(keyMap, 3).iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            final Map map = (Map)secondary;
            final Object key = entry.getKey();
            final com.google.api.client.util.d_2 values = (com.google.api.client.util.d_2)entry.getValue();
            map.put(key, ArrayConversions.toArray(values.b, values.a));
        }
        final com.google.api.client.util.c_2 fieldMap = (com.google.api.client.util.c_2)this.secondary;
        fieldMap.getClass();
        final Iterator iterator2 = new e1_2(fieldMap, 3).iterator();
        while (iterator2.hasNext()) {
            final Map.Entry entry2 = (Map.Entry)iterator2.next();
            final Field field = (Field)entry2.getKey();
            final com.google.api.client.util.d_2 values = (com.google.api.client.util.d_2)entry2.getValue();
            com.google.api.client.util.n_2.d(field, secondary, ArrayConversions.toArray(values.b, values.a));
        }
    }

    /**
     * Chooses the flag snapshot for s in order. A device or process state can return a default at
     * once, then the shared file under the configured data directory is tried, then the local uri
     * in secondary. Each path pairs its result with an m1_2 built from different arguments.
     */
    public final com.google.android.gms.common.api.internal.j_2 getFlagsSnapshot() {
        final String s = (String)this.tertiary;
        final ia client = (ia)this.primary;
        final Context context = client.b;
        final LazyValue storageSupplier = client.f;
        final int sdkInt = Build.VERSION.SDK_INT;
        // On API 24 and above, a false z9_2.c(context) returns a default at once; below 24 that
        // check is skipped.
        if (sdkInt >= 24) {
            if (!z9_2.c(context)) {
                return new com.google.android.gms.common.api.internal.j_2(zc.A(), new m1_2(3, 17));
            }
        }
        else {
            final UserManager userManager = z9_2.a;
        }
        // Computed once per process: API 28 and later call Process.isIsolated directly, older
        // releases reach the same method by reflection, and a reflection failure counts as not
        // isolated.
        if (isIsolated == null) {
            if (sdkInt >= 28) {
                isIsolated = android.os.Process.isIsolated();
            }
            else {
                try {
                    final Object result = android.os.Process.class.getMethod("isIsolated", (Class<?>[])null)
                            .invoke(android.os.Process.class, (Object[])null);
                    result.getClass();
                    isIsolated = (Boolean)result;
                }
                catch (final ReflectiveOperationException ex) {
                    isIsolated = Boolean.FALSE;
                }
            }
        }
        // An isolated process gets the default snapshot without touching storage.
        if (isIsolated) {
            return new com.google.android.gms.common.api.internal.j_2(zc.A(), new m1_2(3, 18));
        }
        final wc config = client.g.b();
        final s0_2 storage = config.c;
        final com.google.android.gms.internal.measurement.j0_2 fileType = com.google.android.gms.internal.measurement.j0_2.FILE;
        final CompactMap flagDefaults = ga_2.a;
        // The package name is the text before the first '#', so "pkg#flags" gives "pkg". Without
        // '#' the whole string is used, unless it contains '@', which is rejected as an invalid
        // package name.
        final int hashIndex = s.indexOf("#");
        final String packageName;
        if (hashIndex < 0) {
            if (s.contains("@")) {
                ErrorThrower.throwIllegalArgumentMessage("Invalid package name: ".concat(s));
                return null;
            }
            packageName = s;
        }
        else {
            packageName = s.substring(0, hashIndex);
        }
        int reason;
        // reason stays 0 only when config.h is set, config.a is set with FILE in config.b,
        // storage.e() is non-zero, and packageName passes the allow list, where an empty list
        // allows every package, and is absent from config.g. Each other branch sets its own code.
        if (config.h) {
            if (config.a && config.b.contains(fileType)) {
                if (storage.e() != 0) {
                    final List allowedPackages = config.f;
                    if (!allowedPackages.isEmpty() && !allowedPackages.contains(packageName)) {
                        reason = 5;
                    }
                    else if (config.g.contains(packageName)) {
                        reason = 6;
                    }
                    else {
                        reason = 0;
                    }
                }
                else {
                    reason = 4;
                }
            }
            else {
                reason = 3;
            }
        }
        else {
            reason = 14;
        }
        tb sharedResult;
        readShared: {
            // Any non-zero reason skips the shared file and records that reason in the result's
            // status, with a null snapshot argument.
            if (reason != 0) {
                sharedResult = new tb(null, new m1_2(reason));
            }
            else {
                try {
                    String dataDir = config.e;
                    // An empty configured directory is replaced by the data directory from the
                    // application info; when that info is absent, the result carries gb_2.c and
                    // the file read is skipped.
                    if (dataDir.isEmpty()) {
                        final OptionalValue appInfo = (OptionalValue)client.h.get();
                        if (!appInfo.isPresent()) {
                            of.j(Level.WARNING, client.a(), null, "Unable to get GMS application info, using defaults.");
                            sharedResult = new tb(gb_2.c, new m1_2(3, 7));
                            break readShared;
                        }
                        dataDir = ((ApplicationInfo)appInfo.get()).dataDir;
                    }
                    final String separator = File.separator;
                    final String subdirectory = config.d;
                    final int prefixLength = String.valueOf(dataDir).length() + String.valueOf(separator).length();
                    final int length = String.valueOf(subdirectory).length();
                    // directory is dataDir, a separator and config.d; the file uri path is then a
                    // separator, directory, another separator and the name from getPbFile.
                    final String directory = new StringBuilder(prefixLength + length).append(dataDir).append(separator).append(subdirectory).toString();
                    // A kind 7 helper built over storage and s supplies the relative file name
                    // through getPbFile.
                    final ConfigHelper fileHelper = new ConfigHelper(storage, s);
                    final Uri.Builder builder = new Uri.Builder().scheme("file");
                    final String fileName = fileHelper.getPbFile().toString();
                    final int capacity = String.valueOf(separator).length() + directory.length() + String.valueOf(separator).length()
                            + fileName.length();
                    final Uri uri = builder.appendEncodedPath(new StringBuilder(capacity).append(separator).append(directory)
                            .append(separator).append(fileName).toString()).build();
                    final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                    // Disk reads are allowed only for this read, and the caller's policy is
                    // restored in finally even when reading fails.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());
                    try {
                        final gb_2 snapshot = (gb_2)((kd)storageSupplier.get()).a(uri, new j1_2(5, config.k.t()));
                        sharedResult = new tb(snapshot, new m1_2(5, 2));
                    }
                    catch (final FileNotFoundException ex) {
                        // A missing file and an unparsable file each record their own status with
                        // a null snapshot argument, so the local file is tried next; other
                        // exceptions reach the outer catch, which uses gb_2.c.
                        of.j(Level.INFO, client.a(), null, "Shared storage file not found for %s", s);
                        sharedResult = new tb(null, new m1_2(8));
                    }
                    catch (final zzaeh zzaeh) {
                        of.j(Level.SEVERE, client.a(), zzaeh, "Failed to parse snapshot from shared storage for %s", s);
                        sharedResult = new tb(null, new m1_2(9));
                    }
                    finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                }
                catch (final Exception ex2) {
                    of.j(Level.WARNING, client.a(), ex2, "Failed to read shared file for %s", s);
                    sharedResult = new tb(gb_2.c, new m1_2(3, 10));
                }
            }
        }
        final m1_2 sharedStatus = sharedResult.b;
        final gb_2 sharedSnapshot = sharedResult.a;
        // A non-null shared snapshot is returned at once; otherwise the status code of the shared
        // attempt is carried into the local result.
        if (sharedSnapshot != null) {
            return new com.google.android.gms.common.api.internal.j_2(sharedSnapshot, sharedStatus);
        }
        final int statusCode = sharedStatus.b;
        com.google.android.gms.common.api.internal.j_2 snapshotResult;
        try {
            final kd fileStorage = (kd)storageSupplier.get();
            final Uri localUri = (Uri)this.secondary;
            final f2_2 parser = (f2_2)zc.A().s(7);
            final z0 emptyRegistry = z0.a;
            final int marker = n0_2.a;
            final z0 registry = z0.b;
            i1_2 parsed;
            // try-with-resources closes the stream after parsing, whether parsing succeeds or
            // fails.
            try (InputStream stream = of.i(fileStorage.b(localUri))) {
                parsed = ((h1_2)parser).a(stream, registry);
            }
            snapshotResult = new com.google.android.gms.common.api.internal.j_2((zc)parsed, new m1_2(4, statusCode));
        }
        catch (IOException | RuntimeException ex3) {
            // Read or parse failures fall back to a default, and shouldUseFileStorage decides
            // which default and status are used.
            of.j(Level.INFO, client.a(), null, "Unable to retrieve flag snapshot for %s, using defaults.", s);
            if (this.shouldUseFileStorage()) {
                snapshotResult = new com.google.android.gms.common.api.internal.j_2(gb_2.c, new m1_2(3, 16));
            }
            else {
                snapshotResult = new com.google.android.gms.common.api.internal.j_2(zc.A(), new m1_2(3, 11));
            }
        }
        return snapshotResult;
    }

    /**
     * Joins the two memoized strings, so directory "d" and name "n" give "d/n.pb". The capacity
     * adds 1 for the slash and 3 for ".pb", and String.valueOf counts a null as the four
     * characters of "null".
     */
    public final File getPbFile() {
        final String s = (String)((LazyValue)this.secondary).get();
        final String s2 = (String)((LazyValue)this.tertiary).get();
        final int capacity = String.valueOf(s).length() + 1 + String.valueOf(s2).length() + 3;
        final String path = StringHelpers.appendAll(new StringBuilder(capacity), s, "/", s2, ".pb");
        return new File(path);
    }

    /**
     * True only when flags.v() holds and FILE is among the entries of flags.A(); getFlagsSnapshot
     * uses it to choose its fallback default.
     */
    public final boolean shouldUseFileStorage() {
        final jb_2 flags = ((ia)this.primary).g.c();
        return flags.v() && ((AbstractCollection)flags.A()).contains(com.google.android.gms.internal.measurement.j0_2.FILE);
    }
}
