/*
 * Supplies the content of one lazy list item as a composable function object that holds every
 * value it needs as a field. Each invocation either skips or builds two content lambdas, one for
 * the title section and one for the subtitle section. Each lambda is cached in its own replaceable
 * group, so it survives recompositions until one of its compared inputs changes. Both lambdas then
 * go to combine, together with the measured width and the presence flags. The two groups run in
 * the same fixed order on every invocation that does not skip, which keeps the remembered slots
 * lined up.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.ui.compose.StateCell

/**
 * Lazy list item showing the title and subtitle sections of the video info,
 * offset by the measured width and with remembered section content.
 */
@OptIn(ComposeCompilerApi::class)
class LazyWebItemContent(
    private val density: Density,
    private val titleText: String?,
    private val subtitleText: String?,
    private val itemStore: PrefsStore,
    private val navigator: EventTracker,
    private val itemKey: Any,
    private val styleConfig: Source2,
    private val settingsState: CastSessionManager2,
    private val colorIds: IntArray,
    private val browserScope: Video,
    private val urlList: Array<String>,
    private val onClick: StateCell,
    private val context: Context,
    private val label: String?,
    private val hostList: Array<String>,
    private val layoutSpec: Settings2,
    private val visibleIds: Set<String>,
    private val sizeState: MutableState<IntSize>,
    private val onLongClick: StateCell,
    private val indexState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
    private val hoverState: MutableState<Boolean>,
    private val onRetry: StateCell,
    private val tag: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        // When the change flags show that nothing relevant changed and the composer allows
        // skipping, the whole item is skipped and its previous output stays in place.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        // The width of the measured size in pixels is converted to dp here, so a width of 300 px
        // at density 2 gives 150 dp.
        val topSpace = with(density) { sizeState.value.width.toDp() }
        val hasTitle = (titleText != null)
        val hasSubtitle = (subtitleText != null)

        p2.startReplaceGroup(2145759594)
        // The title lambda is rebuilt only when the title text or one of the listed captures
        // differs. Text, label and onClick are compared by equality and the rest by identity.
        // onLongClick, indexState, selectedState and hoverState are passed in but not compared, so
        // a new holder alone reuses the cached lambda.
        val titleChanged = (p2.changed(titleText) or p2.changedInstance(itemStore) or
            p2.changedInstance(navigator) or p2.changedInstance(itemKey) or
            p2.changedInstance(styleConfig) or p2.changedInstance(settingsState) or
            p2.changedInstance(colorIds) or p2.changedInstance(browserScope) or
            p2.changedInstance(urlList) or p2.changed(onClick) or
            p2.changedInstance(context) or p2.changed(label) or
            p2.changedInstance(hostList))
        var rememberedTitle = p2.rememberedValue()
        // Composer.Empty marks a slot that has never been filled, so the first composition always
        // builds the lambda.
        if (titleChanged || rememberedTitle === Composer.Empty) {
            rememberedTitle = LazyWebItemRow(
                titleText,
                onLongClick,
                styleConfig,
                hostList,
                settingsState,
                colorIds,
                browserScope,
                urlList,
                onClick,
                context,
                itemStore,
                navigator,
                label,
                indexState,
                selectedState,
                hoverState,
                itemKey,
            )
            p2.updateRememberedValue(rememberedTitle)
        }
        // The cached value is cast back to a no-argument function, which relies on LazyWebItemRow
        // being such a function since it is the only value this slot receives.
        val titleContent = rememberedTitle as () -> Unit
        p2.endReplaceGroup()

        p2.startReplaceGroup(2145761638)
        // The subtitle check adds layoutSpec and visibleIds to the title's inputs. onRetry and tag
        // reach the subtitle but, like the state holders, do not trigger a rebuild.
        val subtitleChanged = (p2.changed(subtitleText) or p2.changedInstance(itemStore) or
            p2.changedInstance(navigator) or p2.changedInstance(itemKey) or
            p2.changedInstance(styleConfig) or p2.changed(onClick) or
            p2.changedInstance(layoutSpec) or p2.changedInstance(visibleIds) or
            p2.changedInstance(settingsState) or p2.changedInstance(colorIds) or
            p2.changedInstance(browserScope) or p2.changedInstance(urlList) or
            p2.changedInstance(context) or p2.changed(label) or
            p2.changedInstance(hostList))
        var rememberedSubtitle = p2.rememberedValue()
        if (subtitleChanged || rememberedSubtitle === Composer.Empty) {
            val subtitleRow = LazyWebItemSubtitle(
                subtitleText,
                onLongClick,
                hostList,
                styleConfig,
                indexState,
                onClick,
                onRetry,
                tag,
                layoutSpec,
                visibleIds,
                settingsState,
                colorIds,
                browserScope,
                urlList,
                context,
                itemStore,
                navigator,
                label,
                selectedState,
                hoverState,
                itemKey,
            )
            p2.updateRememberedValue(subtitleRow)
            rememberedSubtitle = subtitleRow
        }
        val subtitleContent = rememberedSubtitle as () -> Unit
        p2.endReplaceGroup()

        // combine receives the width, a flag for each text saying whether it was non-null, both
        // cached lambdas and a 45 dp top padding. A null title or subtitle still produces a lambda
        // here.
        combine(
            topSpace,
            hasTitle,
            hasSubtitle,
            titleContent,
            subtitleContent,
            Modifier.padding(top = 45.dp),
            p2,
            196608,
        )
    }
}
