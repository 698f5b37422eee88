/*
 * Lays out a page screen: a header that hides while the keyboard is up, then a box that stacks an
 * embedded web view, a progress spinner, a notice and a confirm dialog. The caller owns most of
 * the MutableState passed in. The web view factory gets much of that state so page callbacks can
 * write titles, progress, errors, retries and the dialog flag, and this composable redraws from
 * those writes. The web view exists only while pullState is true.
 */
package app.ui2

import android.os.Handler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.data.EventTracker

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PageContent(
    padding: PaddingValues,
    loading: Boolean,
    reloadTrigger: MutableState<Boolean?>,
    state: PageState,
    actions: EventTracker,
    url: String,
    visitedPages: MutableSet<String>,
    handler: Handler,
    hasDialog: MutableState<Boolean>,
    onBack: () -> Unit,
    pageTitle: MutableState<String?>,
    pageSubtitle: MutableState<String?>,
    tag: String,
    pageLoadTimeoutMs: Long,
    pageSlow: MutableState<Boolean>,
    pageError: MutableState<String?>,
    retryCount: MutableState<Int>,
    coins: MutableState<Int>,
    jsAlert: MutableState<Boolean>,
    customView: MutableState<Boolean>,
    loadProgress: MutableState<Boolean>,
) {
    // Local flags that, together with loading, decide whether the web view stays in composition;
    // both reset if this composable leaves composition.
    val completed = remember { mutableStateOf(false) }
    val reported = remember { mutableStateOf(false) }

    // Runs once after the first composition, so on that first frame pullState equals loading
    // alone; with loading false there is no web view for one frame, then reported becomes true
    // and, with completed false, the view appears.
    LaunchedEffect(Unit) {
        reported.value = true
    }

    // The page view is kept while loading, or once reported until it is completed.
    val pullState = loading || (!completed.value && reported.value)
    // Restarts whenever pullState flips; when it turns false, completed is cleared so a later
    // report can show the view again.
    LaunchedEffect(pullState) {
        if (!pullState) completed.value = false
    }

    // consumeWindowInsets marks the outer padding as used, so imePadding adds only the keyboard
    // height beyond it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .consumeWindowInsets(padding)
            .imePadding(),
    ) {
        if (!WindowInsets.isImeVisible) {
            // Passes true when the trigger is null or false, and false only when it is true.
            PageHeader(reloadTrigger.value != true)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            if (pullState) {
                // The factory runs once each time this enters composition; onRelease destroys the
                // web view when pullState turns false, so a later true builds a fresh one.
                AndroidView(
                    factory = { context ->
                        createPageWebView(
                            context,
                            pageTitle,
                            pageSubtitle,
                            state,
                            actions,
                            url,
                            tag,
                            pageLoadTimeoutMs,
                            loadProgress,
                            pageSlow,
                            pageError,
                            retryCount,
                            visitedPages,
                            hasDialog,
                            handler,
                            coins,
                        )
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { it.destroy() },
                )
            }

            if (loadProgress.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 12.dp)
                        .size(28.dp),
                    strokeWidth = 3.dp,
                )
            }

            if (jsAlert.value) {
                PageNotice(customView.value)
            }

            // The first lambda closes the dialog and records the confirm with the coin count at
            // click time; onBack is passed through unchanged.
            if (hasDialog.value) {
                ConfirmDialog(
                    {
                        hasDialog.value = false
                        actions.trackConfirm(url, tag, coins.value)
                    },
                    onBack,
                )
            }
        }
    }
}
