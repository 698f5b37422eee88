/*
 * Provides the search box the screens use and the rule that matches its query. SearchField keeps
 * no state: the caller owns value and gets every edit, clearing included, through onValueChange.
 * matchesSearch tests one text against the query, as a case-insensitive pattern when it compiles
 * and as a plain substring otherwise.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The search field in the form the Kotlin screens call it. It is the lowered SearchField of SearchFieldKt.kt
 * (with SearchComposeLambda kind 0 as its decoration), neither in the build yet, written out: a rounded
 * single-line field, a search mark, the placeholder while the query is empty and a clear button while it is not.
 */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier) {
    // One style serves both the typed text and the placeholder so they line up; the colours are
    // packed values read as the ULong that Color wraps.
    val style = TextStyle(color = Color(AppColors.primaryText.toULong()), fontSize = 16.sp, fontWeight = FontWeight.Normal)
    BasicTextField(value, onValueChange, modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        textStyle = style, singleLine = true, decorationBox = { innerTextField ->
            Row(Modifier.padding(horizontal = 14.dp, vertical = 13.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                Text("\ud83d\udd0d", fontSize = 14.sp)
                Box(Modifier.weight(1f)) {
                    // The placeholder sits under innerTextField in the same Box, so the cursor
                    // still shows over it while the query is empty.
                    if (value.isEmpty()) Text(placeholder, color = Color(AppColors.secondaryText.toULong()), style = style)
                    innerTextField()
                }
                // The cross only disappears once the caller passes the empty string back in as
                // value.
                if (value.isNotEmpty()) Text("\u2715", Modifier.clip(CircleShape).clickable { onValueChange("") }.padding(4.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontWeight = FontWeight.Medium)
            }
        })
}

/** [matchesQuery] of SearchFieldKt.kt (not in the build yet) under the name the block-shows list calls it by:
 *  a case-insensitive regex match, or a plain substring search when the query is not a valid pattern. */
fun matchesSearch(query: String, haystack: String): Boolean {
    val trimmed = query.trim()
    // A blank query such as "   " matches everything, so an empty filter keeps the whole list.
    if (trimmed.isEmpty()) return true
    val regex = runCatching { Regex(trimmed, RegexOption.IGNORE_CASE) }.getOrNull()
    // For example, "cat|dog" matches "Dog show" as a pattern, and "a.c" also matches "abc". "a(b"
    // fails to compile, so it is searched for literally.
    return regex?.containsMatchIn(haystack) ?: haystack.contains(trimmed, ignoreCase = true)
}
