/*
 * Builds the share sheet's contents as one scrollable column. The column holds a title, a preview
 * area, a row of two destination options, a column of three export buttons and three layered icon
 * slots. Every action object is kept in the composer between passes. It is rebuilt only when one
 * of the inputs it compares has changed or when the stored value is still the `empty` marker. Each
 * layout node is set up in the same order: open, apply the measure policy, apply the locals, apply
 * the hash if needed, then apply the modifier. It is closed again in the reverse order of opening.
 */
package app.insights

import w0.*
import android.content.Context
import android.graphics.Bitmap
import app.ui.compose.u1_2
import app.ui.compose.w1_2
import com.google.android.gms.internal.play_billing.j2
import com.synerel.bombom.R
import app.insights.ShareWidgets
import app.cast2.ActionTask as ExportAction
import f2.j0_2
import app.actions.HomeSection as ShareAction
import app.ui2.SetStateAction as StateAction
import t0.b7_2
import t0.d5_2
import app.theme.Palette
import w0.g1_2
import w0.r0
import w0.v0_2

/**
 * The `v0_2` state holders are read on each pass and are handed on to the actions they drive, so
 * those actions see later changes without being rebuilt.
 */
internal class ShareSheetContent(
    private val shareIcon: s1.c_2,
    private val photosIcon: s1.c_2,
    private val pdfIcon: s1.c_2,
    private val previewBitmap: v0_2<Bitmap?>,
    private val shareFailed: v0_2<Boolean>,
    private val retryState: v0_2<Boolean>,
    private val coroutineScope: dc.x_2,
    private val context: Context,
    private val reportTitle: String,
    private val onShareClick: sb.e_2,
    private val onShareResult: sb.c_2,
    private val storiesEnabled: v0_2<Boolean>,
    private val savedToPhotos: v0_2<Boolean>,
    private val pdfEnabled: v0_2<Boolean>,
    private val moreOptionsState: v0_2<Boolean>,
    private val footerContent: e1.f_2,
    private val secondaryContent: e1.f_2,
    private val tertiaryContent: e1.f_2
) : (c0.a0_2, w0.n_2, Int) -> Unit {

    /**
     * Runs one composition pass for the sheet inside the caller's column scope.
     */
    override fun invoke(columnScope: c0.a0_2, composer: w0.n_2, changed: Int) {
        // Skips only when bit 0x10 of `changed` is set and bit 0x01 is clear, and `B()` agrees.
        // For example, 0x10 gives 16 and may skip, while 0x11 gives 0x11 and always composes.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.skipToGroupEnd()
        } else {
            // `base` is the starting point for every modifier chain below, so no sizing is carried
            // over from one node to the next.
            val base = i1.o_2.e
            val scrollModifier = d8.g_2.M(
                androidx.compose.foundation.layout.c_2.e(base, 1.0f),
                d8.g_2.K(composer),
                true
            )
            // The same 20f feeds both padding calls in `contentModifier`, so the two stay equal.
            val padding = 20f
            val contentModifier = androidx.compose.foundation.layout.a_2.p(
                c0.c_2.m(androidx.compose.foundation.layout.a_2.n(scrollModifier, padding, 0.0f, 2)),
                0.0f, 0.0f, 0.0f, padding, 7
            )
            val horizontalAlignment = i1.c_2.r
            // Gives 14f spacing between the sheet's top-level children.
            val columnPolicy = c0.x_2.a(c0.j_2.g(14f), horizontalAlignment, composer, 54)
            val columnHash = composer.P
            val columnLocals: g1_2 = composer.m()
            val columnModifier = i1.a_2.c(contentModifier, composer)
            // `constructor` and the `set*` values fetched here are reused by the box, the row and
            // the actions column, so each node is set up the same way.
            val constructor = h2.j_2.b
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = h2.j_2.f
            w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
            val setLocals = h2.j_2.e
            w0.b_2.D(columnLocals, setLocals, composer)
            val setHash = h2.j_2.g
            // The hash is written only on the `O` path or when the stored value differs from
            // `columnHash`, so an unchanged hash is left alone.
            if (composer.O || composer.L() != columnHash) {
                w0.b_2.u(columnHash, composer, columnHash, setHash)
            }
            val setModifier = h2.j_2.d
            w0.b_2.D(columnModifier, setModifier, composer)

            // Title at size 17. The trailing integers are passed through to `b7_2.b` unchanged.
            b7_2.b(
                n5.a_2.S(R.string.report_share, composer), null, Palette.title.value.toLong(), k7.e_2.D(17), w2.j_2.j, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026
            )

            // Reads the preview once to choose among three branches: image, failure with retry, or
            // loading. A present bitmap wins even when `shareFailed` is also true.
            val currentPreviewBitmap = previewBitmap.getValue()
            val empty: r0 = w0.k.a
            if (currentPreviewBitmap != null) {
                composer.X(-374843495)
                composer.X(-1397563599)
                // Wraps the Bitmap again only when the Bitmap argument differs or nothing is
                // stored yet, so the same Bitmap is not wrapped anew on every pass.
                val bitmapChanged = composer.g(currentPreviewBitmap)
                var imageBitmap = composer.L()
                if (bitmapChanged || imageBitmap === empty) {
                    imageBitmap = p1.e_2(currentPreviewBitmap)
                    composer.i0(imageBitmap)
                }
                composer.p(false)
                j2.b(
                    imageBitmap as p1.e_2,
                    d8.g_2.o(androidx.compose.foundation.layout.c_2.i(base, 0.0f, 300f, 1), j0.e_2.b(18f)),
                    composer, 48, 248
                )
                composer.p(false)
            } else if (shareFailed.getValue()) {
                composer.X(-374503084)
                b7_2.b(
                    n5.a_2.S(R.string.share_action_failed, composer), null, Palette.muted.value.toLong(), 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                )
                val retryLabel = n5.a_2.S(R.string.try_again, composer)
                composer.X(-1397548903)
                // `retryState` is not compared, so the retry action is built once and then reused
                // for as long as the sheet stays composed.
                var retryAction = composer.L()
                if (retryAction === empty) {
                    retryAction = StateAction(retryState, 10)
                    composer.i0(retryAction)
                }
                composer.p(false)
                // The retry button is always enabled.
                ShareWidgets.actionButton(432, retryLabel, retryAction as sb.a_2, composer, true)
                composer.p(false)
            } else {
                // Loading placeholder while the preview is being rendered
                composer.X(-374299817)
                // Loading box with a fixed height of 300f.
                val boxModifier = androidx.compose.foundation.layout.c_2.g(base, 300f)
                val boxPolicy: j0_2 = c0.q_2.d(i1.c_2.i, false)
                val boxHash = composer.P
                val boxLocals: g1_2 = composer.m()
                val boxMaterialized = i1.a_2.c(boxModifier, composer)
                composer.b0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.l0()
                }
                w0.b_2.D(boxPolicy, setMeasurePolicy, composer)
                w0.b_2.D(boxLocals, setLocals, composer)
                if (composer.O || composer.L() != boxHash) {
                    w0.b_2.u(boxHash, composer, boxHash, setHash)
                }
                w0.b_2.D(boxMaterialized, setModifier, composer)
                d5_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                // Closes the box node, then the group opened for this branch. Reversing or
                // dropping either call would leave the branch's start and end calls unbalanced.
                composer.p(true)
                composer.p(false)
            }

            // Row of share destinations
            val rowArrangement = c0.j_2.h(28f)
            // The destinations row spans the full width, with 28f between options.
            val rowModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
            val rowPolicy: w1_2 = u1_2.a(rowArrangement, i1.c_2.n, composer, 6)
            val rowHash = composer.P
            val rowLocals: g1_2 = composer.m()
            val rowMaterialized = i1.a_2.c(rowModifier, composer)
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            w0.b_2.D(rowPolicy, setMeasurePolicy, composer)
            w0.b_2.D(rowLocals, setLocals, composer)
            if (composer.O || composer.L() != rowHash) {
                w0.b_2.u(rowHash, composer, rowHash, setHash)
            }
            w0.b_2.D(rowMaterialized, setModifier, composer)

            val firstLabel = n5.a_2.S(R.string.share_dest_stories, composer)
            val firstSelected = storiesEnabled.getValue()
            val firstIcon = ShareSheetSingletons.firstDestinationIcon
            composer.X(-2114392309)
            // Uses the non-short-circuit `or`, so every comparison runs on each pass whatever the
            // earlier results. This keeps the sequence of compared values fixed.
            val firstChanged = composer.i(coroutineScope) or composer.i(context) or composer.i(photosIcon) or
                composer.g(reportTitle) or composer.g(onShareClick) or composer.g(onShareResult)
            var firstAction = composer.L()
            if (firstChanged || firstAction === empty) {
                // The two destination actions differ only in their final argument, 0 here and 1
                // below.
                firstAction = StoryShareAction(
                    coroutineScope, context, photosIcon, reportTitle, onShareClick, onShareResult, 0
                )
                composer.i0(firstAction)
            }
            composer.p(false)
            ShareWidgets.destinationOption(firstLabel, firstSelected, firstIcon, firstAction as sb.a_2, composer, 384)

            val secondLabel = n5.a_2.S(R.string.share_dest_stories, composer)
            // Both options read `storiesEnabled`, so they always show the same selected state.
            val secondSelected = storiesEnabled.getValue()
            val secondIcon = ShareSheetSingletons.secondDestinationIcon
            composer.X(-2114375831)
            val secondChanged = composer.i(coroutineScope) or composer.i(context) or composer.i(photosIcon) or
                composer.g(reportTitle) or composer.g(onShareClick) or composer.g(onShareResult)
            var secondAction = composer.L()
            if (secondChanged || secondAction === empty) {
                secondAction = StoryShareAction(
                    coroutineScope, context, photosIcon, reportTitle, onShareClick, onShareResult, 1
                )
                composer.i0(secondAction)
            }
            composer.p(false)
            ShareWidgets.destinationOption(secondLabel, secondSelected, secondIcon, secondAction as sb.a_2, composer, 384)
            // Closes the destinations row.
            composer.p(true)

            // Column of export actions
            val actionsPolicy = c0.x_2.a(c0.j_2.g(10f), i1.c_2.q, composer, 6)
            val actionsHash = composer.P
            val actionsLocals: g1_2 = composer.m()
            val actionsMaterialized = i1.a_2.c(base, composer)
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            w0.b_2.D(actionsPolicy, setMeasurePolicy, composer)
            w0.b_2.D(actionsLocals, setLocals, composer)
            if (composer.O || composer.L() != actionsHash) {
                w0.b_2.u(actionsHash, composer, actionsHash, setHash)
            }
            w0.b_2.D(actionsMaterialized, setModifier, composer)

            // The label switches once `savedToPhotos` becomes true.
            val saveImageLabel = n5.a_2.S(
                if (savedToPhotos.getValue()) R.string.share_saved_to_photos else R.string.share_save_image,
                composer
            )
            // Enabled only when a preview exists and it has not been saved yet. For example, with
            // a bitmap present and `savedToPhotos` true, the button shows the saved label and is
            // disabled.
            val canSaveImage = previewBitmap.getValue() != null && !savedToPhotos.getValue()
            composer.X(-2114353709)
            // `previewBitmap` and `savedToPhotos` are not compared because the action receives the
            // state holders themselves and reads them when it runs.
            val saveImageChanged = composer.i(context) or composer.g(reportTitle) or composer.g(onShareClick)
            var saveImageAction = composer.L()
            if (saveImageChanged || saveImageAction === empty) {
                saveImageAction = ExportAction(previewBitmap, context, reportTitle, onShareClick, savedToPhotos, 8)
                composer.i0(saveImageAction)
            }
            composer.p(false)
            ShareWidgets.actionButton(0, saveImageLabel, saveImageAction as sb.a_2, composer, canSaveImage)

            val savePdfLabel = n5.a_2.S(R.string.share_save_pdf, composer)
            // Enablement comes directly from `pdfEnabled` and does not depend on the preview.
            val pdfReady = pdfEnabled.getValue()
            composer.X(-2114338890)
            val savePdfChanged = composer.i(coroutineScope) or composer.i(pdfIcon) or composer.i(context) or
                composer.g(reportTitle) or composer.g(onShareClick)
            var savePdfAction = composer.L()
            if (savePdfChanged || savePdfAction === empty) {
                // Takes `coroutineScope` and `pdfIcon`, which the image action does not, and so
                // compares them.
                savePdfAction = ExportAction(coroutineScope, context, reportTitle, pdfIcon, onShareClick, 9)
                composer.i0(savePdfAction)
            }
            composer.p(false)
            ShareWidgets.actionButton(0, savePdfLabel, savePdfAction as sb.a_2, composer, pdfReady)

            val moreOptionsLabel = n5.a_2.S(R.string.share_more_options, composer)
            // More options is disabled until a preview bitmap exists.
            val hasPreview = previewBitmap.getValue() != null
            composer.X(-2114315691)
            val moreOptionsChanged = composer.i(context) or composer.g(onShareClick)
            var moreOptionsAction = composer.L()
            if (moreOptionsChanged || moreOptionsAction === empty) {
                moreOptionsAction = ShareAction(previewBitmap, context, onShareClick, 19)
                composer.i0(moreOptionsAction)
            }
            composer.p(false)
            ShareWidgets.actionButton(0, moreOptionsLabel, moreOptionsAction as sb.a_2, composer, hasPreview)

            // Fetched through one helper call with its own key. Like the other state actions, it
            // is built only when the result is the `empty` marker.
            var footerAction = u0.h0_2.e(-1397433763, composer, true)
            if (footerAction === empty) {
                footerAction = StateAction(moreOptionsState, 11)
                composer.i0(footerAction)
            }
            composer.p(false)
            // The three slots wrap their content with indices 1, 2 and 0, each under its own fixed
            // key.
            val footer = e1.m_2.d(-41739185, SlotContent(footerContent, 1), composer)
            // Pairs `shareIcon` with the action built on `moreOptionsState`.
            ShareWidgets.layerContent(shareIcon, footerAction as sb.a_2, footer, composer, 432)

            composer.X(-1397430757)
            var secondaryAction = composer.L()
            if (secondaryAction === empty) {
                // Pairs `photosIcon` with an action on `storiesEnabled`, the same state that
                // drives both destination options' selection.
                secondaryAction = StateAction(storiesEnabled, 12)
                composer.i0(secondaryAction)
            }
            composer.p(false)
            ShareWidgets.layerContent(
                photosIcon, secondaryAction as sb.a_2,
                e1.m_2.d(-1674671368, SlotContent(secondaryContent, 2), composer), composer, 432
            )

            composer.X(-1397427943)
            var tertiaryAction = composer.L()
            if (tertiaryAction === empty) {
                // Pairs `pdfIcon` with an action on `pdfEnabled`, the same state that enables the
                // save-PDF button.
                tertiaryAction = StateAction(pdfEnabled, 13)
                composer.i0(tertiaryAction)
            }
            composer.p(false)
            ShareWidgets.layerContent(
                pdfIcon, tertiaryAction as sb.a_2,
                e1.m_2.d(-667990121, SlotContent(tertiaryContent, 0), composer), composer, 432
            )
            // Closes the export-actions column node.
            composer.p(true)
            // Closes the outer column opened at the start of this pass.
            composer.p(true)
        }
        return db.d0_2.a
    }
}
