/*
 * A single class with five untyped public slots serves many unrelated roles. Each constructor or
 * companion factory stores one role's objects in owner, key, value, state and extra, and that
 * role's methods cast them back. Text measurement splits an annotated string into paragraphs and
 * measures each one. The image role keeps a context, size hints, the current URI and the running
 * fetch, and the request role keeps URL, method, headers, body and tags until build. The container
 * role checks declared sets before delegating, and the Bidi role caches per-paragraph analysis for
 * caret placement. Calling one role's method on a holder built for another fails with
 * ClassCastException.
 */
package app.bootstrap

// Copies of library code, moved out of ValueHolder.kt (R8 merged a five-field holder that many libraries used with
// the app's favourites store, which ValueHolder.kt keeps): Compose text's MultiParagraphIntrinsics (its constructor,
// intrinsic widths, Bidi runs, caret position, paragraph lookup), the Cast framework's image loader and its analytics
// session log builder, Sentry's sampling-decision and PropagationContext constructors and continueTrace, OkHttp's
// Request.Builder (url, header, method, cacheControl, build, sendDelete), Firebase's RestrictedComponentContainer and
// FCM's topic-operation queue (loadQueue), datatransport's TransportImpl.send and DefaultScheduler provider, and two
// add-to-list builder methods (addPlugin, addModule). The build takes them from the libraries; no app code calls them.

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import backends.BackendRegistry
import callbacks.SwitchCallback
import checks.Requirements
import com.google.android.gms.internal.cast.a4_2
import com.google.android.gms.internal.cast.b_2
import com.google.android.gms.internal.cast.h3_2
import com.google.android.gms.internal.cast.i2_2
import com.google.android.gms.internal.cast.j3_2
import com.google.android.gms.internal.cast.l3_2
import com.google.android.gms.internal.cast.n3_2
import com.google.android.gms.internal.cast.p3_2
import com.google.android.gms.internal.cast.p5_2
import com.google.android.gms.internal.cast.s0_2
import com.google.android.gms.internal.cast.s3_2
import com.google.android.gms.internal.cast.s_2
import com.google.android.gms.internal.cast.t0_2
import com.google.android.gms.internal.cast.u0_2
import com.google.android.gms.internal.cast.y2_2
import common.Preconditions
import events.Publisher
import factory.Factory
import favorites.ApiClient
import favorites.AppConfig
import favorites.AppSession
import favorites.FavoriteVideosResponse
import font.FontFamilyResolver
import headers.HeadersBuilder
import imagefetch.FetchBitmapTask
import images.ImageHints
import inject.Provider
import io.sentry.Baggage
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryTraceHeader
import io.sentry.SpanId
import io.sentry.protocol.SentryId
import io.sentry.util.TracingUtils
import java.math.BigInteger
import java.text.Bidi
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import methods.HttpMethod
import modules.Module
import net.CacheControl
import net.HttpUrl
import net.HttpUrlBuilder
import netutil.NetUtil
import persistence.EventStore
import platform.AndroidParagraphIntrinsics
import plugins.Plugin
import provision.InstanceProvider
import records.RequestRecord
import runtime.EncodedPayload
import runtime.TransportContext
import runtime.TransportRuntime
import runtime.WorkScheduler
import scheduling.DefaultScheduler
import snapshot.MutableValue
import synchronization.SynchronizationGuard
import tasks.ScheduleTask
import text.AnnotatedString
import text.AnnotationFilter
import text.Annotations
import text.ParagraphIntrinsicInfo
import text.ParagraphIntrinsics
import text.ParagraphStyle
import text.Range
import text.TextStyle
import textlayout.BidiRun
import textlayout.LayoutCompat
import transport.Encoding
import transport.Event
import transport.Transformer
import transport.Transport
import units.Density

class ValueHolder : ComponentContainer, Transport, ParagraphIntrinsics, Factory {

    /**
     * The five slots are public and untyped. A role's methods assume the slot types its
     * constructor or factory stored, so changing what one role keeps in a slot means updating
     * every cast of that slot in the same role.
     */
    @JvmField
    var extra: Any? = null

    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var owner: Any? = null

    @JvmField
    var state: Any? = null

    constructor(context: Context) : this(context, ImageHints(-1, 0, 0))

    constructor(context: Context, imageHints: ImageHints) {
        owner = context
        key = imageHints
        // state is still null when cancelLoad runs here, so no task is cancelled; the call only
        // sets value to null, which makes the first loadImage with any non-null URI start a fetch.
        cancelLoad()
    }

    constructor(
        sampled: Boolean?,
        sampleRate: Double?,
        durationUs: Double?,
        forceSyncOverride: Boolean?,
        jankStatsRef: Double?,
    ) {
        owner = sampled
        key = sampleRate
        value = durationUs
        // Sync is forced only when the sample is taken. Both flags must be non-null here.
        state = sampled!! && forceSyncOverride!!
        extra = jankStatsRef
    }

    /**
     * Passes forceSyncOverride false, so state is always false for this form. A null [caption]
     * still throws NullPointerException from the !! in the five-argument constructor, because the
     * left side of && is evaluated first.
     */
    constructor(caption: Boolean?, sampleRate: Double?, durationUs: Double?) : this(
        caption, sampleRate, durationUs, false, null,
    )

    /**
     * Same as the three-argument form with durationUs null, so value and extra both hold null.
     */
    constructor(caption: Boolean?, sampleRate: Double?) : this(caption, sampleRate, null, false, null)

    constructor(
        annotatedString: AnnotatedString,
        style: TextStyle,
        placeholders: List<*>,
        density: Density,
        fontFamilyResolver: FontFamilyResolver,
    ) {
        // owner keeps the whole annotated text and key the complete placeholder list. The
        // per-paragraph loop further down reads key for placeholders, so it has to be set before
        // that loop.
        owner = annotatedString
        key = placeholders
        // The widths are computed lazily on first use and read `extra`. They must not be read
        // before the constructor has assigned `extra` at its end. NONE mode means no locking, so
        // concurrent first reads are not guarded.
        value = lazy(LazyThreadSafetyMode.NONE) {
            // For paragraphs whose maximum widths are 120 and 80 this yields 120: laid out without
            // wrapping, the widest paragraph decides the width of the whole text. An empty list
            // would give 0, but the constructor always stores at least one paragraph.
            var width = 0f
            for (info in extra as List<ParagraphIntrinsicInfo>) {
                width = maxOf(width, info.intrinsics.maxIntrinsicWidth())
            }
            width
        }
        state = lazy(LazyThreadSafetyMode.NONE) {
            // The minimum is also a maximum over paragraphs, because each paragraph must fit its
            // own narrowest layout; minima of 30 and 45 give 45.
            var width = 0f
            for (info in extra as List<ParagraphIntrinsicInfo>) {
                width = maxOf(width, info.intrinsics.minIntrinsicWidth())
            }
            width
        }
        val paragraphStyle = style.paragraphStyle
        val paragraphStyles = annotatedString.paragraphStylesOrNull
        val text = annotatedString.text
        // sortedBy is stable, so ranges that share a start keep their input order. An outer range
        // must then come before an inner one: 0..10 followed by 0..5 nests, while 0..5 followed by
        // 0..10 fails the overlap check below.
        val sortedStyles: List<*> = if (paragraphStyles != null) {
            paragraphStyles.sortedBy { (it as Range<*>).start }
        } else {
            emptyList<Any>()
        }
        // Flattens nested paragraph styles into consecutive, non-overlapping ranges.
        val resultRanges = ArrayList<Range<*>>()
        // Worked example, with text of length 10, A on 0..8 and B on 2..5. A is pushed; B splits A
        // and emits 0..2 as A, then A merged with B is pushed on 2..5. Closing emits 2..5 as A+B
        // and 5..8 as A, and the tail 8..10 gets the base style. Stack entries hold merged styles,
        // never raw ones.
        val stack = kotlin.collections.ArrayDeque<Range<*>>()
        val size = sortedStyles.size
        var lastAdded = 0
        for (index in 0 until size) {
            val range = sortedStyles[index] as Range<*>
            // Each input style is first merged over the base paragraph style, with its own values
            // overriding. Every stack entry and emitted range therefore carries a complete style,
            // not only the properties the range set.
            val merged = range.copy(item = paragraphStyle.merge(range.item as ParagraphStyle))
            val item = merged.item
            val end = merged.end
            val start = merged.start
            // Before a range starting at `start` is pushed, the text between `lastAdded` and
            // `start` is emitted using the styles still open on the stack. Nested ranges end no
            // later than their parent, so the top of the stack is always the innermost style.
            while (lastAdded < start && !stack.isEmpty()) {
                val top = stack.last()
                val topEnd = top.end
                val topItem = top.item
                // The innermost open range still covers `start`, so it is split here. Its first
                // part is emitted now; the rest stays on the stack and keeps the same style.
                if (start < topEnd) {
                    resultRanges.add(Range(lastAdded, start, topItem))
                    lastAdded = start
                    continue
                }
                // The innermost range ends before `start`, so its remainder is emitted whole.
                // Every stacked range that ends at the same offset is then popped, so one close
                // never leaves a zero-length range behind.
                resultRanges.add(Range(lastAdded, topEnd, topItem))
                lastAdded = top.end
                while (!stack.isEmpty() && lastAdded == stack.last().end) {
                    stack.removeLast()
                }
            }
            // No open style covers this gap, so it gets the base paragraph style. For example,
            // with text of length 10 and one style on 4..6, the range 0..4 is emitted here.
            if (lastAdded < start) {
                resultRanges.add(Range(lastAdded, start, paragraphStyle))
                lastAdded = start
            }
            val last = stack.lastOrNull()
            if (last != null) {
                val lastEnd = last.end
                val lastItem = last.item
                val lastStart = last.start
                // Two styles over exactly the same range collapse into one stack entry. The later
                // style is merged over the earlier one, so the later one wins where both set a
                // property.
                if (lastStart == start && lastEnd == end) {
                    stack.removeLast()
                    val mergedStyle = (lastItem as ParagraphStyle).merge(item as ParagraphStyle)
                    stack.addLast(Range(start, end, mergedStyle))
                } else if (lastStart == lastEnd) {
                    // An empty range on top, such as 3..3 followed by 3..7, cannot contain
                    // anything. It is emitted as an empty paragraph and replaced by the new range
                    // instead of becoming its parent.
                    resultRanges.add(Range(lastStart, lastEnd, lastItem))
                    stack.removeLast()
                    stack.addLast(Range(start, end, item))
                } else {
                    // Paragraph styles may nest but must not partly overlap. A child that ends
                    // past its parent is rejected.
                    if (lastEnd < end) {
                        // For example, an open 0..5 followed by 3..8 reaches here with lastEnd 5
                        // below end 8; the exception carries no message.
                        throw IllegalArgumentException()
                    }
                    // A nested range inherits its parent's properties, and its own values take
                    // precedence.
                    val mergedStyle = (lastItem as ParagraphStyle).merge(item as ParagraphStyle)
                    stack.addLast(Range(start, end, mergedStyle))
                }
            } else {
                stack.addLast(Range(start, end, item))
            }
        }
        var topEnd: Int
        // After the last input range, the ranges still open are closed from the innermost outward.
        // Each pass emits up to the current top's end and pops every entry ending there.
        while (lastAdded <= text.length && !stack.isEmpty()) {
            val top = stack.last()
            val topItem = top.item
            topEnd = top.end
            resultRanges.add(Range(lastAdded, topEnd, topItem))
            while (!stack.isEmpty() && topEnd == stack.last().end) {
                stack.removeLast()
            }
            lastAdded = topEnd
        }
        // Text after the last styled range gets the base style. This way the ranges always cover
        // the whole text, from 0 to its length.
        if (lastAdded < text.length) {
            val length = text.length
            resultRanges.add(Range(lastAdded, length, paragraphStyle))
        }
        // Empty text with no styles still yields one empty paragraph. Later code can then assume
        // at least one entry in `extra`.
        if (resultRanges.isEmpty()) {
            resultRanges.add(Range(0, 0, paragraphStyle))
        }
        val infos = ArrayList<ParagraphIntrinsicInfo>(resultRanges.size)
        val rangeCount = resultRanges.size
        for (index in 0 until rangeCount) {
            val range = resultRanges[index]
            val start = range.start
            val end = range.end
            // `substring` is skipped for empty ranges. Only annotations that are not paragraph
            // styles are carried into the per-paragraph string.
            val paragraphText = if (start != end) text.substring(start, end) else ""
            val annotations: List<*> =
                Annotations.getLocalAnnotations(annotatedString, start, end, AnnotationFilter.NON_PARAGRAPH)
                    ?: emptyList<Any>()
            val substring = AnnotatedString(paragraphText, annotations)
            var rangeStyle = range.item as ParagraphStyle
            if (rangeStyle.textDirection == Int.MIN_VALUE) {
                // An unset direction falls back to the one of the whole text.
                rangeStyle = ParagraphStyle(
                    rangeStyle.textAlign,
                    paragraphStyle.textDirection,
                    rangeStyle.lineHeight,
                    rangeStyle.textIndent,
                    rangeStyle.platformStyle,
                    rangeStyle.lineHeightStyle,
                    rangeStyle.lineBreak,
                    rangeStyle.hyphens,
                    rangeStyle.textMotion,
                )
            }
            // Every paragraph shares the whole text's span style; only the paragraph part differs.
            // Merging over the base again gives gap ranges, which already hold the base, and
            // styled ranges the same treatment.
            val paragraphTextStyle = TextStyle(style.spanStyle, paragraphStyle.merge(rangeStyle))
            val spanStyles = substring.spanStylesOrNull ?: emptyList<Any>()
            val placeholderList = key as List<*>
            val localPlaceholders = ArrayList<Range<*>>(placeholderList.size)
            val placeholderCount = placeholderList.size
            for (placeholderIndex in 0 until placeholderCount) {
                val placeholder = placeholderList[placeholderIndex] as Range<*>
                val placeholderStart = placeholder.start
                val placeholderEnd = placeholder.end
                // Placeholders are kept per paragraph and shifted to offsets local to it. For
                // example, a placeholder at 12..13 inside a paragraph starting at 10 becomes 2..3.
                if (Annotations.intersect(start, end, placeholderStart, placeholderEnd)) {
                    // A placeholder must lie entirely inside one paragraph. One that straddles a
                    // boundary is an error instead of being clipped.
                    if (start > placeholderStart || placeholderEnd > end) {
                        Requirements.throwIllegalArgument("placeholder can not overlap with paragraph.")
                    }
                    val placeholderItem = placeholder.item
                    localPlaceholders.add(Range(placeholderStart - start, placeholderEnd - start, placeholderItem))
                }
            }
            // Each paragraph is measured on its own text, style, span styles and shifted
            // placeholders. The lazy widths and hasStaleResolvedFonts only combine these
            // per-paragraph results, and each info keeps start and end so results can be mapped
            // back to offsets in the whole text.
            val intrinsics = AndroidParagraphIntrinsics(
                paragraphText,
                paragraphTextStyle,
                spanStyles,
                localPlaceholders,
                fontFamilyResolver,
                density,
            )
            infos.add(ParagraphIntrinsicInfo(intrinsics, start, end))
        }
        // extra becomes the ArrayList that hasStaleResolvedFonts casts to and that both width
        // lazies iterate; it is written once, as the constructor's last step.
        extra = infos
    }

    constructor(
        audio: SentryId?,
        fontAsset: SpanId?,
        audios: SpanId?,
        duration: Baggage?,
        start: Boolean?,
    ) {
        // init fills the trace slots the same way for this form, the copy form and the variant
        // form: owner gets the trace ID, key the span ID, value the parent span ID, extra the
        // baggage and state the sampled flag.
        init(audio, fontAsset, audios, duration, start)
    }

    /**
     * Reads another trace holder's slots back into the five-argument form, so the source's baggage
     * and sampled flag pass through init, and through TracingUtils.ensureBaggage, again.
     */
    constructor(atom: ValueHolder) : this(
        atom.owner as SentryId?,
        atom.key as SpanId?,
        atom.value as SpanId?,
        atom.extra as Baggage?,
        atom.state as Boolean?,
    )

    constructor(timeSource: io.sentry.android.core.b0_2) {
        owner = timeSource
        key = null
        value = null
        state = null
        extra = null
    }

    /**
     * Leaves every slot null; loadQueue fills the slots it needs right after construction.
     */
    constructor()

    // 13 prepares request builder defaults; any other value starts an empty trace context.
    constructor(variant: Int) {
        when (variant) {
            13 -> {
                // The request role starts with an empty tags map, method GET and a new headers
                // builder. owner, the URL, stays null, so build throws "url == null" until url has
                // been called, and state, the body, stays null.
                extra = LinkedHashMap<Any?, Any?>()
                key = "GET"
                value = HeadersBuilder(1)
            }
            else -> init(SentryId(), SpanId(), null, null, null)
        }
    }

    private fun init(
        audio: SentryId?,
        fontAsset: SpanId?,
        audios: SpanId?,
        duration: Baggage?,
        start: Boolean?,
    ) {
        owner = audio
        key = fontAsset
        value = audios
        // extra holds the result of TracingUtils.ensureBaggage for the given baggage and sampled
        // flag rather than [duration] itself, while state keeps the raw flag.
        extra = TracingUtils.ensureBaggage(duration, start, null, null)
        state = start
    }

    fun url(url: String) {
        var target = url
        // The prefix tests ignore case, so WSS: becomes https: and ws: becomes http:, with the
        // rest of the string kept as is. The two tests cannot both match, because their third
        // characters differ. Any other scheme reaches the parser unchanged.
        if (target.startsWith("ws:", ignoreCase = true)) {
            val rest = target.substring(3)
            target = "http:" + rest
        } else if (target.startsWith("wss:", ignoreCase = true)) {
            val rest = target.substring(4)
            target = "https:" + rest
        }
        val builder = HttpUrlBuilder()
        builder.parse(null, target)
        // owner is replaced with the built URL, which build later requires; calling url again
        // simply overwrites it.
        owner = builder.build()
    }

    fun addSessionEvent(event: u0_2) {
        val type = event.e
        // A new session event of type 2 flushes the current session first and always starts a new
        // one. Other events join the existing session or create one.
        if (type == 2 && state as b_2? != null) {
            flushSession()
        }
        if (type == 2) {
            val client = owner as i2_2
            val sessionName = value as String
            state = b_2(client, sessionName)
        } else {
            state = getOrCreateSession()
        }
        val session = state as b_2?
        Preconditions.checkNotNull(session)
        // Each event records a value from its session. Its elapsed time is computed from that
        // value when the session is flushed.
        event.d = session!!.h
        (session.b as MutableList<u0_2>).add(event)
    }

    fun loadImage(uri: Uri?) {
        // owner is cast to Context before the null check, so even loadImage(null) needs a holder
        // made by one of the Context constructors.
        val context = owner as Context
        if (uri == null) {
            cancelLoad()
            return
        }
        // Requesting the same URI again is a no-op while a load is in flight. A null URI just
        // cancels.
        if (uri != value as Uri?) {
            cancelLoad()
            value = uri
            val hints = key as ImageHints
            val width = hints.widthInPixels
            val height = hints.heightInPixels
            // When either dimension is zero, both are passed as 0 so no partial size is used.
            if (width != 0 && height != 0) {
                // Hints of 300 by 200 pass 300 and 200; hints of 300 by 0 take the else branch and
                // pass 0 and 0.
                state = FetchBitmapTask(context, width, height, this)
            } else {
                state = FetchBitmapTask(context, 0, 0, this)
            }
            val task = state as FetchBitmapTask?
            Preconditions.checkNotNull(task)
            val uris = arrayOfNulls<Uri>(1)
            uris[0] = value as Uri?
            Preconditions.checkNotNull(uris[0])
            // The fetch runs on AsyncTask's shared thread pool rather than its serial default, so
            // loads from different holders can overlap; the task is constructed with this holder.
            task!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *uris)
        }
    }

    /**
     * Cancelling also clears the current URI, so loading the same URI again starts a new fetch.
     */
    fun cancelLoad() {
        val task = state as FetchBitmapTask?
        if (task != null) {
            task.cancel(true)
            state = null
        }
        value = null
    }

    fun getOrCreateSession(): b_2 {
        // An existing session in state is reused untouched. A new one is built from the client in
        // owner and the name in value, and only this path calls b(1) on it; the type-2 path in
        // addSessionEvent builds its session without that call.
        if (state as b_2? == null) {
            val client = owner as i2_2
            val sessionName = value as String
            val session = b_2(client, sessionName)
            state = session
            session.b(1)
        }
        return state as b_2
    }

    fun flushSession() {
        val session = state as b_2?
        if (session != null) {
            // The handle's listener is detached before building the log, so no further callbacks
            // reach a session being flushed.
            val handle = session.j
            if (handle != null) {
                handle.listener = null
                session.j = null
            }
            val sessionId = session.i
            // Every field below is written in the same order: a() on the builder, then the setter
            // on its f cast to the message class, and c() once the message is complete. A new
            // field should follow that order.
            val logBuilder = h3_2.m()
            logBuilder.a()
            (logBuilder.f as h3_2).o(sessionId)
            val sessionTag = session.l
            if (sessionTag != null) {
                logBuilder.a()
                (logBuilder.f as h3_2).t(sessionTag)
            }
            val deviceBuilder = p5_2.l()
            // TextUtils.isEmpty is true for both null and an empty string, so an unset text field
            // is left out rather than written empty; n goes into both the log and the device
            // message.
            if (!TextUtils.isEmpty(session.n)) {
                val nText = session.n
                logBuilder.a()
                (logBuilder.f as h3_2).p(nText)
                val nTextAgain = session.n
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).m(nTextAgain)
            }
            if (!TextUtils.isEmpty(session.o)) {
                val oText = session.o
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).n(oText)
            }
            if (!TextUtils.isEmpty(session.p)) {
                val pText = session.p
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).o(pText)
            }
            if (!TextUtils.isEmpty(session.q)) {
                val qText = session.q
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).p(qText)
            }
            if (!TextUtils.isEmpty(session.r)) {
                val rText = session.r
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).q(rText)
            }
            if (!TextUtils.isEmpty(session.s)) {
                val sText = session.s
                deviceBuilder.a()
                (deviceBuilder.f as p5_2).r(sText)
            }
            val deviceType = session.t
            // Known device types 1..5 are shifted up by one, and every other value maps to 1.
            val deviceTypeCode = when (deviceType) {
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> 1
            }
            deviceBuilder.a()
            (deviceBuilder.f as p5_2).s(deviceTypeCode)
            val device = deviceBuilder.c() as p5_2
            logBuilder.a()
            (logBuilder.f as h3_2).z(device)
            val versionBuilder = y2_2.l()
            // The first version field is read from b_2 itself, not from the session, so it is the
            // same in every log; only the second comes from this session's g.
            val sdkVersion = b_2.w
            versionBuilder.a()
            (versionBuilder.f as y2_2).n(sdkVersion)
            val appVersion = session.g
            versionBuilder.a()
            (versionBuilder.f as y2_2).m(appVersion)
            val version = versionBuilder.c() as y2_2
            logBuilder.a()
            (logBuilder.f as h3_2).x(version)
            val supplier = session.a
            val statsBuilder = p3_2.l()
            // A null from the supplier leaves the info message out of the stats; any non-null
            // string, even an empty one, is wrapped and written.
            val suppliedValue = supplier.zza() as String?
            if (suppliedValue != null) {
                val infoBuilder = a4_2.l()
                infoBuilder.a()
                (infoBuilder.f as a4_2).m(suppliedValue)
                val info = infoBuilder.c() as a4_2
                statsBuilder.a()
                (statsBuilder.f as p3_2).m(info)
            }
            val receiverSessionId = session.k
            if (receiverSessionId != null) {
                var hash: Long
                try {
                    // The hash uses at most the first 16 hex digits, with dashes removed, which is
                    // 64 bits. If they cannot be parsed, a warning is logged and 0 is sent.
                    val digits = receiverSessionId.replace("-", "")
                    val prefix = digits.substring(0, Math.min(16, digits.length))
                    // BigInteger.toLong keeps the low 64 bits, so a 16-digit prefix such as
                    // ffffffffffffffff becomes -1, and IDs shorter than 16 digits parse whatever
                    // digits they have. An ID made only of dashes leaves an empty prefix, which
                    // throws NumberFormatException and sends 0.
                    hash = BigInteger(prefix, 16).toLong()
                } catch (e: NumberFormatException) {
                    val logger = b_2.v
                    Log.w(logger.tag, logger.format("receiverSessionId %s is not valid for hash", receiverSessionId), e)
                    hash = 0L
                }
                statsBuilder.a()
                (statsBuilder.f as p3_2).n(hash)
            }
            val events = session.b
            if (!events.isEmpty()) {
                val eventList = ArrayList<n3_2>()
                for (event in events as List<u0_2>) {
                    val eventBuilder = n3_2.l()
                    val type = event.e
                    eventBuilder.a()
                    (eventBuilder.f as n3_2).q(type)
                    // Elapsed time is the event's b minus the value addSessionEvent copied into d,
                    // narrowed to Int; both p and m receive the same number.
                    val elapsed = (event.b - event.d).toInt()
                    eventBuilder.a()
                    (eventBuilder.f as n3_2).p(elapsed)
                    eventBuilder.a()
                    (eventBuilder.f as n3_2).m(elapsed)
                    val code = event.a
                    // Code and flag are optional: a null leaves the field unset instead of writing
                    // 0 or false.
                    if (code != null) {
                        val intValue: Int = code
                        eventBuilder.a()
                        (eventBuilder.f as n3_2).n(intValue)
                    }
                    val flag = event.c
                    if (flag != null) {
                        val booleanValue: Boolean = flag
                        eventBuilder.a()
                        (eventBuilder.f as n3_2).o(booleanValue)
                    }
                    eventList.add(eventBuilder.c() as n3_2)
                }
                statsBuilder.a()
                (statsBuilder.f as p3_2).o(eventList)
            }
            val pending = session.c
            if (!pending.isEmpty()) {
                val pendingList = ArrayList<Any>()
                val iterator = pending.iterator()
                if (iterator.hasNext()) {
                    throw android.support.v4.media.d_2.g(iterator)
                }
                statsBuilder.a()
                (statsBuilder.f as p3_2).q(pendingList)
            }
            val commands = session.d
            if (!commands.isEmpty()) {
                val commandList = ArrayList<j3_2>()
                for (command in commands as List<s0_2>) {
                    val name = command.a
                    val commandBuilder = j3_2.l()
                    // Matching is exact and case-sensitive. A name missing from the table, or one
                    // in different case such as Play, is written as 1; load is written as 2 and
                    // seek as 6.
                    val commandType = when (name) {
                        "queueInsert" -> 13
                        "launch" -> 22
                        "queueRemove" -> 15
                        "queueFetchItems" -> 19
                        "setPlaybackDevices" -> 23
                        "volume-mute" -> 9
                        "skipAd" -> 21
                        "status" -> 10
                        "queueUpdate" -> 14
                        "volume" -> 7
                        "setPlaybackRate" -> 20
                        "load" -> 2
                        "mute" -> 8
                        "play" -> 3
                        "seek" -> 6
                        "stop" -> 5
                        "pause" -> 4
                        "queueFetchItemRange" -> 18
                        "queueReorder" -> 16
                        "trackStyle" -> 12
                        "activeTracks" -> 11
                        "queueFetchItemIds" -> 17
                        else -> 1
                    }
                    commandBuilder.a()
                    (commandBuilder.f as j3_2).q(commandType)
                    val count = command.b.toInt()
                    commandBuilder.a()
                    (commandBuilder.f as j3_2).m(count)
                    val status = command.c
                    commandBuilder.a()
                    (commandBuilder.f as j3_2).n(status)
                    // Both delays count from command.f: with f 1000, d 1040 and e 1300, the sent
                    // delay is 40 and the answer delay 300.
                    val sentDelay = (command.d - command.f).toInt()
                    commandBuilder.a()
                    (commandBuilder.f as j3_2).o(sentDelay)
                    val answerDelay = (command.e - command.f).toInt()
                    commandBuilder.a()
                    (commandBuilder.f as j3_2).p(answerDelay)
                    commandList.add(commandBuilder.c() as j3_2)
                }
                statsBuilder.a()
                (statsBuilder.f as p3_2).p(commandList)
            }
            // Only one error is kept, so the list holds exactly one entry when m is set. Its type
            // is shifted up by one like the device type, and unknown types become 1.
            if (session.m != null) {
                val errorList = ArrayList<l3_2>()
                val error = session.m
                val errorType = error.c
                val errorBuilder = l3_2.l()
                val errorCode = when (errorType) {
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 5
                    else -> 1
                }
                errorBuilder.a()
                (errorBuilder.f as l3_2).n(errorCode)
                val errorDelay = (error.a - error.b).toInt()
                errorBuilder.a()
                (errorBuilder.f as l3_2).m(errorDelay)
                errorList.add(errorBuilder.c() as l3_2)
                statsBuilder.a()
                (statsBuilder.f as p3_2).s(errorList)
            }
            val counters = session.e
            if (!counters.isEmpty()) {
                val counterList = ArrayList<s3_2>()
                // Only the map's values are written, so keys never reach the log. Each total is
                // read from d.get() at this moment, so later increments are not included.
                for (counter in (counters as Map<*, *>).values as Collection<s_2>) {
                    val counterBuilder = s3_2.l()
                    val counterType = counter.e
                    counterBuilder.a()
                    (counterBuilder.f as s3_2).p(counterType)
                    val total = counter.d.get()
                    counterBuilder.a()
                    (counterBuilder.f as s3_2).m(total)
                    // Both delays count from counter.c: with c 100, a 130 and b 900, the counter
                    // reports 30 and 800.
                    val firstDelay = (counter.a - counter.c).toInt()
                    counterBuilder.a()
                    (counterBuilder.f as s3_2).n(firstDelay)
                    val lastDelay = (counter.b - counter.c).toInt()
                    counterBuilder.a()
                    (counterBuilder.f as s3_2).o(lastDelay)
                    counterList.add(counterBuilder.c() as s3_2)
                }
                statsBuilder.a()
                (statsBuilder.f as p3_2).r(counterList)
            }
            val uValue = session.u
            statsBuilder.a()
            (statsBuilder.f as p3_2).t(uValue)
            val stats = statsBuilder.c() as p3_2
            logBuilder.a()
            (logBuilder.f as h3_2).w(stats)
            val log = logBuilder.c() as h3_2
            // state is cleared only after this hand-off, so an exception from any builder call
            // above leaves the session in state, with its listener already detached.
            session.f.a(log, 233)
            // After flushing, the session is dropped, so the next event starts a new one.
            state = null
        }
    }

    override fun maxIntrinsicWidth(): Float {
        // The first read runs the lazy loop over extra and caches the Float, and later reads
        // return the cached value. minIntrinsicWidth does the same with the lazy in state.
        return ((value as Lazy<*>).value as Number).toFloat()
    }

    override fun get(anInterface: Class<*>): Any? {
        // Only dependencies in the declared sets can be resolved. Any other request throws, even
        // when the container could supply it.
        if (!(owner as Set<*>).contains(Qualified.unqualified(anInterface))) {
            val message = "Attempting to request an undeclared dependency $anInterface."
            throw DependencyException(message)
        }
        // The delegate is asked before the Publisher check, so a Publisher request still performs
        // the real lookup, and can fail on it, even though its result is replaced.
        val instance = (extra as ComponentContainer).get(anInterface)
        // Consumers never get the real Publisher, only a restricted wrapper. Any other declared
        // dependency is passed through.
        if (anInterface != Publisher::class.java) {
            return instance
        }
        return RestrictedPublisher()
    }

    override fun hasStaleResolvedFonts(): Boolean {
        // Stops at the first paragraph that reports stale fonts; false means every paragraph is
        // current.
        val infos = extra as ArrayList<*>
        val size = infos.size
        for (index in 0 until size) {
            if ((infos[index] as ParagraphIntrinsicInfo).intrinsics.hasStaleResolvedFonts()) {
                return true
            }
        }
        return false
    }

    override fun getProvider(qualified: Qualified): Provider? {
        // Each request kind checks its own declared set: direct gets use owner, providers key,
        // sets value and set providers state. A dependency declared in one set is refused through
        // the others, and getProvider(Class) reaches here after unqualified wraps the class.
        if (!(key as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$qualified>.")
        }
        return (extra as ComponentContainer).getProvider(qualified)
    }

    override fun getProvider(anInterface: Class<*>): Provider? {
        return getProvider(Qualified.unqualified(anInterface))
    }

    override fun get(qualified: Qualified): Any? {
        if (!(owner as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $qualified.")
        }
        return (extra as ComponentContainer).get(qualified)
    }

    override fun setOf(qualified: Qualified): Set<*>? {
        if (!(value as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$qualified>.")
        }
        return (extra as ComponentContainer).setOf(qualified)
    }

    override fun get(): Any {
        // Each call asks all five providers again and builds a new DefaultScheduler, so whether
        // instances are shared depends on what the providers return.
        val executor = (owner as InstanceProvider<*>).get() as Executor
        val backendRegistry = (key as InstanceProvider<*>).get() as BackendRegistry
        val workScheduler = (value as InstanceProvider<*>).get() as WorkScheduler
        val eventStore = (state as InstanceProvider<*>).get() as EventStore
        val guard = (extra as InstanceProvider<*>).get() as SynchronizationGuard
        return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard)
    }

    override fun setOfProvider(qualified: Qualified): Provider? {
        if (!(state as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<Set<$qualified>>.")
        }
        return (extra as ComponentContainer).setOfProvider(qualified)
    }

    override fun minIntrinsicWidth(): Float {
        return ((state as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Plugins go into the list in state and modules into the list in key. Both lists keep call
     * order and do not check for duplicates, so the same pair added twice is listed twice.
     */
    fun addPlugin(plugin: Plugin, type: Class<*>) {
        (state as ArrayList<Any>).add(Pair(plugin, type))
    }

    fun addModule(module: Module, type: Class<*>) {
        (key as ArrayList<Any>).add(Pair(module, type))
    }

    fun analyzeBidi(paragraphIndex: Int): Bidi? {
        val layout = owner as Layout
        val paragraphEnds = key as ArrayList<*>
        val bidis = value as ArrayList<Bidi?>
        val processed = state as BooleanArray
        if (processed[paragraphIndex]) {
            return bidis[paragraphIndex]
        }
        // Paragraph i spans from the end of i-1 to its own end: with ends [5, 12], paragraph 1 is
        // 5..12 and has length 7.
        val paragraphStart = if (paragraphIndex == 0) {
            0
        } else {
            (paragraphEnds[paragraphIndex - 1] as Number).toInt()
        }
        val paragraphEnd = (paragraphEnds[paragraphIndex] as Number).toInt()
        val length = paragraphEnd - paragraphStart
        // The buffer in extra is reused when it is at least the paragraph length: a 10-char buffer
        // serves a 7-char paragraph, but a 12-char paragraph gets a new array. getChars and Bidi
        // are given the length explicitly, so a longer buffer's extra chars are ignored.
        val buffer = extra as CharArray?
        var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        TextUtils.getChars(layout.text, paragraphStart, paragraphEnd, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // Flag 1 asks for a right-to-left base level when the paragraph's first line is RTL.
            // Otherwise the base is left-to-right.
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            // A single run means the paragraph is unidirectional. No Bidi is cached for it, so
            // callers treat null as "no reordering needed".
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        // The result, including null, is memoised per paragraph. `processed` separates "computed
        // as null" from "not yet computed".
        bidis[paragraphIndex] = bidi
        processed[paragraphIndex] = true
        if (bidi != null) {
            // A kept Bidi references the array, so the shared buffer must not be reused for it.
            val current = extra as CharArray?
            chars = if (chars === current) null else current
        }
        // With no Bidi kept, the array just used becomes the buffer, so a larger new array
        // replaces a smaller one for later paragraphs. With a Bidi kept, extra keeps the previous
        // buffer, or becomes null if that buffer is now held by the Bidi.
        extra = chars
        return bidi
    }

    fun build(): RequestRecord {
        // build fails until url has set owner; the method, headers builder and tags already exist
        // from the variant-13 constructor.
        val url = owner as HttpUrl? ?: throw IllegalStateException("url == null")
        val method = key as String
        val headers = (value as HeadersBuilder).build()
        val body = state as t0_2?
        val tags = extra as LinkedHashMap<Any?, Any?>
        // The tags are copied, so later changes to the builder do not reach an already built
        // record.
        val map: Map<Any?, Any?> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return RequestRecord(url, method, headers, body, map)
    }

    fun cacheControl(cacheControl: CacheControl) {
        val headerValue = cacheControl.toString()
        // An empty cache directive removes the header instead of sending an empty value.
        if (headerValue.length == 0) {
            (value as HeadersBuilder).removeAll("Cache-Control")
            return
        }
        header("Cache-Control", headerValue)
    }

    fun horizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float {
        val layout = owner as Layout
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
        var position = offset
        // An offset past the line's end is clamped so the position is taken on the same line.
        if (position > lineEnd) {
            position = lineEnd
        }
        if (usePrimaryDirection) {
            return layout.getPrimaryHorizontal(position)
        }
        return layout.getSecondaryHorizontal(position)
    }

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean, upstream: Boolean): Float {
        val layout = owner as Layout
        if (!upstream) {
            return horizontalPosition(offset, usePrimaryDirection)
        }
        // upstream is always true from here on and is passed to LayoutCompat, so the line is
        // looked up with upstream affinity.
        val lineNo = LayoutCompat.getLineForOffset(layout, offset, upstream)
        val lineStart = layout.getLineStart(lineNo)
        val lineEnd = layout.getLineEnd(lineNo)
        // Only offsets at a line boundary with upstream affinity need special handling. Any other
        // offset has a single, unambiguous caret position.
        if (offset != lineStart && offset != lineEnd) {
            return horizontalPosition(offset, usePrimaryDirection)
        }
        // The very start and end of the text have no neighbouring line to be confused with, so the
        // plain lookup is used.
        if (offset != 0 && offset != layout.text.length) {
            val paragraphNo = getParagraphForOffset(offset, upstream)
            // A paragraph direction of -1 is Layout.DIR_RIGHT_TO_LEFT; the direction is taken from
            // the paragraph's first line.
            var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphNo))) == -1
            // The line is measured without its trailing whitespace, since that whitespace does not
            // take part in visual run ordering.
            val visibleEnd = lineEndToVisibleEnd(lineEnd, lineStart)
            val paragraphStart = getParagraphStart(paragraphNo)
            val lineStartInParagraph = lineStart - paragraphStart
            val lineEndInParagraph = visibleEnd - paragraphStart
            val bidi = analyzeBidi(paragraphNo)
            // Offsets are made paragraph-relative for createLineBidi. Run offsets from the line
            // Bidi are relative to the line, so lineStart is added back below. A null paragraph
            // Bidi, or a single run, falls through to the one-direction case.
            val lineBidi = bidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runCount = lineBidi.runCount
                // An odd embedding level marks a right-to-left run, so level 1 is RTL and level 2
                // is LTR.
                val runs = Array(runCount) { index ->
                    BidiRun(
                        lineBidi.getRunStart(index) + lineStart,
                        lineBidi.getRunLimit(index) + lineStart,
                        lineBidi.getRunLevel(index) % 2 == 1,
                    )
                }
                val levelCount = lineBidi.runCount
                val levels = ByteArray(levelCount)
                for (index in 0 until levelCount) {
                    levels[index] = lineBidi.getRunLevel(index).toByte()
                }
                // Runs are put into visual left-to-right order, so neighbours in `runs` are visual
                // neighbours.
                Bidi.reorderVisually(levels, 0, runs, 0, runCount)
                // At the line start, the caret is placed next to the visual neighbour of the run
                // that begins at the offset. At a line end, the run that ends there is used
                // instead.
                if (offset == lineStart) {
                    var index = 0
                    while (true) {
                        if (index >= runCount) {
                            index = -1
                            break
                        }
                        if (runs[index].start == offset) {
                            break
                        }
                        index++
                    }
                    val run = runs[index]
                    // When `usePrimaryDirection` is set, or the run matches the paragraph
                    // direction, the side is flipped. The caret then sits at the opposite edge of
                    // that run.
                    if (usePrimaryDirection || isRtl == run.isRtl) {
                        isRtl = !isRtl
                    }
                    if (index == 0 && isRtl) {
                        return layout.getLineLeft(lineNo)
                    }
                    if (index == runCount - 1 && !isRtl) {
                        return layout.getLineRight(lineNo)
                    }
                    if (isRtl) {
                        return layout.getPrimaryHorizontal(runs[index - 1].start)
                    }
                    return layout.getPrimaryHorizontal(runs[index + 1].start)
                }
                var target = offset
                // At a line end the offset may sit after trailing whitespace, so it is walked back
                // to the visible end, where it can equal a run's end.
                if (target > visibleEnd) {
                    target = lineEndToVisibleEnd(target, lineStart)
                }
                var index = 0
                while (true) {
                    if (index >= runCount) {
                        index = -1
                        break
                    }
                    if (runs[index].end == target) {
                        break
                    }
                    index++
                }
                val run = runs[index]
                // The flip rule differs from the line-start case: here the side flips only when
                // the primary direction is not used and the run goes against the paragraph
                // direction.
                if (!usePrimaryDirection && isRtl != run.isRtl) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout.getLineLeft(lineNo)
                }
                if (index == runCount - 1 && !isRtl) {
                    return layout.getLineRight(lineNo)
                }
                if (isRtl) {
                    return layout.getPrimaryHorizontal(runs[index - 1].end)
                }
                return layout.getPrimaryHorizontal(runs[index + 1].end)
            }
            // Without mixed runs, the whole line has one direction. The caret goes to the left or
            // right edge depending on that direction and which end of the line it is on.
            val rtlCharAt = layout.isRtlCharAt(lineStart)
            if (usePrimaryDirection || isRtl == rtlCharAt) {
                isRtl = !isRtl
            }
            if (if (offset == lineStart) isRtl else !isRtl) {
                return layout.getLineLeft(lineNo)
            }
            return layout.getLineRight(lineNo)
        }
        return horizontalPosition(offset, usePrimaryDirection)
    }

    fun getParagraphForOffset(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = key as ArrayList<Int>
        // A hit means `offset` is exactly a paragraph end, so it belongs to the next paragraph. A
        // miss returns -(insertion point)-1, which is turned back into the insertion point. For
        // example, ends [5,10] give 0 for offset 3, 1 for offset 5 and 2 for offset 11.
        var index = paragraphEnds.binarySearch(offset)
        if (index < 0) {
            index++
            index = -index
        } else {
            index++
        }
        // With upstream affinity, an offset sitting exactly on a paragraph end belongs to the
        // paragraph that ends there.
        if (upstream && index > 0) {
            // Continuing the example, ends [5, 10] with offset 5 give 1 without upstream and 0
            // with it.
            val previous = index - 1
            if (offset == (paragraphEnds[previous] as Number).toInt()) {
                return previous
            }
        }
        return index
    }

    /**
     * Paragraph i starts where paragraph i-1 ends. `key` holds only end offsets.
     */
    fun getParagraphStart(paragraphIndex: Int): Int {
        if (paragraphIndex == 0) {
            return 0
        }
        return ((key as ArrayList<*>)[paragraphIndex - 1] as Number).toInt()
    }

    /**
     * Setting a header replaces any earlier values with that name.
     */
    fun header(name: String, value: String) {
        (this.value as HeadersBuilder).set(name, value)
    }

    // Walks back over trailing whitespace of the line.
    fun lineEndToVisibleEnd(lineEnd: Int, lineStart: Int): Int {
        var end = lineEnd
        while (end > lineStart) {
            val charAt = (owner as Layout).text[end - 1]
            // The characters treated as whitespace are space, newline, U+1680, U+2000..U+200A
            // except U+2007, U+205F and U+3000. U+2007 counts as visible.
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680' &&
                (charAt < '\u2000' || charAt > '\u200a' || charAt == '\u2007') &&
                charAt != '\u205f' && charAt != '\u3000'
            ) {
                return end
            }
            end--
        }
        return end
    }

    fun method(method: String, body: t0_2?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            // These methods need a body, and a null body is rejected. Any other method given a
            // body must be one that permits it.
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
                method == "REPORT"
            ) {
                // Only these five names require a body, and they are compared exactly, so DELETE
                // or GET may be stored with a null body; sendDelete still passes an empty body for
                // DELETE.
                val message = android.support.v4.media.d_2.l("method ", method, " must have a request body.")
                throw IllegalArgumentException(message.toString())
            }
        } else if (!HttpMethod.permitsRequestBody(method)) {
            val message = android.support.v4.media.d_2.l("method ", method, " must not have a request body.")
            throw IllegalArgumentException(message.toString())
        }
        // Method and body are stored only after validation passes, so a rejected call leaves the
        // builder unchanged.
        key = method
        state = body
    }

    fun send(event: Event) {
        // send does not wait: the event is handed to the scheduler's executor with a new
        // SwitchCallback(6) as its callback, and nothing is returned to the caller.
        val callback = SwitchCallback(6)
        val runtime = extra as TransportRuntime
        val context = owner as TransportContext
        val name = key as String
        val transformer = state as Transformer
        val encoding = value as Encoding
        val scheduler = runtime.scheduler
        val priority = event.priority
        // The transport context is rebuilt for each event with the event's priority, keeping the
        // stored context's backend name and extras.
        val contextBuilder = TransportContext.builder()
        contextBuilder.y0(context.backendName)
        contextBuilder.h = priority
        contextBuilder.g = context.extras
        val transportContext = contextBuilder.W()
        // Event time and uptime are both read once at send time. The payload is encoded before
        // being handed to the scheduler's executor.
        val eventBuilder = RequestRecord(2)
        eventBuilder.autoMetadata = HashMap<String, String>()
        eventBuilder.eventMillis = runtime.eventClock.getTime()
        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime()
        eventBuilder.transportName = name
        // The stored transformer must return a ByteArray; anything else throws ClassCastException
        // here, before any task is scheduled.
        eventBuilder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        eventBuilder.code = event.code
        val eventInternal = eventBuilder.build()
        val defaultScheduler = scheduler as DefaultScheduler
        defaultScheduler.executor.execute(ScheduleTask(defaultScheduler, transportContext, callback, eventInternal))
    }

    companion object {

        @JvmStatic
        fun loadQueue(
            sharedPreference: SharedPreferences,
            executor: ScheduledThreadPoolExecutor?,
        ): ValueHolder {
            // The queue is assembled through the empty constructor. state gets the deque, owner
            // the preferences, key the storage key, value the item separator, and extra the
            // executor, which may be null.
            val queue = ValueHolder()
            queue.state = ArrayDeque<String>()
            queue.owner = sharedPreference
            queue.key = "topic_operation_queue"
            queue.value = ","
            queue.extra = executor
            // Loading holds the queue's own lock, the same object later operations are expected to
            // lock on.
            synchronized(queue.state as ArrayDeque<String>) {
                (queue.state as ArrayDeque<String>).clear()
                val rawData = (queue.owner as SharedPreferences).getString(queue.key as String, "")
                // Data that is empty or has no separator is treated as an empty queue. Empty items
                // from split, such as after a trailing comma, are skipped.
                if (TextUtils.isEmpty(rawData) || !rawData!!.contains(queue.value as String)) return queue
                // A stored "a,b," splits into a, b and an empty item, so the queue becomes [a, b];
                // a stored "a" alone has no comma and yields an empty queue.
                val valuesArray = rawData.split(queue.value as String)
                if (valuesArray.isEmpty()) Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                for (s in valuesArray) if (!TextUtils.isEmpty(s)) (queue.state as ArrayDeque<String>).add(s)
            }
            return queue
        }

        @JvmStatic
        fun sendDelete(builder: ValueHolder) {
            // DELETE is sent with an empty body rather than null.
            builder.method("DELETE", NetUtil.EMPTY_REQUEST)
        }

        @JvmStatic
        fun continueTrace(
            sentryTraceHeader: SentryTraceHeader,
            baggage: Baggage,
            options: SentryOptions?,
        ): ValueHolder {
            // With null options the org check is skipped and the trace always continues.
            if (options != null) {
                // With effective org 7 and baggage org " 7 ", trimming makes them equal and the
                // trace continues, while baggage org 8 refuses it. In strict mode, effective org 7
                // with no baggage org also refuses it.
                val effectiveOrgId = options.effectiveOrgId
                val rawOrgId = baggage.get("sentry-org_id")
                // A blank or whitespace-only org ID in the baggage is treated as absent.
                val traceOrgId = if (rawOrgId != null && rawOrgId.trim { it <= ' ' }.isNotEmpty()) {
                    rawOrgId.trim { it <= ' ' }
                } else {
                    null
                }
                // The trace is refused when both org IDs are known and differ. In strict mode it
                // is also refused when only one side has an ID. With neither ID it still
                // continues, even in strict mode.
                if (effectiveOrgId != null && traceOrgId != null && effectiveOrgId != traceOrgId ||
                    options.isStrictTraceContinuation && (effectiveOrgId != null || traceOrgId != null) &&
                    (effectiveOrgId == null || effectiveOrgId != traceOrgId)
                ) {
                    options.logger.log(SentryLevel.DEBUG, "Not continuing trace due to strict org ID validation failure.")
                    // A refused trace gets the variant constructor's new trace and span IDs, with
                    // no parent span and null baggage and sampled flag; nothing from the incoming
                    // header carries over.
                    return ValueHolder(2)
                }
            }
            // Continuing a trace makes a fresh span. The incoming span ID becomes the parent.
            val spanId = SpanId()
            // The slots take the header's trace ID, the new span ID, the header's span ID as
            // parent, the incoming baggage, and the header's sampled flag, which also goes into
            // TracingUtils.ensureBaggage.
            return ValueHolder(
                sentryTraceHeader.traceId,
                spanId,
                sentryTraceHeader.spanId,
                baggage,
                sentryTraceHeader.isSampled,
            )
        }
    }
}
