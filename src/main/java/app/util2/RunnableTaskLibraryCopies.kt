/*
 * Runs one of seven jobs picked by kind, each reading payload as the type its branch casts to.
 * Kind 0 fetches a font, builds a metadata store from it and reports to the loader's callback.
 * Kind 2 writes a string queue into shared preferences, and kind 6 turns queued keyboard requests
 * into one show, hide or restart. Kinds 1, 3, 4 and 5 each make a single call: they process queued
 * work, complete an intent request, enqueue a callback task, or show the soft keyboard. The caller
 * must pair each kind with the right payload type, or the cast throws ClassCastException before
 * any work starts.
 */
package app.util2

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.data.ApiClient
import app.bootstrap.ValueHolder
import callbacks.CallbackTask
import connection.ClientConnection
import emoji.MetadataReader
import files.FileMapping
import font.TypefaceFactory
import keyboard.KeyboardController
import store.CacheStore
import store.IntentRequest
import tasks.QueuedWork
import textinput.InputRequest
import textinput.TextInputController
import trace.TraceNames
import widget.KeyboardHolder
import java.nio.MappedByteBuffer
import java.util.ArrayDeque

// Library runnables copied into RunnableTask (kinds 0 to 6), moved out of it; the build takes them from the libraries.
internal class RunnableTask(private val kind: Int, private val payload: Any) : Runnable {
    /**
     * A kind outside 0 to 6 matches no branch, so run returns having done nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val loader = payload as FontMetadataLoader
                // With no callback there is no one to report to, so the fetch is skipped.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    // The returned font info supplies both the result code checked below and the
                    // uri and font data used to build the typeface.
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result ends in onFailed through the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo: CacheStore =
                        try {
                            // The trace sections are nested. Each finally ends one section, so
                            // they stay balanced even when a step throws.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val context = loader.context
                            // createFromFontInfo takes an array, so the single fetched font is
                            // wrapped in a one-element array.
                            val fonts = arrayOf(fontInfo)
                            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                            val typeface: Typeface? =
                                try {
                                    TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                                } finally {
                                    Trace.endSection()
                                }
                            // The font file is mapped separately from the typeface, because the
                            // metadata reader parses the mapped bytes, not the typeface.
                            val buffer: MappedByteBuffer? = FileMapping.mapFile(loader.context, fontInfo.uri)
                            // A missing mapping or typeface is thrown and reported through
                            // onFailed.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                // This expression is the last value of both try blocks, so the new
                                // CacheStore becomes metadataRepo.
                                CacheStore(typeface, MetadataReader.read(buffer))
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }
                    // The callback is read under the lock on both paths, and cleanUp runs after
                    // both success and failure.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadataRepo)
                    }
                    // cleanUp is called outside the lock, after the callback has been told.
                    loader.cleanUp()
                } catch (failure: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(failure)
                    }
                    loader.cleanUp()
                }
            }

            1 -> QueuedWork.process(payload as QueuedWork)
            2 -> {
                val holder = payload as ValueHolder
                // Holding the queue's lock keeps it from changing while it is written out. Every
                // item is followed by the separator, so items "a" and "b" with "," are stored as
                // "a,b,". commit writes synchronously.
                synchronized(holder.state as ArrayDeque<*>) {
                    // The holder's fields are read as the preferences (owner), the preference key
                    // (key), the separator (value) and the queue (state); an empty queue stores an
                    // empty string under the key.
                    val editor = (holder.owner as SharedPreferences).edit()
                    val key = holder.key as String
                    val builder = StringBuilder()
                    for (item in holder.state as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(holder.value as String)
                    }
                    // commit blocks until the write finishes, and it runs inside the lock, so any
                    // other code that locks the same queue waits for the write.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            3 -> {
                val svc = payload as IntentRequest
                // The log names the intent's action, so the log line shows which request was cut
                // short.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${svc.intent.action} finishing.",
                )
                // Completing with null still ends the waiting task even though processing did not
                // finish.
                svc.completion.setResult(null)
            }

            4 -> {
                val store = payload as CacheStore
                // The store's handle is cast to both ApiClient and ClientConnection, so it must be
                // both; the task gets the store and is queued on that connection.
                val client = store.handle as ApiClient
                val task = CallbackTask(2, store)
                (client as ClientConnection).enqueue(task)
            }

            5 -> {
                // Flags 0 asks for the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
                val view = payload as android.view.View
                (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager)
                    .showSoftInput(view, 0)
            }

            6 -> {
                val ctl = payload as TextInputController
                val hic = ctl.manager
                // The pending task is cleared first, so it is null on every path, including the
                // early return below.
                ctl.pendingTask = null
                val access = ctl.pendingRequests
                val inputView = ctl.view
                val view = inputView

                // Another text editor holds focus: drop the pending requests.
                if (!view.isFocused) {
                    val root = view.rootView
                    // The search starts from the root view, so a text editor anywhere in the
                    // window counts; with no focused view, or a focused view that is not an
                    // editor, the requests are still processed.
                    val focused = root.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        access.clear()
                        return
                    }
                }

                // Take the last explicit show/hide request as current intent.
                var shouldHide: Boolean? = null
                var shouldShow: Boolean? = null
                val requests = access.content
                // Only the first size entries of content are read.
                val n = access.size
                // Ordinals 0 and 1 set both flags to the same value. Ordinals 2 and 3 set only
                // shouldShow, and are ignored once an ordinal 1 request has set shouldHide to
                // false. For example, an ordinal 0 request followed by a 2 or 3 keeps shouldHide
                // true, and shouldShow follows the later request.
                for (it in 0 until n) {
                    val request = requests[it] as InputRequest
                    when (request.ordinal) {
                        0 -> {
                            shouldHide = true
                            shouldShow = shouldHide
                        }

                        1 -> {
                            shouldHide = false
                            shouldShow = shouldHide
                        }

                        2, 3 -> {
                            // For example, an ordinal 1 request followed by an ordinal 2 leaves
                            // shouldHide false and shouldShow false, so the keyboard is hidden and
                            // then restartInput runs; with no requests both stay null and nothing
                            // is called.
                            if (shouldHide != false) shouldShow = request == InputRequest.ShowKeyboard
                        }
                    }
                }
                // The pending requests are consumed here whatever the outcome.
                access.clear()

                // restartInput runs before show/hide when shouldHide is true, and after it when
                // shouldHide is false.
                if (shouldHide == true) {
                    // The input method manager is reached through a Lazy, so it is created on
                    // first use here if it has not been already.
                    val imm = (hic.lazyManager as Lazy<*>).value as InputMethodManager
                    imm.restartInput(hic.view as View)
                }
                // A null shouldShow means no request chose a direction, so neither show nor hide
                // is called.
                if (shouldShow != null) {
                    val controller = (hic.keyboard as KeyboardHolder).controller as KeyboardController
                    if (shouldShow) controller.show() else controller.hide()
                }
                if (shouldHide == false) {
                    val imm = (hic.lazyManager as Lazy<*>).value as InputMethodManager
                    imm.restartInput(hic.view as View)
                }
            }
        }
    }
}
