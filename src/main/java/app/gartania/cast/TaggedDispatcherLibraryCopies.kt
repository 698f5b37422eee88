/*
 * Gathers many unrelated behaviours in one class, selected by kind and an untyped target. These
 * are parcel writes; a per-key store of UTC day strings in SharedPreferences with a running count
 * and a last global fire time; collection of an exception chain into exception records; a cache
 * entity reader and writer; binder calls; and a media-route session switch. Several constructors
 * each fix the kind and build the target. Every method casts target to the type it needs, so
 * calling a method on an instance built for another kind fails with ClassCastException. The date
 * methods lock on the instance and share the keys last-used-date, fire-count and fire-global.
 */
package app.gartania.cast

import com.google.android.gms.internal.cast.d1_2

import app.parcel.v_2

import j7.c0_2

import app.notification.a1_2
import app.notification.l1_2

import p8.o1_2
import p8.p1_2

/**
 * Copies of library classes that R8 merged into [TaggedDispatcher], moved out of it: the build takes these
 * classes from the libraries and no app code builds them. The app's part (the cast session listener and the
 * billing product-details listener) stays in TaggedDispatcher.kt.
 */
open class TaggedDispatcher(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : s7.l_2<Bundle>, io.sentry.cache.tape.f_2<io.sentry.e_2>, l1_2, w8.f_2<Any, Any?>, ProductDetailsResponseListener, a1_2, com.google.android.gms.cast.framework.SessionManagerListener<CastSession> {

    /**
     * Writes straight to target, which must be the Parcel this instance was built around.
     */
    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    fun writeLong(value: Long) {
        val bits = o_2.b(value)
        val tag = when {
            e3.p_2.a(bits, 0L) -> 0
            e3.p_2.a(bits, 4294967296L) -> 1
            e3.p_2.a(bits, 8589934592L) -> 2
            else -> 0
        }
        // Tags 0, 1 and 2 stand for the three recognised bit patterns. Any other pattern is
        // written with tag 0.
        writeByte2(tag.toByte())
        // The float is written whenever the bits differ from 0L, including for tags 1 and 2 and
        // for unrecognised patterns that share tag 0. Only the 0L match writes the tag byte alone.
        if (e3.p_2.a(o_2.b(value), 0L).not()) {
            writeFloat2(o_2.c(value))
        }
    }

    fun recordUsage(firedAt: Long, attemptId: String): Unit = synchronized(this) {
        val prefs = target as SharedPreferences
        // Days are compared as formatted UTC strings, so two timestamps an hour apart on either
        // side of UTC midnight fall on different days.
        val today = formatDate(firedAt)
        // The "" default never equals a formatted date, so the first call always takes the
        // counting branch.
        val lastDate = prefs.getString("last-used-date", "") ?: ""

        if (lastDate == today) {
            // Today is already counted; move it under attemptId when another key holds it.
            val existingKey = findDateKey(today) ?: return@synchronized
            if (existingKey == attemptId) return@synchronized
            addDateToSet(attemptId, today)
        } else {
            // A missing count reads as 0, so the very first fire stores 1.
            val currentCount = prefs.getLong("fire-count", 0L)
            // Drop the oldest stored date before this one becomes the 30th.
            if (currentCount + 1 == 30L) {
                evictOldestDate()
                // Re-read the count because evictOldestDate just lowered it by one. From 29 stored
                // dates, eviction leaves 28 and this write restores 29, so the count never reaches
                // 30 on this path.
                val updatedCount = prefs.getLong("fire-count", 0L)
                // getStringSet results must not be modified in place, so each set is copied before
                // a date is added or removed.
                val attemptIdSet = HashSet(prefs.getStringSet(attemptId, HashSet<String>()))
                attemptIdSet += today
                // commit writes synchronously, and the set, the count and the last date go in one
                // edit so they change together.
                prefs.edit()
                    .putStringSet(attemptId, attemptIdSet)
                    .putLong("fire-count", updatedCount + 1)
                    .putString("last-used-date", today)
                    .commit()
            } else {
                // For example, with fire-count 5 the count becomes 6 and today joins attemptId's
                // set.
                val attemptIdSet = HashSet(prefs.getStringSet(attemptId, HashSet<String>()))
                attemptIdSet += today
                prefs.edit()
                    .putStringSet(attemptId, attemptIdSet)
                    .putLong("fire-count", currentCount + 1)
                    .putString("last-used-date", today)
                    .commit()
            }
        }
    }

    @Synchronized
    fun addDateToSet(key: String, date: String) {
        // Clear the date from every other key first so a date is held by one key only. The total
        // is unchanged, which is why fire-count is not touched on this path.
        removeDateKeys(date)
        val mutableDateSet = HashSet((target as SharedPreferences).getStringSet(key, HashSet<String>()))
        mutableDateSet.add(date)
        (target as SharedPreferences).edit().putStringSet(key, mutableDateSet).commit()
    }

    @Synchronized
    fun removeDateKeys(date: String) {
        // When no key holds the date there is nothing to remove, so the method returns without
        // writing.
        val key = findDateKey(date) ?: return
        val dateSet = HashSet((target as SharedPreferences).getStringSet(key, HashSet<String>()))
        dateSet.remove(date)
        // An emptied set removes its key, so keys with no dates do not linger and are not scanned
        // later.
        if (dateSet.isEmpty()) {
            (target as SharedPreferences).edit().remove(key).commit()
        } else {
            (target as SharedPreferences).edit().putStringSet(key, dateSet).commit()
        }
    }

    @Synchronized
    fun findDateKey(date: String): String? {
        val group = target as SharedPreferences
        // Any Set stored in these preferences counts as a date set. The first key holding the date
        // wins, and a set with a non-String element throws on the cast.
        for ((key, value) in group.all) {
            if (value is Set<*>) {
                for (stored in value) {
                    // Matching is by string equality, so only dates written in formatDate's form
                    // are found.
                    if (date == stored as String) return key
                }
            }
        }
        // Null when no set holds the date, including when the preferences are empty.
        return null
    }

    @Synchronized
    fun formatDate(millis: Long): String {
        // Days are always UTC calendar days in yyyy-MM-dd form, e.g. 0 gives "1970-01-01". The day
        // boundaries used by every method here come from this.
        return Date(millis).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    fun updateFireGlobal(firedAt: Long): Boolean = synchronized(this) {
        val prefs = target as SharedPreferences
        // Returns true only for the first fire on a new UTC day, or the first fire ever. Two fires
        // 23 hours apart across midnight both count, while two fires on the same day do not.
        return if (prefs.contains("fire-global")) {
            val lastDate = formatDate(prefs.getLong("fire-global", -1L))
            val firedDate = formatDate(firedAt)
            if (lastDate.equals(firedDate).not()) {
                // Only a new day replaces the stored time. Later fires on the same day leave the
                // first timestamp in place.
                prefs.edit().putLong("fire-global", firedAt).commit()
                true
            } else {
                false
            }
        } else {
            prefs.edit().putLong("fire-global", firedAt).commit()
            true
        }
    }

    @Synchronized
    fun evictOldestDate() {
        val prefs = target as SharedPreferences
        // Read before scanning. The edit below stores one less, so 29 becomes 28.
        val count = prefs.getLong("fire-count", 0L)
        // Find the oldest stored date and the key that holds it.
        var oldestDate: String? = null
        var oldestAttemptId = ""
        for ((key, value) in prefs.all) {
            if (value is Set<*>) {
                for (entry in value) {
                    val date = entry as String
                    // ISO dates sort as strings in date order, so the string comparison finds the
                    // earliest day, e.g. "2023-12-31" < "2024-01-01".
                    if (oldestDate == null || oldestDate > date) {
                        oldestDate = date
                        oldestAttemptId = key
                    }
                }
            }
        }
        // The holder's set is copied before the removal. A set emptied here stays stored as an
        // empty set, whereas removeDateKeys deletes such a key.
        val dates = HashSet(prefs.getStringSet(oldestAttemptId, HashSet<String>()))
        dates.remove(oldestDate)
        prefs.edit()
            .putStringSet(oldestAttemptId, dates)
            .putLong("fire-count", count - 1)
            .commit()
    }

    @Synchronized
    fun trimStoredDates() {
        val prefs = target as SharedPreferences
        // One editor collects every change and is committed once at the end, so the whole trim
        // lands as a single write.
        val edit = prefs.edit()
        // After trimming, fire-count equals the number of keys that still hold today. The key is
        // removed rather than stored as zero.
        var count = 0
        for ((key, value) in prefs.all) {
            if (value is Set<*>) {
                val today = formatDate(System.currentTimeMillis())
                // A key holding yesterday and today keeps only today.
                if (value.contains(today)) {
                    val kept = HashSet<String>()
                    kept.add(today)
                    count++
                    edit.putStringSet(key, kept)
                } else {
                    // Keys whose set lacks today are deleted outright, together with all their
                    // dates.
                    edit.remove(key)
                }
            }
        }
        if (count == 0) {
            edit.remove("fire-count")
        } else {
            edit.putLong("fire-count", count.toLong())
        }
        edit.commit()
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun drainStoredDates(): ArrayList<com.google.firebase.heartbeatinfo.HeartBeatResult> {
        val resources = ArrayList<com.google.firebase.heartbeatinfo.HeartBeatResult>()
        val preferences = target as SharedPreferences
        for ((key, value) in preferences.all) {
            if (value is Set<*>) {
                // Every stored date except today is returned, grouped by key. Keys whose only date
                // is today are left out.
                val withoutToday = HashSet(value as Set<String>)
                // Removing from the copy leaves the stored set untouched. This method deletes no
                // stored date and writes only fire-global.
                withoutToday.remove(formatDate(System.currentTimeMillis()))
                if (withoutToday.isNotEmpty()) {
                    resources += com.google.firebase.heartbeatinfo.HeartBeatResult.create(key, ArrayList(withoutToday))
                }
            }
        }
        val now = System.currentTimeMillis()
        // Recording now as the last global fire makes updateFireGlobal return false for the rest
        // of this UTC day.
        preferences.edit().putLong("fire-global", now).commit()
        // Each result pairs a key with its dates other than today, in no set order, because they
        // come from a HashSet.
        return resources
    }

    @Suppress("UNCHECKED_CAST")
    fun notifyCallbacks() {
        val client = target as k7.g_2
        val iterator = client.g.iterator()
        // A non-empty client.g makes the method throw what that call returns before any callback
        // is reached. Only an empty one lets the loop run.
        if (iterator.hasNext()) {
            throw android.support.v4.media.d_2.g(iterator)
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed during
        // the loop do not affect this pass.
        for (callback in client.h as CopyOnWriteArrayList<c0_2>) {
            // Only callbacks with a == 2 are notified. The others are skipped.
            when (callback.a) {
                2 -> (callback.b as l7.i_2).b()
                else -> {}
            }
        }
    }

    /**
     * Walks an exception depth-first: first its suppressed exceptions, each in a recursive call
     * sharing counter and seen, then its cause. It adds one record per exception. Worked trace
     * with the counter at -1: the root gets l = 0 and no m, and its cause gets m = 0 and l = 1.
     * parentId is local, so a cause takes its carrier's l even when suppressed children used ids
     * in between.
     */
    fun collectExceptions(
        throwable: Throwable?,
        counter: AtomicInteger,
        seen: HashSet<Throwable>,
        exceptions: ArrayDeque<w_2>,
        relation: String?,
    ) {
        var current = throwable
        var parentId = counter.get()
        var type = relation
        // The seen set stops the walk on cycles in cause or suppressed links, and on an exception
        // reached twice.
        while (current != null && seen.add(current)) {
            if (type == null) {
                type = "chained"
            }
            var error: Throwable = current
            val thread: Thread?
            val snapshot: Boolean
            val mechanism: p_2
            // Wrapper exceptions are unwrapped. Their mechanism, thread and snapshot flag describe
            // the wrapped error, and the wrapped error's own stack is used.
            if (error is io.sentry.exception.ExceptionMechanismException) {
                mechanism = error.exceptionMechanism
                thread = error.thread
                snapshot = error.isSnapshot
                error = error.throwable
            } else {
                // Each plain exception gets a fresh mechanism, so the type and ids set below touch
                // no shared object. A wrapper's own mechanism is updated in place.
                mechanism = p_2()
                thread = Thread.currentThread()
                snapshot = false
            }
            // Frames are built as not handled only when mechanism.h is exactly false. A null value
            // counts as handled.
            val notHandled = false == mechanism.isHandled
            val frames = (target as io.sentry.SentryStackTraceFactory).getStackFrames(error.stackTrace, notHandled)
            // addFirst puts later entries ahead. Causes and suppressed errors therefore come
            // before the exception that carries them.
            exceptions.addFirst(createException(error, mechanism, thread?.id, frames, snapshot))
            // The relation is set only if the mechanism has none: the caller's relation for the
            // root, "chained" for causes and "suppressed" for suppressed errors.
            if (mechanism.type == null) {
                mechanism.type = type
            }
            if (counter.get() >= 0) {
                mechanism.m = parentId
            }
            // Each exception gets the next id from the shared counter. Its parent link is the id
            // current before it, so the ids form the chain across recursive calls.
            parentId = counter.incrementAndGet()
            mechanism.l = parentId
            // An exception reached through both a suppressed link and a cause link gets only one
            // record, because seen already holds it.
            val suppressed = error.suppressed
            if (suppressed != null && suppressed.isNotEmpty()) {
                for (child in suppressed) {
                    collectExceptions(child, counter, seen, exceptions, "suppressed")
                }
            }
            // The walk follows the wrapped error's cause, not the wrapper's, because error was
            // replaced above.
            current = error.cause
            type = null
        }
    }

    /**
     * Both overrides return without doing anything.
     */
    override fun b(p0: Int) = Unit
    override fun d(p0: Int) = Unit

    override fun l(result: Bundle?) {
        d1_2.h("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", result)
    }

    /**
     * Any failure, including a serializer error, is logged at error level and yields null. The
     * reader and its streams are closed either way.
     */
    override fun m(data: ByteArray): io.sentry.e_2? {
        val options: SentryOptions = (target as io.sentry.cache.g_2).a
        try {
            // A read error of any kind is logged and yields null instead of propagating.
            BufferedReader(InputStreamReader(ByteArrayInputStream(data), io.sentry.cache.g_2.f)).use { reader ->
                return options.getSerializer().a(reader, io.sentry.e_2::class.java)
            }
        } catch (e: Throwable) {
            options.getLogger().log(k5_2.ERROR, e, "Error reading entity from scope cache")
            return null
        }
    }

    /**
     * Uses the same charset constant as m. An IOException from writing propagates to the caller.
     */
    @Throws(IOException::class)
    override fun a(value: io.sentry.e_2, stream: OutputStream) {
        // use closes the writer, and closing the writer also closes the given stream.
        BufferedWriter(OutputStreamWriter(stream, io.sentry.cache.g_2.f)).use { wr ->
            (target as io.sentry.cache.g_2).a.getSerializer().b(wr, value)
        }
    }

    /** Returns a state that turns true once the emoji font has loaded. */
    fun get(): w0.g2_2<Boolean> {
        val emoji = androidx.emoji2.text.EmojiCompat.get()
        // loadState 1 is EmojiCompat's succeeded state. In that case a constant true state is
        // returned and no callback is registered.
        if (emoji.loadState == 1) {
            return a3.m_2(true)
        }
        // Starts false, and the callback registered next receives this same state object.
        val loaded = w0.b_2.y(false)
        emoji.registerInitCallback(a3.h_2(loaded, this))
        return loaded
    }

    override fun accept(client: Any, completionSource: w8.i_2<Any?>) {
        // Kind 7 and every other kind take separate binder paths, and each casts client and target
        // to its own types.
        when (kind) {
            7 -> {
                val callback = f8.b_2(0, completionSource)
                val service = (client as o1_2).k() as p1_2
                val payload = target as v_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.d)
                data.writeStrongBinder(callback)
                // The 1 marks the following parcelable as present, as generated AIDL stubs expect.
                data.writeInt(1)
                payload.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    // With flags 0 the transaction is synchronous and blocks until the reply
                    // arrives.
                    service.c.transact(1, data, reply, 0)
                    // A remote exception is rethrown here. The finally block recycles both parcels
                    // whether the call succeeds or throws.
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
            else -> {
                val callback = l8.a_2(0, completionSource)
                val service = (client as l8.i_2).k() as l8.j_2
                val request = target as e7.h_2
                val data = service.u()
                data.writeStrongBinder(callback)
                l8.f_2.c(data, request)
                service.o0(data, 2)
            }
        }
    }

    /**
     * Two cases are chosen by reference identity. A route equal to router.y with a descriptor
     * builds a new controller and may start a transfer. A route equal to router.e passes the
     * descriptor to router.o and the routes to router.d.
     */
    fun updateCurrentSession(route: d5.r_2?, descriptor: d5.n_2?, routes: Collection<*>?) {
        val router = target as d5.e_2
        if (route === router.y && descriptor != null) {
            val provider = router.x.a
            val id = descriptor.d()
            val uniqueId = router.b(provider, id)
            val controller: d5.f0_2 = d5.a0_2(provider, id, uniqueId)
            controller.f(descriptor)
            if (router.d !== controller) {
                val pendingRoute = router.y
                val pendingController = router.x
                val previous = router.f
                if (previous != null) {
                    val routeController = previous.a
                    // A previous transfer that is not already finished or cancelled is marked
                    // cancelled and its route controller is released before the new transfer
                    // replaces it.
                    if (!previous.i && !previous.j) {
                        previous.j = true
                        if (routeController != null) {
                            routeController.h(0)
                            routeController.d()
                        }
                    }
                    // Cleared even when the previous transfer had already finished or been
                    // cancelled, so only the new transfer stays referenced.
                    router.f = null
                }
                router.f = d5.d0_2(router, controller, pendingRoute, 3, true, pendingController, routes)
                router.f.a()
                // The pending route and controller are cleared once they are handed to the new
                // transfer.
                router.x = null
                router.y = null
                return
            }
        } else if (route === router.e) {
            // Without a descriptor, only the routes are passed on, and only when router.d is a
            // d5.a0_2.
            if (descriptor != null) {
                router.o(router.d, descriptor)
            }
            (router.d as? d5.a0_2)?.i(routes)
        }
    }

    override fun toString(): String = when (kind) {
        // Kind 5 prints the component's short flattened name. Every other kind falls back to the
        // default object string.
        5 -> "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
        else -> super.toString()
    }

    /**
     * Sets only the kind; target starts null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Only api is kept, as the target.
     */
    constructor(owner: r7.j_2, api: v7.a_2, kind: Int) : this(kind, api)

    /**
     * Kind 22 opens one private preferences file per persistence key (mode 0 is MODE_PRIVATE), and
     * the date methods above read and write it. For example, key "x" opens FirebaseHeartBeatx.
     */
    constructor(context: Context, persistenceKey: String) : this(
        22,
        context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, 0),
    )

    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 27 gets a state starting false, built by the same call that get() uses. Every
            // other kind gets a new io.sentry.transport.p_2.
            27 -> w0.b_2.y(false)
            else -> io.sentry.transport.p_2()
        },
    )

    constructor(view: TextView) : this(28, o4.g_2(view))

    constructor(source: a6.n_2) : this(1, eb.e0_2.j0(source.e))

    /**
     * Kind 8: the list built from values, or s.y_2(16) when values is null, becomes the target.
     */
    constructor(values: LongArray?) : this(8, null) {
        val list: s.y_2
        if (values != null) {
            // Copied so later changes to the caller's array do not reach the list.
            val copy = values.copyOf(values.size)
            list = s.y_2(copy.size)
            val start = list.b
            if (start < 0) {
                t.a_2.d("")
                throw NullPointerException()
            }
            if (copy.isNotEmpty()) {
                // For example, inserting 3 values at start 2 needs 5 slots.
                val required = copy.size + start
                val storage = list.a
                if (storage.size < required) {
                    // Capacity grows to the larger of the needed size and 1.5 times the current
                    // size, e.g. 4 slots needing 10 become 10, and 8 slots needing 10 become 12.
                    list.a = storage.copyOf(Math.max(required, storage.size * 3 / 2))
                }
                val content = list.a
                val size = list.b
                // Existing elements from start on are moved right to make room. Appending at the
                // end needs no move.
                if (start != size) {
                    content.copyInto(content, copy.size + start, start, size)
                }
                copy.copyInto(content, start, 0, copy.size)
                // The size grows by the inserted count, for example from 2 to 5.
                list.b += copy.size
            }
        } else {
            list = s.y_2(16)
        }
        target = list
    }

    constructor(context: Context, session: android.support.v4.media.session.r_2) : this(2, null) {
        ConcurrentHashMap<Any, Any>()
        val token: MediaSessionCompat.Token = (session.f as android.support.v4.media.session.m_2).b
        // From API 29 a different session implementation is chosen for the token.
        target = if (Build.VERSION.SDK_INT >= 29) {
            android.support.v4.media.session.g_2(context, token)
        } else {
            android.support.v4.media.session.f_2(context, token)
        }
    }

    companion object {
        @JvmStatic
        fun createException(
            throwable: Throwable,
            mechanism: p_2?,
            threadId: Long?,
            frames: List<*>?,
            snapshot: Boolean,
        ): w_2 {
            // getPackage returns null when the class has no package information. The type then
            // stays the full class name and the module is null.
            val exceptionPackage = throwable.javaClass.getPackage()
            var exceptionType = throwable.javaClass.name
            val sentryException = w_2()
            val message = throwable.message
            if (exceptionPackage != null) {
                // The package prefix is stripped from the class name. For
                // java.lang.IllegalStateException the type is "IllegalStateException" and the
                // module is "java.lang".
                exceptionType = exceptionType.replace(exceptionPackage.name + ".", "")
            }
            val module = exceptionPackage?.name
            // A stack trace is attached only when there are frames. The snapshot flag is carried
            // onto it.
            if (frames != null && frames.isNotEmpty()) {
                // The unchecked cast does not check the elements, so a non-frame element fails
                // only where it is later used as a frame.
                val sentryStacktrace = d0_2(frames as List<io.sentry.protocol.SentryStackFrame>)
                if (snapshot) sentryStacktrace.snapshot = true
                sentryException.stacktrace = sentryStacktrace
            }
            // The thread id and message are copied as given, so either may be null.
            sentryException.threadId = threadId
            sentryException.type = exceptionType
            sentryException.mechanism = mechanism
            sentryException.module = module
            sentryException.value = message
            return sentryException
        }
    }
}
