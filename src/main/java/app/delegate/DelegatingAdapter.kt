/*
 * Adapts a single untyped delegate object to many unrelated callback interfaces and helpers. Every
 * method casts the delegate field to the type it needs, then either forwards the call or computes
 * from that object's state. The methods cover several jobs: granting a rewarded-ad day into shared
 * preferences, writing a one-way binder request, measuring layout bounds, building a trace
 * protobuf, shifting and invalidating RecyclerView holders, and merging a state value with
 * compare-and-set. The only shared state is the delegate, so it must be set to the matching type
 * before the related method is called, or the cast throws.
 */
package app.delegate

import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.AlsaTec.VoiceToText_memo.MainActivity
import com.AlsaTec.VoiceToText_memo.SettingsActivity000
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.cv
import com.google.android.gms.internal.ads.hq
import com.google.android.gms.internal.ads.jd0
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.Trace

import adlog.AdLog
import adoverlay.OverlayController
import checks.Checks
import collection.ArrayStore
import app.ui.PrefClickListener as ColorPickerDialog
import app.ui.ColorPickedListener as ColorSelectedListener
import config.ConfigComponent
import flow.StateHolder
import injection.ComponentHolder
import listener.PageEventListener
import measurement.CompatStore
import measurement.FetchCallback
import measurement.FetchHandler
import metrics.CounterValue
import parcel.ParcelHelper
import provider.InstanceProvider
import proto.SessionRecord
import proto.TraceRecord
import recycler.BoundsCallback
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.LayoutController
import recycler.UpdateOperation
import request.ServiceRequest
import service.ServiceClient
import service.ServiceProxy
import session.SessionInfo
import state.StateCleared
import state.StateFinal
import state.StateNone
import state.StateProgress
import state.StateValue
import symbols.Symbols

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date

import kotlin.NoWhenBranchMatchedException

import okhttp3.Callback

/**
 * Each instance serves only the interfaces whose cast matches the object it was built with;
 * calling any other method fails with a ClassCastException.
 */
class DelegatingAdapter : InstanceProvider,
    RemoteCall<Any?, Any?>,
    FetchCallback,
    Callback,
    cv, BoundsCallback,
    PageEventListener, ColorSelectedListener {

    /**
     * Untyped on purpose so that one class can wrap any target; the methods never check its type
     * before casting.
     */
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor() {
    }

    /**
     * 17 selects a StateHolder that starts at StateNone.INSTANCE; any other value selects a store
     * chosen by platform level, ArrayStore from Android N (API 24) onward and CompatStore(15)
     * below it.
     */
    constructor(context: Int) {
        if (context == 17) {
            this.delegate = StateHolder(StateNone.INSTANCE)
        }else{
            this.delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ArrayStore()
            } else {
                CompatStore(15)
            }
        }

    }


    /**
     * The reward amount and type are only logged; the days granted do not depend on them.
     */
    override fun a(reward: jd0) {
        val activity = delegate as MainActivity
        val rewardItem = reward.b as hq?

        var amount: Int
        // A missing reward item or a RemoteException from it both fall back to an amount of 0, so
        // logging never fails.
        if (rewardItem != null) {
            try {
                amount = rewardItem.zze()
            } catch (e: RemoteException) {
                AdLog.warn("Could not forward getAmount to RewardItem", e)
                amount = 0
            }
        } else {
            amount = 0
        }

        var type: String? = null
        if (rewardItem != null) {
            try {
                type = rewardItem.zzf()
            } catch (e: RemoteException) {
                AdLog.warn("Could not forward getType to RewardItem", e)
            }
        }

        Log.d("RadsI", "earned rewardType:" + type + ", rewardAmount:" + amount)

        // Read before the branch so the else path can add to the value stored so far.
        val repaired = MainActivity.prefs.getInt("kRewardedProDays", 0)

        var rewardedDays = 1

        // The first reward starts the ad-free period: it records the flag and the current time and
        // resets the stored day count to 1, whatever it held before.
        if(MainActivity.radsFreeActive == false){

            MainActivity.radsFreeActive = true

            MainActivity.prefs.edit().putBoolean("kRadsFree",true).apply()

            val now = Date()
            MainActivity.prefs.edit().putLong("kRadsFreeStartTime", now.time).apply()

            MainActivity.prefs.edit().putInt("kRewardedProDays",1).apply()

        }else{

            // Later rewards add one day each: a stored 3 becomes 4, and that 4 is what the event
            // log reports.
            rewardedDays = 1 + repaired
            MainActivity.prefs.edit()
                .putInt("kRewardedProDays",rewardedDays)
                .apply()

        }

        activity.logEvent("RadsI", "Earned " + type + " x " + rewardedDays)

        // The banner is hidden at once, without waiting for the asynchronous apply() writes above
        // to finish.
        activity.adView.setVisibility(View.GONE)
    }

    /**
     * Implements the Play services RemoteCall contract: the client supplies the binder proxy and
     * the result is the task to complete.
     */
    override fun accept(client: Any?, result: Any?) {

        val taskCompletionSource = result as TaskCompletionSource<Void?>

        val serviceProxy = (client as ServiceClient).getServiceInterface() as ServiceProxy

        val serviceRequest = delegate as ServiceRequest?

        val obtain = Parcel.obtain()

        // The parcel layout is the interface token, then 0 for no request or 1 followed by the
        // request's own parcel data.
        obtain.writeInterfaceToken(serviceProxy.c)
        // read only so that ParcelHelper is loaded before the request is written
        ParcelHelper.initMarker
        if (serviceRequest == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            serviceRequest.writeToParcel(obtain, 0)
        }
        try {
            // Transaction code 1 with a null reply and flag 1, which is IBinder.FLAG_ONEWAY, so no
            // reply is read.
            serviceProxy.b.transact(1, obtain, null, 1)
        } finally {
            // Recycled even if transact throws. In that case the exception propagates and the task
            // is never completed.
            obtain.recycle()
        }
        // The task completes with null only after the one-way call has been handed off.
        taskCompletionSource.setResult(null)

    }

    override fun onFetchComplete(tag: String?, code: Int, throwable: Throwable?, data: ByteArray?, map: Map<Any?, Any?>?) {

        (delegate as FetchHandler).handleFetchResult(tag, code, throwable, data, map)

    }

    /**
     * Example: a width of 1080 with right padding 16 gives 1064.
     */
    override fun parentEnd(): Int {

        val layoutController = delegate as LayoutController
        return (layoutController.currentWidth - layoutController.rightPadding())
    }

    /**
     * commit() writes synchronously, unlike the apply() calls elsewhere; its boolean result is
     * ignored.
     */
    override fun onColorSelected(color: Int) {

        ((this.delegate as ColorPickerDialog).activity as SettingsActivity000)
            .preferences.edit().putInt("selectTextColor", color).commit()
    }

    /**
     * The start includes the top decoration inset and the top margin. Example: top 100, inset 8
     * and margin 4 give 88.
     */
    override fun childStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        val topDecorHeight = (view.layoutParams as ItemLayoutParams).decorInsets.top + layoutParams.topMargin

        return view.top - topDecorHeight
    }

    override fun childAt(index: Int): View {

        return (delegate as LayoutController).childAt(index)
    }

    /**
     * Builds the record recursively: each subtrace is wrapped in a new DelegatingAdapter and
     * converted the same way.
     */
    fun toTraceProto(): TraceRecord {
        val newBuilder = TraceRecord.newBuilder()
        newBuilder.setName((this.delegate as Trace).d)
        newBuilder.setStartMicros((this.delegate as Trace).B.startMicros)
        val trace = this.delegate as Trace

        newBuilder.setDurationMicros(trace.B.durationMicros(trace.C))
        // Each counter is written with its current count at the moment of conversion.
        for (counter: CounterValue in (this.delegate as Trace).e.values as Collection<CounterValue>) {
            newBuilder.putCounter(counter.name, counter.count.get())
        }
        val list = (this.delegate as Trace).y
        if (!list.isEmpty()) {
            val size = list.size
            var index = 0
            while (index < size) {
                val subtrace: Trace = list[index] as Trace
                index++
                newBuilder.addSubtrace(DelegatingAdapter(subtrace).toTraceProto())
            }
        }
        val attributes = (this.delegate as Trace).attributes
        // The protobuf-lite builder must copy its instance before it is mutated directly, so
        // copyOnWrite comes before each direct write.
        newBuilder.copyOnWrite()
        TraceRecord.mutableAttributes(newBuilder.instance as TraceRecord).putAll(attributes)

        val sessionTrace = this.delegate as Trace
        // The session list is copied while locked on it, so concurrent additions do not disturb
        // the copy; null entries are dropped.
        val list2: List<SessionInfo> = synchronized(sessionTrace.q) {
            val arrayList = ArrayList<SessionInfo>()
            for (session in sessionTrace.q as List<SessionInfo?>) {
                if (session != null) {
                    arrayList.add(session)
                }
            }
            Collections.unmodifiableList(arrayList)
        }
        val sessionRecords: Array<SessionRecord>? = SessionInfo.toRecords(list2)
        // When toRecords returns null, the record is built with no sessions.
        if (sessionRecords != null) {
            val asList = Arrays.asList(*sessionRecords)
            newBuilder.copyOnWrite()
            TraceRecord.addAllSessions(newBuilder.instance as TraceRecord, asList)
        }
        return newBuilder.build() as TraceRecord
    }

    override fun get(): Any {
        val component = (delegate as ComponentHolder).component as ConfigComponent
        Checks.checkNotNull(component)
        return component
    }

    override fun parentStart(): Int {

        return  (delegate as LayoutController).leftPadding()
    }

    /**
     * Mirrors childStart: the bottom decoration inset and the bottom margin are added below the
     * view's bottom edge.
     */
    override fun childEnd(view: View): Int {
        val layoutParams = (view.layoutParams as ItemLayoutParams)
        val bottomDecorHeight = (view.layoutParams as ItemLayoutParams).decorInsets.bottom + layoutParams.bottomMargin

        return view.bottom + bottomDecorHeight
    }

    // 1 = add, 2 = remove, 4 = update, 8 = move; any other command is ignored
    fun dispatchUpdate(operation: UpdateOperation) {
        val recyclerView = this.delegate as RecyclerView
        when (operation.command) {
            // Each command forwards its start and count unchanged to recyclerView.D.
            1 -> recyclerView.D.onItemsAdded(operation.positionStart, operation.itemCount)
            2 -> recyclerView.D.onItemsRemoved(operation.positionStart, operation.itemCount)
            4 -> recyclerView.D.onItemsUpdated(operation.positionStart, operation.itemCount)
            8 -> recyclerView.D.onItemsMoved(operation.positionStart, operation.itemCount)
        }
    }

    /**
     * Scans every child, hidden ones included, and skips holders marked removed; when no child
     * matches, including when there are no children, the result is null.
     */
    fun findViewHolderAtPosition(position: Int): ItemHolder? {

        var tempViewHolder: ItemHolder? = null

        val recyclerView = this.delegate as RecyclerView

        val cachedCount:Int = recyclerView.e.childCountWithHidden()

        for (index in 0..cachedCount - 1) {
            val childAt: View =(recyclerView.e.childAtWithHidden(index))
            val childViewHolder  = RecyclerView.G(childAt)
            if (childViewHolder != null && !childViewHolder.isRemoved() && childViewHolder.itemPosition == position) {
                tempViewHolder = childViewHolder
                // a holder whose view is not hidden is taken at once, a hidden one only if nothing better follows
                if (!(recyclerView.e.hiddenViews as ArrayList<*>).contains(childViewHolder.itemView)) {
                    break
                }
            }
        }

            // A holder that is still hidden after the scan is dropped, so only a visible holder is
            // ever returned.
            if (tempViewHolder != null) {
                val itemView:View = (tempViewHolder.itemView)
                if ((recyclerView.e.hiddenViews as ArrayList<*>).contains(itemView)) {
                    tempViewHolder = null
                }
            }



        return tempViewHolder
    }

    fun getCurrentState(): StateValue? {

        val stateHolder = this.delegate as StateHolder
        val state = StateHolder.STATE_UPDATER.get(stateHolder)
        // Symbols.NULL_VALUE stands in for null inside the holder and is mapped back to null here.
        return (if (state === Symbols.NULL_VALUE) null else state) as StateValue?

    }

    /**
     * All four arguments are ignored; the event only calls F() on the overlay, if one exists.
     */
    override fun onPageEvent(first: String?, code: Int, second: String?, flag: Boolean) {

        val ad = (this.delegate as OverlayController).overlay
        ad?.F()
    }

    fun markRangeChanged(positionStart:Int, payload:Any?, itemCount: Int) {
        var positionStart = positionStart
        var payload = payload
        var itemCount = itemCount
        val recyclerView = this.delegate as RecyclerView
        val cachedCount: Int = (recyclerView.e.childCountWithHidden())
        // itemCount becomes an exclusive end position. Example: start 3 and count 2 give end 5,
        // which covers positions 3 and 4.
        itemCount += positionStart
        run childLoop@{
            var i = 0
            while (i < cachedCount) {
                val child = recyclerView.e.childAtWithHidden(i)
                val holder: ItemHolder? = (RecyclerView.G(child))
                if (holder != null && !holder.shouldIgnore()) {
                    if (holder.itemPosition >= positionStart && holder.itemPosition < itemCount) {
                        // flag 2 marks the holder as changed; with flag 1024 set no payloads are kept
                        holder.addFlags(2)
                        // A null payload sets flag 1024, which also stops later payloads from
                        // being added to that holder.
                        if (payload == null) {
                            holder.addFlags(1024)
                        } else if ((holder.flags and 1024) == 0) {
                            if (holder.payloads == null) {
                                holder.payloads = ArrayList<Any>()
                                holder.unmodifiedPayloads = Collections.unmodifiableList(holder.payloads)
                            }
                            holder.payloads.add(payload)
                        }
                        (child.layoutParams as ItemLayoutParams).insetsDirty = true
                    }
                }
                i++
            }
        }

        val recycler = recyclerView.b
        val scrapList: ArrayList<ItemHolder?> =  (recycler.cachedViews) as ArrayList<ItemHolder?>
        val scrapCount: Int = (scrapList.size)
         // Walks backwards, so indices not yet visited stay valid if recycleCachedViewAt removes
         // entry i.
         for (i in scrapCount - 1 downTo 0) {
            val viewHolder: ItemHolder?  = scrapList[i]
            if (viewHolder != null) {
                // Cached holders in the range are flagged as changed and passed to
                // recycleCachedViewAt; those outside it stay cached.
                if (viewHolder.itemPosition < positionStart || viewHolder.itemPosition >= itemCount) {
                } else {
                    viewHolder.addFlags(2)
                    recycler.recycleCachedViewAt(i)
                }
            }
        }
        recyclerView.y0 = true
    }

    /**
     * Every holder at or after positionStart shifts by itemCount. Example: inserting 2 items at 5
     * moves a holder at 7 to 9, while a holder at 4 stays.
     */
    fun offsetForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = this.delegate as RecyclerView
        val cachedCount: Int = (recyclerView.e.childCountWithHidden())
        for (index in 0 until cachedCount) {
            val childAt: View = recyclerView.e.childAtWithHidden(index)
            val childViewHolder: ItemHolder?   = (RecyclerView.G(childAt))
            if (childViewHolder != null && !childViewHolder.shouldIgnore() && (childViewHolder.itemPosition >= positionStart)) {
                // Children pass false and cached holders pass true to offsetPosition, which is the
                // only difference between the two loops.
                childViewHolder.offsetPosition(itemCount, false)
                recyclerView.u0.structureChanged = true
            }
        }
        val scrapList: ArrayList<ItemHolder?> = (recyclerView.b.cachedViews) as ArrayList<ItemHolder?>
        for (index in scrapList.indices) {
            val viewHolder: ItemHolder? = scrapList[index]
            if (viewHolder != null && viewHolder.itemPosition >= positionStart) {
                viewHolder.offsetPosition(itemCount, true)
            }
        }
        // requestLayout is always called, even when no holder moved.
        recyclerView.requestLayout()
        recyclerView.x0 = true
    }

    fun offsetForMove(from: Int, to: Int) {
        val recyclerView = this.delegate as RecyclerView
        val cachedCount: Int = (recyclerView.e.childCountWithHidden())
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // Only positions between the two ends shift, one step toward the gap. Example: moving 2 to
        // 5 sends the holder at 2 to 5 and shifts 3, 4 and 5 down to 2, 3 and 4; moving 5 to 2
        // sends 5 to 2 and shifts 2, 3 and 4 up.
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            start = to
            end = from
            inBetweenOffset = 1
        }
        for (index in 0 until cachedCount) {
            val childViewHolder: ItemHolder? = (RecyclerView.G(recyclerView.e.childAtWithHidden(index)))
            if (childViewHolder != null) {
                // Both ends are inclusive, and positions outside them are left alone.
                if (childViewHolder.itemPosition < start || childViewHolder.itemPosition > end) {
                } else {
                    if (childViewHolder.itemPosition == from) {
                        childViewHolder.offsetPosition(to - from, false)
                    } else {
                        childViewHolder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.u0.structureChanged = true
                }
            }
        }
        val scrapList: ArrayList<ItemHolder?> = (recyclerView.b.cachedViews) as ArrayList<ItemHolder?>
        val scrapStart: Int
        val scrapEnd: Int
        val scrapOffset: Int
        // The cached holders use the same range and offset as the attached children.
        if (from < to) {
            scrapStart = from
            scrapEnd = to
            scrapOffset = -1
        } else {
            scrapStart = to
            scrapEnd = from
            scrapOffset = 1
        }
        for (index in scrapList.indices) {
            val viewHolder: ItemHolder?  = scrapList[index]
            if (viewHolder != null) {
                if (viewHolder.itemPosition < scrapStart || viewHolder.itemPosition > scrapEnd) {
                }else{
                    if (viewHolder.itemPosition == from) {
                        viewHolder.offsetPosition(to - from, false)
                    } else {
                        viewHolder.offsetPosition(scrapOffset, false)
                    }
                }

            }
        }
        recyclerView.requestLayout()
        recyclerView.x0 = true
    }

    // keeps the stronger of the current and the given state and retries until the swap succeeds
    fun mergeState(update: StateValue) {
        val stateHolder = this.delegate as StateHolder
        while (true) {
            val stateSnapshot = StateHolder.STATE_UPDATER.get(stateHolder)
            val oldState = (if (stateSnapshot === Symbols.NULL_VALUE) null else stateSnapshot) as StateValue?
            val copyOfState: StateValue? = when {
                // StateCleared or StateNone is always replaced by the update.
                oldState is StateCleared || oldState == StateNone.INSTANCE -> {

                    update
                }
                oldState is StateProgress -> {

                    // Only a strictly higher rank wins, so equal ranks keep the old state.
                    // Example: old rank 2 and update rank 3 give the update.
                    if (update.rank > oldState.rank) {
                        update
                    } else {
                        oldState
                    }
                }
                // A StateFinal is never replaced.
                oldState is StateFinal -> oldState
                else -> throw NoWhenBranchMatchedException()
            }
            // Null is mapped back to the sentinel so compareAndSet compares against the object
            // actually stored.
            val newOld = (oldState ?: Symbols.NULL_VALUE)
            val newCopyOfState = (copyOfState ?: Symbols.NULL_VALUE)

            // A failed swap means another thread changed the holder, so the loop rereads the value
            // and decides again.
            if (stateHolder.compareAndSet(newOld, newCopyOfState)) {
                return
            }
        }
    }

}
