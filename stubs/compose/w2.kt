// Stands for androidx.compose.ui.text.font.FontWeight's companion weights under the obfuscator's name w2.j_2.
@file:Suppress("unused")

package w2

import androidx.compose.ui.text.font.FontWeight

object j_2 {
    @JvmField val f: FontWeight = FontWeight.Normal
    @JvmField val h: FontWeight = FontWeight.Medium
    @JvmField val i: FontWeight = FontWeight.SemiBold
    @JvmField val j: FontWeight = FontWeight.Bold
    @JvmField val k: FontWeight = FontWeight.ExtraBold
    @JvmField val l: FontWeight = FontWeight.Black
}
