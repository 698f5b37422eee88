/*
 * Builds the screen for adding or editing a child profile and the helpers that store and upload
 * it. editProfileScreen reads the profile being edited from AppRepository once, keeps every field
 * in Compose state, and passes that state to the avatar picker, the age card and the language
 * dialog. For an existing profile, a photo or language change is saved at once through
 * saveProfile, which writes the active profile's preferences and then runs submitProfile in the
 * background. The Done button awaits submitProfile directly and closes only if the upload
 * succeeds. resolvedLanguages turns the selection into the stored list.
 */
@file:JvmName("ProfileScreens")

package app.ui2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette as AppColors
import com.synerel.bombom.R
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data.ApiClient
import app.data.CreateProfileRequest
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProfileModel
import app.ui.LanguageSupport
import app.ui.ScreenComponents
import app.ui2.ProfileEditSession as AppRepository

/**
 * Used for the save-error text and for the delete icon's tint.
 */
val ErrorRed = Color(0xFFE8453C)

// ─── Row building blocks ──────────────────────────────────────────────────

@Composable
@JvmName("showLabeledValue")
fun SettingRow(title: String, subtitle: String, onClick: () -> Unit) {
    // SpaceBetween keeps the title at the start and the subtitle at the end; maxLines = 1 stops a
    // long subtitle from wrapping under the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = AppColors.TextPrimary, fontSize = 16.sp)
        Text(
            text = subtitle,
            modifier = Modifier.padding(start = 12.dp),
            color = AppColors.TextSecondary,
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}

@Composable
fun ListDivider() {
    // The 16.dp start inset matches SettingRow's horizontal padding, so the line starts under the
    // row text and not at the card edge.
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        color = AppColors.TextPrimary.copy(alpha = 0.08f)
    )
}

// ─── Edit Profile screen ──────────────────────────────────────────────────

@Composable
fun editProfileScreen(
    api: ApiClient,
    prefs: PrefsStore,
    tracker: EventTracker,
    onClose: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Both session values are read only on first composition, so later changes to AppRepository do
    // not reach an open screen; a null pendingProfile means a new profile is being added.
    val existing = remember { AppRepository.pendingProfile }
    val catalogLanguages = remember { AppRepository.profiles }
    val isNew = existing == null

    // A new profile gets a fresh lowercase UUID at once, so the preferences keyed by profileId can
    // be written before the first upload.
    val profileId = remember { existing?.id ?: UUID.randomUUID().toString().lowercase(Locale.ROOT) }
    val ordinal = remember { existing?.ordinal ?: AppRepository.defaultAvatar }
    val nameText = remember { mutableStateOf(existing?.customName ?: "") }
    val avatarIndex = remember {
        // A new profile's starting animal is derived from the size of AppRepository.profiles and
        // always falls in 10..19, the range the picker offers; with 3 entries it is 3 % 10 + 10 =
        // 13.
        mutableStateOf(if (existing != null) AppRepository.currentAvatarIndex else catalogLanguages.size % 10 + 10)
    }
    val dobEstimated = remember { mutableStateOf(prefs.isDobDefault(profileId)) }
    val dob = remember { mutableStateOf(existing?.dob) }
    // A locally stored photo wins over the profile's own reference, which counts only when it
    // starts with "custom:"; a non-null value makes submitProfile send "custom:local" in place of
    // the animal.
    val customAvatar = remember { mutableStateOf<String?>(prefs.getCustomAvatar(profileId) ?: existing?.avatarRef?.takeIf { it.startsWith("custom:") }) }
    val selectedLanguages = remember {
        // "all" is removed because an empty set already means every language here, and
        // resolvedLanguages writes "all" back when nothing else is known.
        mutableStateOf(existing?.languages.orEmpty().filterNot { it.equals("all", ignoreCase = true) }.toSet())
    }
    // Starts as the existing id and stays null for a new profile until its first successful
    // upload; submitProfile uses the null to detect that upload.
    val serverId = remember { mutableStateOf(existing?.id) }
    val savedName = remember { mutableStateOf(existing?.customName ?: "") }
    val availableLanguages = remember { mutableStateOf(prefs.languages) }
    val showLanguageDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val saveFailed = remember { mutableStateOf(false) }

    // Runs once per entry into the screen; if the fetch throws, the languages cached in prefs stay
    // in use.
    LaunchedEffect(Unit) {
        val fetched = runCatching { api.fetchCatalogLanguages().languages }.getOrNull()
        if (fetched != null) {
            availableLanguages.value = fetched
        }
    }

    val imagePicker = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            customAvatar.value = uri.toString()
            // Existing profiles save the photo immediately; a new profile keeps it in state until
            // Done is pressed.
            if (!isNew) {
                saveProfile(
                    scope, profileId, prefs, dob, availableLanguages, selectedLanguages, customAvatar,
                    avatarIndex, nameText, api, ordinal, dobEstimated, isNew, tracker, catalogLanguages,
                    saveFailed, savedName, serverId, Locale.getDefault().language
                )
            }
        }
    }

    // Back closes without calling submitProfile, so an unsaved name is dropped, while changes
    // already saved through saveProfile remain.
    BackHandler(onBack = { onClose() })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(if (isNew) R.string.add_profile_title else R.string.edit_profile_title),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            ScreenComponents.DoneButton(Modifier.align(Alignment.CenterEnd)) {
                scope.launch {
                    // Awaited here, unlike in saveProfile, so the screen closes only after the
                    // server has accepted the profile; on failure saveFailed turns on the error
                    // text below the title.
                    val saved = submitProfile(
                        dob, nameText, api, profileId, prefs, ordinal, dobEstimated, selectedLanguages,
                        availableLanguages, customAvatar, avatarIndex, isNew, tracker, catalogLanguages,
                        saveFailed, savedName, serverId, Locale.getDefault().language
                    )
                    if (saved) onClose()
                }
            }
        }

        // Shared by save and delete failures; it is cleared only by a later successful
        // submitProfile.
        if (saveFailed.value) {
            Text(
                text = stringResource(R.string.profile_save_error),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 2.dp),
                color = ErrorRed,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall
            )
        }

        SectionLabel(stringResource(R.string.profile_name_label))
        SectionCard {
            TextField(
                value = nameText.value,
                onValueChange = { nameText.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }

        SectionLabel(stringResource(R.string.profile_icon_label))
        SectionCard {
            // The avatar picker, AvatarPickerScreen: one of the animals 10 to 19, or a photo from the system picker
            // (imagePicker), which stands in the animal's place until an animal is picked again.
            val context = androidx.compose.ui.platform.LocalContext.current
            val picker = remember {
                AvatarPickerScreen(imagePicker, context, prefs, tracker, scope, api, false, (10 until 20).toList(), customAvatar,
                    avatarIndex, profileId, mutableStateOf<android.net.Uri?>(null), nameText, mutableStateOf(""), mutableStateOf(0),
                    catalogLanguages.size, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), serverId)
            }
            picker.Content()
        }

        Spacer(Modifier.height(20.dp))

        SectionCard {
            // The age and language card, ChildAgeSection: the child's age, picked in its dialog (FormSubmitAction), then
            // the languages, whose row opens the language dialog below.
            @Suppress("UNCHECKED_CAST")
            val ageCard = remember {
                ChildAgeSection(ordinal, scope, profileId, catalogLanguages as List<String?>, tracker, prefs, api, dob, dobEstimated,
                    avatarIndex as MutableState<Int?>, availableLanguages as MutableState<List<*>>, selectedLanguages as MutableState<Set<*>>,
                    customAvatar, saveFailed as MutableState<Boolean?>, nameText as MutableState<String?>, savedName as MutableState<String?>,
                    serverId, showLanguageDialog as MutableState<Boolean?>, isNew)
            }
            ageCard(androidx.compose.runtime.currentComposer, 0)
        }

        // Deleting is offered only for an existing profile, and only when AppRepository.profiles
        // is not empty.
        if (!isNew && catalogLanguages.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            SectionCard {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { showDeleteDialog.value = true }
                        .padding(16.dp),
                    tint = ErrorRed
                )
            }
        }

        Spacer(Modifier.height(40.dp))
    }

    if (showLanguageDialog.value) {
        // Everything counts as selected when nothing is picked or every available language is picked.
        val allSelected = selectedLanguages.value.isEmpty() ||
            (availableLanguages.value.isNotEmpty() && selectedLanguages.value.size == availableLanguages.value.size)
        // Keyed on the list so the options are re-sorted when the fetched catalog replaces the
        // cached one.
        val sortedCodes = remember(availableLanguages.value) { LanguageSupport.sortedCodes(availableLanguages.value) }
        val title = stringResource(R.string.video_language)
        val options = sortedCodes.map { code -> code to LanguageSupport.displayNameComposable(code) }
        val isChecked = { code: String -> allSelected || code in selectedLanguages.value }
        // The empty code is the "all languages" option passed as the last PickerDialog argument
        // pair. With en, de and fr available and nothing selected, tapping de gives {de}; tapping
        // de again gives the empty set, which counts as all. Selecting all three also counts as
        // all, and tapping one then selects only that one.
        val onToggle = { code: String ->
            selectedLanguages.value = when {
                code.isEmpty() -> emptySet()
                allSelected -> setOf(code)
                code in selectedLanguages.value -> selectedLanguages.value - code
                else -> selectedLanguages.value + code
            }
        }
        // The choice is saved only when the dialog is confirmed and the profile already exists;
        // for a new profile it waits for Done.
        val onConfirm = {
            showLanguageDialog.value = false
            if (!isNew) {
                saveProfile(
                    scope, profileId, prefs, dob, availableLanguages, selectedLanguages, customAvatar,
                    avatarIndex, nameText, api, ordinal, dobEstimated, isNew, tracker, catalogLanguages,
                    saveFailed, savedName, serverId, Locale.getDefault().language
                )
            }
        }
        val allLabel = stringResource(R.string.all_languages)
        app.ui.CommonComponents.PickerDialog(title, options, isChecked, onToggle, onConfirm, "" to allLabel, true, false)
    }

    if (showDeleteDialog.value) {
        // An empty title is shown if there is no existing profile.
        val profileName = existing?.let { profileDisplayName(it) } ?: ""
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog.value = false
                    scope.launch {
                        // The server id is preferred; profileId is the fallback when no upload has
                        // returned an id yet. A failed delete leaves the screen open and shows the
                        // save-error text.
                        val removed = runCatching { api.deleteProfile(serverId.value ?: profileId) }.isSuccess
                        if (removed) onClose() else saveFailed.value = true
                    }
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            icon = { Icon(Icons.Default.Delete, contentDescription = null) },
            title = { Text(profileName) }
        )
    }
}

// Writes the active profile's settings locally, then uploads the profile in the background.
fun saveProfile(
    scope: CoroutineScope,
    profileId: String,
    prefs: PrefsStore,
    dob: MutableState<String?>,
    availableLanguages: MutableState<List<String>>,
    selectedLanguages: MutableState<Set<String>>,
    customAvatar: MutableState<String?>,
    avatarIndex: MutableState<Int>,
    nameText: MutableState<String>,
    api: ApiClient,
    ordinal: Int,
    dobEstimated: MutableState<Boolean>,
    isNew: Boolean,
    tracker: EventTracker,
    catalogLanguages: List<*>,
    saveFailed: MutableState<Boolean>,
    savedName: MutableState<String>,
    serverId: MutableState<String?>,
    localLanguageCode: String
) {
    // Local preferences are written only when the edited profile is the active one; any other
    // profile is only uploaded.
    val activeId = prefs.activeProfileId
    val sharedPrefs = prefs.prefs
    if (profileId == activeId) {
        val value = dob.value
        if (value != null) {
            // A null date leaves the stored date untouched and does not write a default.
            sharedPrefs.edit().putString("kid_dob", value).apply()
        }
        // Skipped when both sets are empty, so an empty catalog and an empty selection do not
        // overwrite the stored list with "all".
        if (availableLanguages.value.isNotEmpty() || selectedLanguages.value.isNotEmpty()) {
            prefs.languages = resolvedLanguages(selectedLanguages, availableLanguages)
        }
        if (customAvatar.value == null) {
            // The animal index is stored only while no photo is set, keyed by the active profile's
            // id.
            sharedPrefs.edit().putInt("avatar_index:" + prefs.activeProfileId, avatarIndex.value).apply()
        }
    }
    // Fire-and-forget: the result is not returned, so the caller learns of a failure only through
    // saveFailed.
    scope.launch {
        submitProfile(
            dob, nameText, api, profileId, prefs, ordinal, dobEstimated, selectedLanguages,
            availableLanguages, customAvatar, avatarIndex, isNew, tracker, catalogLanguages,
            saveFailed, savedName, serverId, localLanguageCode
        )
    }
}

fun resolvedLanguages(
    selectedLanguages: MutableState<Set<String>>,
    availableLanguages: MutableState<List<String>>
): List<String> {
    // Only the sizes are compared: a selection as large as the available list is treated as "all"
    // and replaced by that list. With en and de available, {de} gives [de], while {en, de} gives
    // the available list itself.
    if (selectedLanguages.value.isNotEmpty() && selectedLanguages.value.size != availableLanguages.value.size) {
        return selectedLanguages.value.toList()
    }
    if (availableLanguages.value.isNotEmpty()) {
        return availableLanguages.value
    }
    // Reached only when nothing is selected and the catalog is empty.
    return listOf("all")
}

@Composable
@JvmName("showSectionLabel")
fun SectionLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 28.dp, top = 14.dp, bottom = 6.dp),
        color = AppColors.TextPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
@JvmName("showCard")
fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    // Clipping comes before the background, so the white fill takes the 16.dp rounded corners; the
    // horizontal padding sits outside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
    ) {
        content()
    }
}

suspend fun submitProfile(
    dob: MutableState<String?>,
    nameText: MutableState<String>,
    api: ApiClient,
    profileId: String,
    prefs: PrefsStore,
    ordinal: Int,
    dobEstimated: MutableState<Boolean>,
    selectedLanguages: MutableState<Set<String>>,
    availableLanguages: MutableState<List<String>>,
    customAvatar: MutableState<String?>,
    avatarIndex: MutableState<Int>,
    isNew: Boolean,
    tracker: EventTracker,
    catalogLanguages: List<*>,
    saveFailed: MutableState<Boolean>,
    savedName: MutableState<String>,
    serverId: MutableState<String?>,
    localLanguageCode: String
): Boolean {
    // Without a chosen date the child is assumed to be three and a half years old.
    val chosenDob = dob.value ?: LocalDate.now().minusYears(3).minusMonths(6)
        .format(DateTimeFormatter.ISO_LOCAL_DATE)
    // A name that is blank after trimming is sent as null.
    val trimmedName = nameText.value.trim()
    val result = runCatching {
        // The profile counts as estimated when no date was chosen or it was already marked
        // estimated. The avatar is sent as "custom:local" whenever a photo is set, otherwise as
        // "animal:" plus the index, such as "animal:13".
        val entity = CreateProfileRequest(
            profileId,
            prefs.deviceId,
            trimmedName.ifEmpty { null },
            ordinal,
            chosenDob,
            dob.value == null || dobEstimated.value,
            resolvedLanguages(selectedLanguages, availableLanguages),
            if (customAvatar.value != null) "custom:local" else "animal:" + avatarIndex.value,
            Instant.now().toString(),
            localLanguageCode
        )
        // Any exception thrown while building or posting the request ends up in result, so the
        // function returns false and never rethrows.
        api.postEntity(entity)
    }

    result.onSuccess { saved: ProfileModel ->
        saveFailed.value = false
        // Records the untrimmed text from the moment of saving, not the trimmed value that was
        // sent.
        savedName.value = nameText.value
        // Checked before serverId is overwritten; only the first success for a new profile sees
        // null here.
        val firstUpload = serverId.value == null
        serverId.value = saved.id
        if (isNew) {
            AppRepository.lastSavedProfile = saved
        }
        // Runs once per new profile: it fixes the estimated flag in prefs under profileId and
        // reports the creation, counting the new profile on top of the AppRepository.profiles
        // list, e.g. 2 entries give a count of 3.
        if (firstUpload && isNew) {
            dobEstimated.value = dob.value == null
            prefs.setDobIsDefault(profileId, dobEstimated.value)
            tracker.track(
                "profile_created", mapOf(
                    "profileCount" to (catalogLanguages.size + 1).toString(),
                    "ageChosen" to (dob.value != null).toString()
                )
            )
        }
    }
    // On failure the state set on success is left as it was; only the error flag is raised.
    if (result.exceptionOrNull() != null) {
        saveFailed.value = true
    }
    return result.isSuccess
}

/** Read by FlagSetterAction's case 28 only for the class initialisation the read triggers; its value is used nowhere. */
@JvmField val initialIndex: Int = 0
