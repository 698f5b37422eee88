/*
 * Runs one of many small actions chosen by an integer, each on a single captured object, from a
 * no-argument function. Depending on the kind, a call builds a value from the captured object,
 * flips flags on it, or flushes queued work. Some kinds drain an observer queue, flush pending
 * node invalidations, or mark layout state for update. One kind collects resource roots from a
 * class loader, which means opening each jar file and parsing its zip directory. Every kind except
 * the last fallback casts `captured` to the type that branch expects, so pairing a kind with the
 * wrong object fails only when `invoke` runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.lambda

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.a1_2
import androidx.lifecycle.p0

import bootstrap.ContextFactory

import credential.CredentialCallback

import credentialerror.CredentialException

import deferred.DeferredValue

import geometry.BoxedRect
import geometry.PackedSize

import gesture.GestureNode

import holder.HeldValue

import image.ImageRequest
import image.RequestHandle

import input.ConnectionHost
import input.InputMethodSource

import interaction.InteractionState

import invalidation.InvalidationKind
import invalidation.InvalidationManager

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.cancel

import layout.LayoutStateOwner
import layout.NodeState

import androidx.navigation.NavDeepLink as DeepLink
import androidx.navigation.NavInflater as GraphInflater
import androidx.navigation.NavController as ProfileStore

import node.CompatNode
import node.NodeInvalidation
import node.TreeNode

import observation.ObserverEntry
import observation.ObserverQueue

import okio.FileSystem
import okio.Path
import okio.buffer

import popup.PopupHost

import androidx.compose.foundation.gestures.Orientation as ScrollAxis

import session.ScopedSession
import session.SessionHolder

import sizing.SizeCache

import tasks.TaskRunner

import textfield.FieldState
import androidx.compose.foundation.text.TextFieldScrollerPosition as ScrollerState

import toggle.ToggleNode

import units.Dimension
import units.DimensionValue

import vector.TrackedVector

/**
 * Both fields are fixed at construction. Each call to `invoke` repeats the chosen action, so kinds
 * that clear or drain state can run more than once safely only where that state allows it.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Side-effect branches return `Unit`. Kinds 19 and the `else` branch return a Boolean, and the
     * rest return the value they build or read.
     */
    override fun invoke(): Any? {
        when (kind) {
            9 -> return ContextFactory.create(captured as Context)
            28 -> return BaseInputConnection((captured as ConnectionHost).view, false)
            // Returns the same object after checking its type, so a mismatch throws a
            // `ClassCastException` instead of leaking a wrong value.
            21 -> return captured as HeldValue
            11 -> {
                // The drain repeats until `ObserverQueue.hasMore` reports nothing left. Work
                // queued by the callbacks during one pass is picked up by the next pass.
                val captured = captured as ObserverQueue
                do {
                    // `isDraining` is read and set only under the lock. A nested call that finds
                    // it set does nothing in that pass, which keeps a callback from starting a
                    // second drain over the same entries.
                    synchronized(captured.lock) {
                        if (!captured.isDraining) {
                            captured.isDraining = true
                            try {
                                val entries = captured.entries
                                val content = entries.content
                                // `size` is read once. The loop walks entries from 0 up to that
                                // count, in queue order.
                                val size = entries.size
                                var i = 0
                                while (i < size) {
                                    val entry = content[i] as ObserverEntry
                                    val changes = entry.changes
                                    val onChange = entry.onChange
                                    val elements = changes.elements
                                    val metadata = changes.metadata
                                    // The metadata array holds one more word than the groups
                                    // scanned, so `lastGroup` is its size minus 2. With a single
                                    // word this is -1, and nothing is scanned.
                                    val lastGroup = metadata.size - 2
                                    // walk the full slots of the hash set, eight control bytes per group
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // This whole-word bit test decides whether the group
                                            // is examined slot by slot. A group that fails it is
                                            // passed over without reading its bytes.
                                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                // When `group` is below `lastGroup`, the difference
                                                // is negative, its inverse is non-negative, and
                                                // `count` is 8. When `group` equals `lastGroup`, the
                                                // inverse is -1, `ushr 31` gives 1, and `count` is
                                                // 7. With `lastGroup` = 2, groups 0 and 1 scan 8
                                                // slots and group 2 scans 7.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    // Only a low control byte under 128 marks a slot
                                                    // whose element is passed to `onChange`. Element
                                                    // index is group × 8 + slot, so slot 3 of group 2 is
                                                    // element 19.
                                                    if ((slots and 0xffL) < 128L) {
                                                        onChange.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // A count below 8 happens only on the last group, so
                                                // the scan ends there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The set is cleared after all its callbacks run. Each
                                    // recorded change is therefore delivered once per drain.
                                    changes.clear()
                                    i++
                                }
                            } finally {
                                // Resetting in `finally` means a callback that throws does not
                                // leave the queue locked out of later drains.
                                captured.isDraining = false
                            }
                        }
                    }
                } while (ObserverQueue.hasMore(captured))
                return Unit
            }
            14 -> {
                // Flags the children of the tree node as changed for normal measurement. The
                // lookahead pass is flagged too, but only when the node has a lookahead state.
                val delegate = (captured as TreeNode).delegate
                delegate.measureState.childrenChanged = true
                val lookahead = delegate.lookaheadState
                if (lookahead != null) {
                    lookahead.lookaheadChildrenChanged = true
                }
                return Unit
            }
            6 -> return DeepLink(captured as String)
            4 -> {
                // Returns null while the stored size is unspecified or empty. Only a concrete size
                // reaches `factory.create`.
                val captured = captured as SizeCache
                val sizeState = captured.sizeState
                // 9205357640488583168L is the packed "unspecified" size
                if ((sizeState.value as PackedSize).packedValue != 9205357640488583168L
                    && !PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
                ) {
                    return captured.factory.create((sizeState.value as PackedSize).packedValue)
                } else {
                    return null
                }
            }
            18 -> {
                val captured = captured as SessionHolder
                // Dropping the reference leaves the session to whatever still holds it.
                captured.current = null
                return Unit
            }
            2 -> {
                (captured as CredentialCallback).onError(CredentialException("Your device doesn't support credential manager"))
                return Unit
            }
            10 -> {
                val j = (captured as androidx.compose.foundation.lazy.layout.b_2).j
                // Nothing is invalidated when the value read is null.
                if (j != null) {
                    NodeInvalidation.invalidateDraw(j)
                }
                return Unit
            }
            7 -> {
                val captured = captured as DeferredValue
                val transformer = captured.transformer
                // A missing raw value throws before the transformer runs. Otherwise the
                // transformer receives both the holder and its raw value.
                val rawValue = captured.rawValue ?: throw IllegalArgumentException("Value should be initialized")
                return transformer.transform(captured, rawValue)
            }
            17 -> {
                (captured as ScopedSession).scope.cancel(null)
                return Unit
            }
            8 -> {
                // Work happens only when the stored child count differs from the root's current
                // child count. For example, a snapshot of 3 with 4 children now marks every state.
                // This branch does not update the snapshot itself.
                val state = (captured as LayoutStateOwner).state()
                val root = state.root
                val childCount = (root.children() as TrackedVector).vector.size
                if (state.childCountSnapshot != childCount) {
                    val nodeStates = state.nodeStates
                    val values = nodeStates.values
                    val metadata = nodeStates.metadata
                    val lastGroup = metadata.size - 2
                    // mark every stored node state, scanning eight control bytes per group
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (values[(group shl 3) + slot] as NodeState).forceUpdate = true
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The pending check avoids issuing a second remeasure request for a root that
                    // already has one.
                    if (!root.isRemeasurePending()) {
                        TreeNode.requestRemeasure(root, false, 7)
                    }
                }
                return Unit
            }
            16 -> {
                val captured = captured as ToggleNode
                // The toggle does not change `value` itself. It only hands the negated value to
                // `onValueChange`, so the owner decides whether to apply it.
                captured.onValueChange.invoke(!captured.value)
                return Unit
            }
            12 -> {
                val captured = captured as InvalidationManager
                val nodeKinds = captured.pendingNodeKinds
                val nodes = captured.pendingNodes
                val layoutKinds = captured.pendingLayoutKinds
                // `scheduled` is cleared before the flush starts. Invalidations raised while it
                // runs can then schedule a new flush instead of being dropped.
                captured.scheduled = false
                // One shared set collects nodes from both passes. A node reached several times
                // gets `onInvalidate` only once.
                val set = HashSet<CompatNode>()
                val layoutNodes = captured.pendingLayoutNodes
                val layoutContent = layoutNodes.content
                val layoutCount = layoutNodes.size
                var i = 0
                while (i < layoutCount) {
                    val layoutNode = layoutContent[i] as TreeNode
                    // Nodes and kinds are kept in parallel lists, so index `i` of one belongs to
                    // index `i` of the other. Both must always grow together.
                    val kind = layoutKinds.content[i] as InvalidationKind
                    val head = layoutNode.chain.head
                    // Only the head of the node's chain is invalidated, and only while attached.
                    // Detached entries are dropped when the lists are cleared.
                    if (head.isAttached) {
                        InvalidationManager.invalidate(head, kind, set)
                    }
                    i++
                }
                // Each pair of lists is cleared right after its pass. Entries are never processed
                // twice.
                layoutNodes.clear()
                layoutKinds.clear()
                val nodeContent = nodes.content
                val nodeCount = nodes.size
                i = 0
                while (i < nodeCount) {
                    val node = nodeContent[i] as CompatNode
                    val kind = nodeKinds.content[i] as InvalidationKind
                    if (node.isAttached) {
                        InvalidationManager.invalidate(node, kind, set)
                    }
                    i++
                }
                nodes.clear()
                nodeKinds.clear()
                // Callbacks run only after both passes finish and both queues are empty.
                for (node in set) {
                    node.onInvalidate()
                }
                return Unit
            }
            19 -> {
                val captured = captured as PopupHost
                val parent = PopupHost.findParentLayout(captured)
                // The result is true only when a parent layout is found, that parent is attached,
                // and the popup content size is known.
                return (if (parent != null && parent.isAttached()) parent else null) != null &&
                    captured.popupContentSize != null
            }
            22 -> {
                io.sentry.config.a_2.B(captured as InteractionState)
                return Unit
            }
            15 -> {
                val captured = captured as TaskRunner
                // The runnable is handed to the executor and runs later. This call returns before
                // that work starts.
                captured.executor().execute(androidx.lifecycle.f0_2(7, captured))
                return Unit
            }
            13 -> return captured as BoxedRect
            5 -> {
                captured as ProfileStore
                // The inflater is built from the controller's context and navigator provider.
                return GraphInflater(captured.context, captured.navigatorProvider)
            }
            23 -> return (captured as FieldState).current()
            3 -> return p0.h(captured as a1_2)
            27 -> {
                // The service is looked up by its name. A null or a service of another type makes
                // the cast throw.
                val systemService = (captured as InputMethodSource).view.context.getSystemService("input_method")
                systemService as InputMethodManager
                return systemService
            }
            20 -> {
                // Builds a list of resource roots from the class loader. Plain directories come
                // first, then jar files opened as zip file systems.
                val captured = captured as jd.f_2
                val classLoader = captured.b
                val systemFileSystem = captured.c
                val resources = classLoader.getResources("")
                val list = ArrayList<Pair<FileSystem, Path>>()
                for (next in Collections.list(resources)) {
                    // Only `file:` URLs become directory roots. Other protocols are skipped.
                    val pair: Pair<FileSystem, Path>? = if (next.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, l9.e_2.g(File(next.toURI())))
                    }
                    if (pair != null) {
                        list.add(pair)
                    }
                }
                val resources2 = classLoader.getResources("META-INF/MANIFEST.MF")
                val list2 = ArrayList<Pair<FileSystem, Path>>()
                for (next in Collections.list(resources2)) {
                    val url = next.toString()
                    var pair: Pair<FileSystem, Path>? = null
                    // Only manifests inside local jars are used. `substring(4, …)` drops the
                    // four-character "jar:" prefix, so `URI.create` receives a `file:` URI.
                    if (url.startsWith("jar:file:", false)) {
                        val separator = ac.s_2.G0(url, 6, "!")
                        if (separator != -1) {
                            val zipPath = l9.e_2.g(File(URI.create(url.substring(4, separator))))
                            val fileHandle = systemFileSystem.openReadOnly(zipPath)
                            lateinit var zipFileSystem: id.l0_2
                            try {
                                // The zip end record is at least 22 bytes long, so scanning starts
                                // 22 bytes before the end. A file smaller than that is rejected.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The zip comment holds at most 65535 bytes, so the search never
                                // goes further back than this. For a 100-byte file, the scan runs
                                // from 78 down to 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                // scan backwards for the end of central directory record
                                while (true) {
                                    val source = fileHandle.source(scanOffset).buffer()
                                    var eocdRecord: jd.d_2? = null
                                    var commentByteCount = 0
                                    try {
                                        // Tests for the end-of-central-directory signature at the
                                        // current offset. A mismatch leaves `eocdRecord` null, and
                                        // the scan moves back one byte.
                                        if (source.readIntLe() == 101010256) {
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // Archives split across disks are refused. Both entry
                                            // counts must agree and both disk numbers must be
                                            // zero.
                                            if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 || diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which this
                                            // code does not use.
                                            source.skip(4L)
                                            // Masking reads the offset as unsigned. A stored value
                                            // with its top bit set stays positive instead of
                                            // becoming negative.
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = source.readShortLe().toInt() and 0xffff
                                            eocdRecord = jd.d_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            // Reads the comment only to consume it. Its text is
                                            // not kept.
                                            source.readUtf8(commentByteCount.toLong())
                                        }
                                    } catch (e_: Throwable) {
                                        // The source is closed on failure before the error is
                                        // rethrown, so no handle leaks.
                                        source.close()
                                        throw e_
                                    }
                                    source.close()
                                    val found = eocdRecord
                                    if (found != null) {
                                        var record: jd.d_2 = found
                                        // a zip64 locator, if present, sits right before the record
                                        val zip64LocatorOffset = scanOffset - 20
                                        // The locator is checked only when 20 bytes fit before the
                                        // record.
                                        if (zip64LocatorOffset > 0L) {
                                            fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                                if (locator.readIntLe() == 117853008) {
                                                    val diskWithCentralDir = locator.readIntLe()
                                                    val zip64EocdOffset = locator.readLongLe()
                                                    // The locator must report exactly one disk, with the
                                                    // directory on disk zero.
                                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    fileHandle.source(zip64EocdOffset).buffer().use { zip64 ->
                                                        val signature = zip64.readIntLe()
                                                        if (signature != 101075792) {
                                                            throw IOException(
                                                                "bad zip: expected " + jd.b_2.c(101075792) +
                                                                    " but was " + jd.b_2.c(signature)
                                                            )
                                                        }
                                                        // Skips the zip64 record's size field and its two
                                                        // version fields.
                                                        zip64.skip(12L)
                                                        val diskNumber = zip64.readIntLe()
                                                        val diskWithCentralDirStart = zip64.readIntLe()
                                                        val entryCount = zip64.readLongLe()
                                                        if (entryCount != zip64.readLongLe() ||
                                                            diskNumber != 0 || diskWithCentralDirStart != 0
                                                        ) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        // Skips the central directory size, as in the 32-bit
                                                        // record.
                                                        zip64.skip(8L)
                                                        val centralDirectoryOffset = zip64.readLongLe()
                                                        // The zip64 counts and offset replace the 32-bit
                                                        // ones. The comment length from the first record is
                                                        // kept.
                                                        record = jd.d_2(entryCount, centralDirectoryOffset, commentByteCount)
                                                    }
                                                }
                                            }
                                        }
                                        val entries = ArrayList<jd.g_2>()
                                        // Reads exactly as many directory entries as the record
                                        // states. A shorter directory fails on the read.
                                        fileHandle.source(record.b).buffer().use { directory ->
                                            val entryCount = record.a
                                            var index = 0L
                                            while (index < entryCount) {
                                                val entry = jd.b_2.d(directory)
                                                // Per the message, an entry pointing at or past the
                                                // directory start makes the whole archive fail.
                                                if (entry.h >= record.b) {
                                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                                }
                                                if (l9.e_2.d(entry.a)) {
                                                    entries.add(entry)
                                                }
                                                index += 1L
                                            }
                                        }
                                        zipFileSystem = id.l0_2(zipPath, systemFileSystem, jd.b_2.b(entries))
                                        break
                                    }
                                    // Each miss moves the scan one byte earlier. Passing
                                    // `stopOffset` ends the search with an error.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            } catch (e_: Throwable) {
                                // A close failure during error handling is attached to the
                                // original error as suppressed, and the original is rethrown.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e_.addSuppressed(closeError)
                                }
                                throw e_
                            }
                            try {
                                // On success, close errors are ignored, because the file system
                                // has already been built.
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            pair = Pair<FileSystem, Path>(zipFileSystem, jd.f_2.e)
                        }
                    }
                    if (pair != null) {
                        list2.add(pair)
                    }
                }
                // Directory roots come first in the result, followed by jar roots, each group in
                // class loader order.
                return list + list2
            }
            1 -> return (captured as ResolvingNode).resolve()
            26 -> return RequestHandle(captured as ImageRequest)
            24 -> return ScrollerState(captured as ScrollAxis, 0.0f)
            25 -> return DimensionValue((captured as Dimension).packed())
            0 -> return (captured as PageSource).pages
            else -> {
                // Every kind not listed above lands here. It clears the pending gesture and
                // invalidates measure, placement and draw, in that order.
                val captured = captured as GestureNode
                captured.pendingGesture = null
                NodeInvalidation.invalidateMeasure(captured)
                NodeInvalidation.invalidatePlacement(captured)
                NodeInvalidation.invalidateDraw(captured)
                // Always reports true.
                return true
            }
        }
    }
}
