package app.insights

import android.content.Context
import app.ui2.shareToStory
import kotlinx.coroutines.CoroutineScope

/** Instagram Stories entry */
fun shareToInstagramStories(
    context: Context,
    data: s1.c_2,
    caption: String,
    onSuccess: (Any?, Any?) -> Unit,
    onError: (String) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    shareToStory(context, data, "com.instagram.android", "instagram_stories", caption, onSuccess, onError)
}

/** Facebook Stories entry */
fun shareToFacebookStories(
    context: Context,
    data: s1.c_2,
    caption: String,
    onSuccess: (Any?, Any?) -> Unit,
    onError: (String) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    shareToStory(context, data, "com.facebook.katana", "facebook_stories", caption, onSuccess, onError)
}
