/*
 * Keeps many small composable bodies in one Function2 class, each picked by the index given to its
 * constructor and exposed as a shared static instance. When Compose invokes an instance with a
 * Composer and a boxed changed mask, the switch on index chooses the body. Most bodies show one
 * localized string resource through Material3Lowered.Text; some call routines in t0, several of
 * them with a Material icon; two draw SupportComponents graphics; and indexes 11 and 18 draw
 * nothing. Every body runs the same skip test first, and every call returns Unit.
 */
package app.ui2;

import com.synerel.bombom.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lowered.Material3Lowered;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ParentalScreenContent implements Function2 {
	/**
	 * These are declared first. Indexes 11 and 18 lead to bodies that draw nothing. Index 29 has
	 * no case of its own, so defaultContent falls to the default branch and shows the filled
	 * refresh icon.
	 */
	public static final ParentalScreenContent blankContent = new ParentalScreenContent(11);
	public static final ParentalScreenContent emptyContent = new ParentalScreenContent(18);
	public static final ParentalScreenContent defaultContent = new ParentalScreenContent(29);
	/**
	 * Index 0 is also wrapped by ComposableLambdas.shownHiddenLambda.
	 */
	public static final ParentalScreenContent shownHiddenTitle = new ParentalScreenContent(0);
	public static final ParentalScreenContent blockedVideosError = new ParentalScreenContent(1);
	/**
	 * Indexes 2, 4 and 24 (this instance, loadingSpinnerAlt and loadingSpinnerThird) are distinct
	 * objects that make the identical t0.d5_2.b call.
	 */
	public static final ParentalScreenContent loadingSpinner = new ParentalScreenContent(2);
	public static final ParentalScreenContent noBlockedVideos = new ParentalScreenContent(3);
	public static final ParentalScreenContent loadingSpinnerAlt = new ParentalScreenContent(4);
	public static final ParentalScreenContent notificationsEmpty = new ParentalScreenContent(5);
	public static final ParentalScreenContent parentPinIncorrect = new ParentalScreenContent(6);
	public static final ParentalScreenContent signOutConfirmTitle = new ParentalScreenContent(7);
	public static final ParentalScreenContent signOutConfirmMessage = new ParentalScreenContent(8);
	public static final ParentalScreenContent appDataDeletionTitle = new ParentalScreenContent(9);
	public static final ParentalScreenContent accountDeletionTitle = new ParentalScreenContent(10);
	public static final ParentalScreenContent pushPromptTitle = new ParentalScreenContent(12);
	public static final ParentalScreenContent foundingLinkAccountTitle = new ParentalScreenContent(13);
	public static final ParentalScreenContent foundingLinkAccountMessage = new ParentalScreenContent(14);
	public static final ParentalScreenContent parentPinRecoveryTitle = new ParentalScreenContent(15);
	public static final ParentalScreenContent parentPinRecoveryMessage = new ParentalScreenContent(16);
	public static final ParentalScreenContent deleteProfileConfirmTitle = new ParentalScreenContent(17);
	public static final ParentalScreenContent screenTimeGrantTitle = new ParentalScreenContent(19);
	/**
	 * Unlike the other icon bodies, index 20 also reads a string resource and a theme color.
	 */
	public static final ParentalScreenContent parentPinDeleteIcon = new ParentalScreenContent(20);
	public static final ParentalScreenContent iconPreviewContent = new ParentalScreenContent(21);
	public static final ParentalScreenContent emailIconContent = new ParentalScreenContent(22);
	public static final ParentalScreenContent watchHistoryLoadingError = new ParentalScreenContent(23);
	public static final ParentalScreenContent loadingSpinnerThird = new ParentalScreenContent(24);
	public static final ParentalScreenContent noWatchHistory = new ParentalScreenContent(25);
	public static final ParentalScreenContent youtubeAccount = new ParentalScreenContent(26);
	public static final ParentalScreenContent arrowBackIcon = new ParentalScreenContent(27);
	public static final ParentalScreenContent arrowForwardIcon = new ParentalScreenContent(28);
	/**
	 * Fixed at construction, so a given instance always runs the same body in invoke.
	 */
	public final int index;

	/**
	 * Any int is accepted. Values outside 0 to 28 all reach the default refresh-icon body.
	 */
	public ParentalScreenContent(int index) {
		this.index = index;
	}

	// Each case renders one piece of content; when nothing changed and the composer can skip, it skips to the group end.
	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer;
		Unit result;
		// Each case returns from inside itself, so no case falls through into the next one.
		switch(this.index) {
		case 0:
			composer = (Composer)composerArg;
			// Worked example: changed = 6 gives 6 & 3 = 2, so the group is skipped when
			// getSkipping() is true. Changed = 1 gives 1, so the text is emitted even if the
			// composer could skip.
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				// Skipping to the group end, rather than just emitting nothing, lets the composer
				// keep the nodes this group emitted last time.
				composer.skipToGroupEnd();
			} else {
				// Only the string and the composer carry data here; every other argument is null,
				// zero or false. stringResource reads the id through the composer at composition
				// time, so one static instance serves every locale.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.block_shows_hidden_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 1:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Index 1 differs from index 0 only in the resource id; the skip test and the Text
				// arguments are identical.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.blocked_videos_loading_error, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 2:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// No string or icon is passed, only constants and the composer, so this call is
				// the same for every index that reaches it.
				t0.d5_2.b(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
			}

			result = Unit.INSTANCE;
			return result;
		case 3:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Most text bodies repeat this shape. A new one needs the skip test as well, or it
				// would re-run on every recomposition even when the composer could skip.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.no_blocked_videos, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 4:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Index 4 makes exactly the call made for index 2.
				t0.d5_2.b(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
			}

			result = Unit.INSTANCE;
			return result;
		case 5:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.notifications_empty, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 6:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// The body reads no state beyond the string resource, so index 6 always shows the
				// same incorrect-PIN text whatever PIN was entered.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.parent_pin_incorrect, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 7:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.sign_out_confirm_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 8:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.sign_out_confirm_message, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 9:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.app_data_deletion_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 10:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.account_deletion_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 11:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				// There is no else branch, so index 11 emits nothing in both paths; only whether
				// the group is skipped differs.
				composer.skipToGroupEnd();
			}

			result = Unit.INSTANCE;
			return result;
		case 12:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.push_prompt_card_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 13:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.founding_link_account_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 14:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.founding_link_account_message, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 15:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.parent_pin_recovery_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 16:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// The body takes no input, so index 16 always shows this one recovery message,
				// never a different variant.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.parent_pin_recovery_message_screen_lock, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 17:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.delete_profile_confirm_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 18:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				// Index 18 has the same empty body as index 11, under its own index and instance.
				composer.skipToGroupEnd();
			}

			result = Unit.INSTANCE;
			return result;
		case 19:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.screen_time_grant_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 20:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// The icon is built once and cached.
				ImageVector cancelIcon = androidx.compose.material.icons.outlined.CancelKt.getCancel(androidx.compose.material.icons.Icons.Outlined.INSTANCE);

				// The localized parent_pin_delete string goes to t0.h3_2.a together with
				// AppColors.textSecondary and the cancel icon. This is the only icon case that
				// passes a string or a color; the arrow and refresh cases pass null and 0L there.
				String description = StringResources_androidKt.stringResource(R.string.parent_pin_delete, composer, 0);
				t0.h3_2.a(0, 4, app.theme.AppColors.textSecondary, null, description, cancelIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 21:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Passes 0 as the changed flags rather than forwarding changedArg, so
				// drawIconPreview gets no change information from this caller.
				SupportComponents.drawIconPreview(0, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 22:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Index 22 follows the same pattern as index 21, with drawEmailIcon and 0 changed
				// flags.
				SupportComponents.drawEmailIcon(0, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 23:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.watch_history_loading_error, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 24:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// This third copy of the t0.d5_2.b call serves index 24, with no difference from
				// indexes 2 and 4.
				t0.d5_2.b(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
			}

			result = Unit.INSTANCE;
			return result;
		case 25:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.no_watch_history, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 26:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// This is the only Text call with non-default arguments. It passes a 17 sp size,
				// w2.j_2.j, a 1 among the later arguments, and masks other than the 0, 0 and
				// 131070 that every other text body uses.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.youtube_account, composer, 0), null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(17), w2.j_2.j, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122838);
			}

			result = Unit.INSTANCE;
			return result;
		case 27:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Indexes 27, 28 and the default branch pass the same constants 48 and 12 to
				// t0.h3_2.a and differ only in the filled icon: back, forward or refresh.
				ImageVector backIcon = androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.Filled.INSTANCE);

				t0.h3_2.a(48, 12, 0L, null, null, backIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 28:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				ImageVector forwardIcon = androidx.compose.material.icons.filled.ArrowForwardKt.getArrowForward(androidx.compose.material.icons.Icons.Filled.INSTANCE);

				t0.h3_2.a(48, 12, 0L, null, null, forwardIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		default:
			// Reached by index 29 (defaultContent) and by any index that has no case.
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				t0.h3_2.a(48, 12, 0L, null, null, androidx.compose.material.icons.filled.RefreshKt.getRefresh(androidx.compose.material.icons.Icons.Filled.INSTANCE), composer);
			}

			result = Unit.INSTANCE;
			return result;
		}
	}
}
