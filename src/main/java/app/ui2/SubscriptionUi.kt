/*
 * Builds the Compose screens for viewing a store subscription and for sharing a report image.
 * SubscriptionContent reads the cached entitlement from PrefsStore and refetches it on each
 * resume. It shows SubscriptionInfo and ManageSection when a subscription exists, or
 * NoSubscriptionContent otherwise; renewalText and statusText turn subscription fields into
 * localized lines that PlanCard reuses. ShareSheet draws three composable slots through
 * scaledContainer, which records each into its own GraphicsLayer. The share buttons then turn a
 * layer into a bitmap, write it to the cache with saveBitmapToCache, and pass its content Uri to
 * shareToStory or shareImage.
 */
@file:JvmName("SubscriptionUi")

package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.synerel.bombom.R
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import app.data.EntitlementSubscription
import app.data.ApiClient
import app.data.PrefsStore
import app.ui.ScreenComponents.TopBarWithBack
import app.theme.Palette.Accent
import app.theme.Palette.cardBorder as CardBorder
import app.ui2.SheetBackgroundColor as SheetBackground
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary

@JvmField
var flag: Boolean = false

/**
 * Shows the subscription screen for the entitlement currently cached in store; api and store are
 * used here only to refetch that entitlement on resume. onClose backs out, and onOpenPaywall is
 * passed through to the no-subscription card.
 */
@Composable
@JvmName("subscriptionScreen")
fun SubscriptionContent(
    api: ApiClient,
    store: PrefsStore,
    onOpenPaywall: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read from the cache during composition. A null entitlement and a null subscription both lead
    // to the no-subscription branch below.
    val subscription = store.entitlementCache.value?.subscription
    // Set when the store page could not be opened, which makes ManageSection draw its hint in bold
    // primary color. Nothing here clears it, and remember keeps it across recompositions but not
    // after the screen leaves composition.
    var manageHintHighlighted by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Refresh the entitlement whenever the screen comes back to the foreground
    DisposableEffect(lifecycleOwner) {
        // Adding an observer to a lifecycle that is already resumed replays the catch-up events.
        // ON_RESUME therefore also fires right after the screen first appears, not only when
        // returning from another activity such as the store page.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Launched in the composition's scope, so a fetch still running when the screen
                // leaves composition is cancelled with it.
                scope.launch { app.data.EntitlementRepository.fetchEntitlement(api, store) }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes and the effect
        // restarts, stops later resumes from launching fetches for a screen that is gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        TopBarWithBack(
            title = stringResource(R.string.subscription_title),
            onBack = onClose,
            modifier = null
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 22.dp)
                .padding(bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            if (subscription != null) {
                SubscriptionInfo(subscription)
                ManageSection(
                    subscription = subscription,
                    highlightHint = manageHintHighlighted,
                    onManage = {
                        val opened = runCatching {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/account/subscriptions")
                                )
                            )
                        }.isSuccess
                        if (!opened) manageHintHighlighted = true
                    }
                )
            } else {
                NoSubscriptionContent(
                    showPlanButton = io.sentry.config.a_2.f0(store.entitlementCache.value),
                    onOpenPaywall = onOpenPaywall
                )
            }
        }
    }
}

@Composable
fun NoSubscriptionContent(showPlanButton: Boolean, onOpenPaywall: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.subscription_none_title),
            color = TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.paywall_headline),
            color = TextPrimary.copy(alpha = 0.7f),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        if (showPlanButton) {
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Accent)
                    .clickable(onClick = onOpenPaywall)
                    .padding(vertical = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.paywall_see_plan),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun SubscriptionInfo(subscription: EntitlementSubscription) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only a productId ending in .yearly counts as yearly. A null id or any other suffix, such
        // as .monthly or .weekly, falls to the monthly label.
        val planName = if (subscription.productId?.endsWith(".yearly") == true)
            stringResource(R.string.subscription_plan_yearly)
        else
            stringResource(R.string.subscription_plan_monthly)

        Text(text = planName, color = TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(
            text = statusText(subscription),
            color = Accent,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Skipped when renewalText returns null, that is, when expiresAt is missing, blank or in
        // neither accepted date form.
        renewalText(subscription)?.let {
            Text(text = it, color = TextPrimary.copy(alpha = 0.7f), fontSize = 15.sp)
        }
        // Compared with false explicitly, so only an explicit false shows the cancellation note.
        if (subscription.autoRenew == false) {
            Text(
                text = stringResource(R.string.subscription_cancelled_note),
                color = TextPrimary.copy(alpha = 0.7f),
                fontSize = 14.sp
            )
        }
        // Matched case-insensitively, so sandbox, Sandbox and SANDBOX all show the sandbox notice.
        if (subscription.environment.equals("sandbox", ignoreCase = true)) {
            Text(
                text = stringResource(R.string.subscription_sandbox_notice),
                color = TextSecondary,
                fontSize = 13.sp
            )
        }
    }
}

@Composable
fun ManageSection(
    subscription: EntitlementSubscription,
    highlightHint: Boolean,
    onManage: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Accent)
                .clickable(onClick = onManage)
                .padding(vertical = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.subscription_manage),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Any store value other than apple, including an unknown one, gets the Google hint text.
        val isApple = subscription.store.equals("apple", ignoreCase = true)
        Text(
            text = if (isApple)
                stringResource(R.string.subscription_manage_hint)
            else
                stringResource(R.string.subscription_manage_hint_google),
            color = if (highlightHint) TextPrimary else TextSecondary,
            fontSize = 13.sp,
            fontWeight = if (highlightHint) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun statusText(subscription: EntitlementSubscription): String {
    val resId = when (subscription.status) {
        "trial" -> R.string.subscription_status_trial
        "grace" -> R.string.subscription_status_grace
        else -> R.string.subscription_status_active
    }
    return stringResource(resId)
}

@Composable
fun renewalText(subscription: EntitlementSubscription): String? {
    val expiry = subscription.expiresAt?.trim()
    // The outer runCatching catches the LocalDateTime parse failing after the offset parse has
    // already failed. Text in neither ISO form therefore yields null rather than an exception.
    val expDate = runCatching {
        val zone = ZoneId.systemDefault()
        val text = expiry.orEmpty()
        // A missing or blank expiry becomes null here, and the elvis below turns that into an
        // early return of null.
        if (text.isEmpty()) {
            null
        } else {
            runCatching {
                // Text carrying an offset, such as a trailing Z or +02:00, is moved to the device
                // zone before the date is taken. An expiry shortly after midnight UTC can
                // therefore show as the previous day in a western zone.
                OffsetDateTime.parse(text).atZoneSameInstant(zone).toLocalDate()
            }.getOrElse {
                // Text without an offset is read as UTC, then converted to the device zone the
                // same way as the offset case.
                LocalDateTime.parse(text).atZone(ZoneId.of("UTC"))
                    .withZoneSameInstant(zone)
                    .toLocalDate()
            }
        }
    }.getOrNull() ?: return null
    // Uses the first locale of the current configuration, so the LONG date style follows the app's
    // configured language.
    val locale = LocalContext.current.resources.configuration.locales.get(0)
    val dateStr = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(locale)
        .format(expDate)
    // Anything but an explicit false is treated as renewing.
    return if (subscription.autoRenew != false)
        stringResource(R.string.subscription_renews_on, dateStr)
    else
        stringResource(R.string.subscription_ends_on, dateStr)
}

@Composable
fun PlanCard(subscription: EntitlementSubscription?, onClick: () -> Unit) {
    val subtitle = if (subscription == null) {
        stringResource(R.string.paywall_see_plan)
    } else {
        renewalText(subscription) ?: statusText(subscription)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .border(1.dp, Accent.copy(alpha = 0.25f), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .heightIn(min = 54.dp)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(Accent.copy(alpha = 0.18f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.CreditCard,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = TextPrimary.copy(alpha = 0.85f)
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = stringResource(R.string.subscription_title),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = subtitle,
                color = TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = TextSecondary
        )
    }
}

@Composable
fun ChoiceRow(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .border(1.dp, CardBorder, RoundedCornerShape(14.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (enabled) TextPrimary else TextSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

// Renders the content with a fixed font scale and records it into the given layer.
@Composable
fun scaledContainer(layer: GraphicsLayer, onClick: () -> Unit, content: @Composable () -> Unit) {
    // Keeps the current pixel density but forces fontScale to 1. Sp text inside therefore renders
    // at the same size whatever the user's font-size setting, so the captured images do not change
    // with it.
    val density = LocalDensity.current.density
    CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
        Box(
            modifier = Modifier
                .clickable(onClick = onClick)
                .drawWithContent {
                    // Each draw pass re-records the content into the layer and then draws that
                    // layer. The on-screen pixels and the bitmap later taken from the layer come
                    // from the same recording; a container that has not drawn yet has nothing
                    // recorded.
                    layer.record { this@drawWithContent.drawContent() }
                    drawLayer(layer)
                }
        ) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareSheet(
    onDismiss: () -> Unit,
    onShared: (String, String) -> Unit,
    onOpenFailed: (String) -> Unit,
    reportId: String,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    extra: @Composable () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contentLayer = rememberGraphicsLayer()
    val footerLayer = rememberGraphicsLayer()
    val extraLayer = rememberGraphicsLayer()
    var previewImage by remember { mutableStateOf<ImageBitmap?>(null) }
    // One busy flag per share button. Each is set before its coroutine starts and cleared when
    // that coroutine ends, so a button cannot be tapped again during its own share while the other
    // buttons stay enabled.
    var sharingInstagram by remember { mutableStateOf(false) }
    var previewRequested by remember { mutableStateOf(false) }
    var sharingFacebook by remember { mutableStateOf(false) }
    var sharingOther by remember { mutableStateOf(false) }
    // True while a preview capture runs. The Instagram and Facebook buttons are disabled during
    // that time.
    var previewLoading by remember { mutableStateOf(false) }
    // previewRequested turns on capture at the first tap on the content. previewVersion grows on
    // every tap, so the effect below reruns even though previewRequested stays true.
    var previewVersion by remember { mutableStateOf(0) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = SheetBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp)
                .padding(bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            scaledContainer(contentLayer, onClick = {
                previewRequested = true
                previewVersion++
            }, content = content)
            // The footer and extra slots take no clicks. They are wrapped only so their drawing is
            // recorded for the Facebook and generic shares.
            scaledContainer(footerLayer, onClick = {}, content = footer)
            scaledContainer(extraLayer, onClick = {}, content = extra)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The icon slot is empty, so each button shows only its label.
                ActionButton("Instagram", !sharingInstagram && !previewLoading, {}) {
                    sharingInstagram = true
                    // The coroutine belongs to the composition scope. If the sheet leaves
                    // composition mid-share, the coroutine is cancelled and the line that resets
                    // the flag does not run.
                    scope.launch {
                        shareToStory(
                            context, contentLayer, "com.instagram.android", "instagram_story",
                            reportId, onShared, onOpenFailed
                        )
                        sharingInstagram = false
                    }
                }
                ActionButton("Facebook", !sharingFacebook && !previewLoading, {}) {
                    sharingFacebook = true
                    scope.launch {
                        shareToStory(
                            context, footerLayer, "com.facebook.katana", "facebook_story",
                            reportId, onShared, onOpenFailed
                        )
                        sharingFacebook = false
                    }
                }
                // Evaluates as (!sharingOther && previewImage == null) || !sharingOther, which is
                // true exactly when sharingOther is false, whatever previewImage holds. Unlike the
                // story buttons, it is not blocked by previewLoading.
                ActionButton("Share", !sharingOther && previewImage == null || !sharingOther, {}) {
                    sharingOther = true
                    scope.launch {
                        // A failed capture and a failed file write both end in onOpenFailed with
                        // other. When the file is written, onShared fires as soon as shareImage
                        // returns, because shareImage swallows a failed start.
                        val bitmap = runCatching { extraLayer.toImageBitmap().asAndroidBitmap() }.getOrNull()
                        val uri = bitmap?.let { saveBitmapToCache(context, it, "report_$reportId.png") }
                        if (uri != null) {
                            shareImage(context, uri, "image/png", null)
                            onShared("other", "insights")
                        } else {
                            onOpenFailed("other")
                        }
                        sharingOther = false
                    }
                }
            }
        }
    }
    // Keyed on both values. The first tap flips previewRequested and every tap bumps
    // previewVersion; each change cancels any running capture and starts a new one. On the initial
    // run previewRequested is false, so nothing is captured.
    LaunchedEffect(previewRequested, previewVersion) {
        if (previewRequested) {
            previewLoading = true
            // A failed capture leaves previewImage null instead of throwing out of the effect.
            previewImage = runCatching { contentLayer.toImageBitmap() }.getOrNull()
            previewLoading = false
        }
    }
}

@Composable
fun ActionButton(
    text: String,
    enabled: Boolean,
    icon: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Text(
            text = text,
            color = TextPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * Writes bitmap as a PNG to cache/share/name and returns a FileProvider content Uri for it, or
 * null if creating the folder, writing the file or resolving the Uri throws. A second call with
 * the same name overwrites the file, so two generic shares of one report reuse report_<id>.png.
 * The authority is the package name plus .fileprovider and must match a declared FileProvider
 * whose paths cover the share folder.
 */
fun saveBitmapToCache(context: Context, bitmap: Bitmap, name: String): Uri? = runCatching {
    val dir = File(context.cacheDir, "share").apply { mkdirs() }
    val file = File(dir, name)
    // PNG is lossless, so the quality argument of 100 has no effect. use closes the stream even
    // when compress throws.
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}.getOrNull()

/**
 * Opens the system chooser for an ACTION_SEND of one stream. The read-grant flag lets the chosen
 * app open the content Uri, and text, when given, goes along as EXTRA_TEXT. A failure to start the
 * chooser is swallowed, so callers get no signal.
 */
fun shareImage(context: Context, uri: Uri, type: String, text: String?) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        this.type = type
        putExtra(Intent.EXTRA_STREAM, uri)
        if (text != null) putExtra(Intent.EXTRA_TEXT, text)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    runCatching { context.startActivity(Intent.createChooser(intent, null)) }
}

suspend fun shareToStory(
    context: Context,
    layer: GraphicsLayer,
    packageName: String,
    target: String,
    fallbackLinkSubtitle: String,
    onShared: (String, String) -> Unit,
    onFailed: (String) -> Unit
) {
    val bitmap = runCatching { layer.toImageBitmap().asAndroidBitmap() }.getOrNull()
    if (bitmap == null) {
        onFailed(target)
        return
    }
    // Instagram and Facebook shares of the same report write the same file name, so each story
    // share overwrites the previous story image.
    val uri = saveBitmapToCache(context, bitmap, "report_story_${fallbackLinkSubtitle}.png")
    if (uri == null) {
        onFailed(target)
        return
    }
    val action = if (packageName == "com.instagram.android") {
        "com.instagram.share.ADD_TO_STORY"
    } else {
        "com.facebook.stories.ADD_TO_STORY"
    }
    val intent = Intent(action).apply {
        setDataAndType(uri, "image/png")
        this.setPackage(packageName)
        putExtra("source_application", "YOUR_FACEBOOK_APP_ID")
        putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Grants read access to the target package directly, in addition to the intent flag, so the
    // story app can open the Uri.
    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // resolveActivity is null when nothing in that package handles the action, for example when
    // the app is not installed. The image then goes to the generic chooser with a link text, and
    // the share is reported as target plus _fallback, for example instagram_story_fallback.
    if (intent.resolveActivity(context.packageManager) != null) {
        val success = runCatching { context.startActivity(intent) }.isSuccess
        if (success) {
            onShared(target, "insights")
        } else {
            onFailed(target)
        }
    } else {
        shareImage(
            context,
            uri,
            "image/png",
            context.getString(R.string.share_link_text_play) +
                "\nhttps://play.google.com/store/apps/details?id=com.example.reports"
        )
        onShared("${target}_fallback", "insights")
    }
}

/** [ShareSheet] in its lowered form, as its restart block (MultiArgDispatch's share kind) calls it. */
fun shareSheet(
    onDismiss: () -> Unit,
    onShared: (String, String) -> Unit,
    onOpenFailed: (String) -> Unit,
    reportId: String,
    content: androidx.compose.runtime.internal.ComposableLambda,
    footer: androidx.compose.runtime.internal.ComposableLambda,
    extra: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // The ComposableLambda arguments are cast to the slot types ShareSheet expects. The wrapper
    // lambda is then called as a plain function of (Composer, Int) with the caller's composer and
    // changed flags.
    @Suppress("UNCHECKED_CAST")
    val sheet: @Composable () -> Unit = {
        ShareSheet(onDismiss, onShared, onOpenFailed, reportId, content as @Composable () -> Unit, footer as @Composable () -> Unit, extra as @Composable () -> Unit)
    }
    @Suppress("UNCHECKED_CAST")
    (sheet as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}

/** [ChoiceRow] in its lowered form, as its restart block (TextActionLambda kind 1) calls it: the changed flags first. */
fun choiceRow(changed: Int, text: String, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, enabled: Boolean) {
    // The same cast-and-invoke as shareSheet: the lambda that captures text, enabled and onClick
    // is called with composer and changed.
    val content: @Composable () -> Unit = { ChoiceRow(text, enabled, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}

/** [NoSubscriptionContent] in its lowered form, as its restart block (IntArgLambda variant 4) calls it: the changed flags first. */
fun noSubscriptionContent(changed: Int, onOpenPaywall: Function0<*>, composer: androidx.compose.runtime.Composer, showPlanButton: Boolean) {
    // onOpenPaywall arrives as Function0<*> and is cast to () -> Unit before use. The call then
    // runs through composer with changed, as in the wrappers above.
    @Suppress("UNCHECKED_CAST")
    val content: @Composable () -> Unit = { NoSubscriptionContent(showPlanButton, onOpenPaywall as () -> Unit) }
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}
