package app.ui2;

import com.synerel.bombom.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lowered.Material3Lowered;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * One composable lambda class serving many screens; index picks which piece of content invoke
 * renders, and each shared instance fixes one index for its lifetime.
 */
public final class ParentalScreenContent implements Function2 {
	/**
	 * Indices 11 and 18 render nothing, and 29 matches no case, so it falls to the default branch.
	 */
	public static final ParentalScreenContent blankContent = new ParentalScreenContent(11);
	public static final ParentalScreenContent emptyContent = new ParentalScreenContent(18);
	public static final ParentalScreenContent defaultContent = new ParentalScreenContent(29);
	public static final ParentalScreenContent shownHiddenTitle = new ParentalScreenContent(0);
	public static final ParentalScreenContent blockedVideosError = new ParentalScreenContent(1);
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
	 * Chosen once at construction and never changed; invoke switches on it on every call.
	 */
	public final int index;

	public ParentalScreenContent(int index) {
		this.index = index;
	}

	// Each case renders one piece of content; when nothing changed and the composer can skip, it skips to the group end.
	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer;
		Unit result;
		switch(this.index) {
		case 0:
			composer = (Composer)composerArg;
			// The low two bits of the changed mask equal 2 when no argument changed; only then,
			// and only if the composer allows skipping, is rendering skipped.
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// The trailing mask 131070 marks every optional argument after the text as
				// defaulted, so only the string and composer are supplied.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.block_shows_hidden_title, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 1:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.blocked_videos_loading_error, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 2:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Mask 31 leaves all five leading optional arguments at their defaults.
				t0.d5_2.b(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
			}

			result = Unit.INSTANCE;
			return result;
		case 3:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.no_blocked_videos, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
			}

			result = Unit.INSTANCE;
			return result;
		case 4:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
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
		// Renders nothing; only the skip check runs, so this slot stays empty.
		case 11:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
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
		// Same empty slot as index 11.
		case 18:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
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
				ImageVector cancelIcon = cd.d_2.i;
				// Built lazily on first use and kept in a static field; later calls reuse it. Two
				// threads racing here would each build an icon and the last write wins.
				if(cancelIcon == null) {
					// A 24 by 24 viewport, the same as the other icons built here.
					v1.d_2 cancelBuilder = new v1.d_2("Outlined.Cancel", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					int fillType = v1.f0_2.a;
					p1.r0 fill = new p1.r0(p1.s_2.b);
					d5.w_2 cancelPath = new d5.w_2(2);
					cancelPath.l(12.0F, 2.0F);
					cancelPath.f(6.47F, 2.0F, 2.0F, 6.47F, 2.0F, 12.0F);
					cancelPath.n(4.47F, 10.0F, 10.0F, 10.0F);
					cancelPath.n(10.0F, -4.47F, 10.0F, -10.0F);
					cancelPath.m(17.53F, 2.0F, 12.0F, 2.0F);
					cancelPath.e();
					cancelPath.l(12.0F, 20.0F);
					cancelPath.g(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
					cancelPath.n(3.59F, -8.0F, 8.0F, -8.0F);
					cancelPath.n(8.0F, 3.59F, 8.0F, 8.0F);
					cancelPath.n(-3.59F, 8.0F, -8.0F, 8.0F);
					cancelPath.e();
					cancelPath.l(15.59F, 7.0F);
					cancelPath.j(12.0F, 10.59F);
					cancelPath.j(8.41F, 7.0F);
					cancelPath.j(7.0F, 8.41F);
					cancelPath.j(10.59F, 12.0F);
					cancelPath.j(7.0F, 15.59F);
					cancelPath.j(8.41F, 17.0F);
					cancelPath.j(12.0F, 13.41F);
					cancelPath.j(15.59F, 17.0F);
					cancelPath.j(17.0F, 15.59F);
					cancelPath.j(13.41F, 12.0F);
					cancelPath.j(17.0F, 8.41F);
					cancelPath.e();
					v1.d_2.a(cancelBuilder, cancelPath.a, fill, 14336);
					cancelIcon = cancelBuilder.b();
					cd.d_2.i = cancelIcon;
				}

				String description = StringResources_androidKt.stringResource(R.string.parent_pin_delete, composer, 0);
				// The description text is passed so the icon has an accessible label; the arrow
				// icons below pass none.
				t0.h3_2.a(0, 4, ab.b_2.g, null, description, cancelIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 21:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				SupportComponents.drawIconPreview(0, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 22:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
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
				// Unlike the other text cases, this one sets a font size of 17 and a weight, and
				// limits the text to one line; the mask values change to match the arguments
				// supplied.
				Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.youtube_account, composer, 0), null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(17), w2.j_2.j, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122838);
			}

			result = Unit.INSTANCE;
			return result;
		case 27:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				ImageVector backIcon = io.sentry.config.a_2.a;
				// Same lazy static cache as the cancel icon, held in a separate field.
				if(backIcon == null) {
					v1.d_2 backBuilder = new v1.d_2("Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					int fillType = v1.f0_2.a;
					p1.r0 fill = new p1.r0(p1.s_2.b);
					d5.w_2 backPath = new d5.w_2(2);
					backPath.l(20.0F, 11.0F);
					backPath.h(7.83F);
					backPath.k(5.59F, -5.59F);
					backPath.j(12.0F, 4.0F);
					backPath.k(-8.0F, 8.0F);
					backPath.k(8.0F, 8.0F);
					backPath.k(1.41F, -1.41F);
					backPath.j(7.83F, 13.0F);
					backPath.h(20.0F);
					backPath.r(-2.0F);
					backPath.e();
					v1.d_2.a(backBuilder, backPath.a, fill, 14336);
					backIcon = backBuilder.b();
					io.sentry.config.a_2.a = backIcon;
				}

				t0.h3_2.a(48, 12, 0L, null, null, backIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		case 28:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				ImageVector forwardIcon = kd.b_2.d;
				// Same lazy static cache, held in its own field.
				if(forwardIcon == null) {
					v1.d_2 forwardBuilder = new v1.d_2("Filled.ArrowForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					int fillType = v1.f0_2.a;
					p1.r0 fill = new p1.r0(p1.s_2.b);
					d5.w_2 forwardPath = new d5.w_2(2);
					forwardPath.l(12.0F, 4.0F);
					forwardPath.k(-1.41F, 1.41F);
					forwardPath.j(16.17F, 11.0F);
					forwardPath.h(4.0F);
					forwardPath.r(2.0F);
					forwardPath.i(12.17F);
					forwardPath.k(-5.58F, 5.59F);
					forwardPath.j(12.0F, 20.0F);
					forwardPath.k(8.0F, -8.0F);
					forwardPath.e();
					v1.d_2.a(forwardBuilder, forwardPath.a, fill, 14336);
					forwardIcon = forwardBuilder.b();
					kd.b_2.d = forwardIcon;
				}

				t0.h3_2.a(48, 12, 0L, null, null, forwardIcon, composer);
			}

			result = Unit.INSTANCE;
			return result;
		default:
			composer = (Composer)composerArg;
			if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				// Reached for index 29 and any index that matches no case.
				t0.h3_2.a(48, 12, 0L, null, null, n5.a_2.N(), composer);
			}

			result = Unit.INSTANCE;
			return result;
		}
	}
}
