// Stands for the Compose libraries' precondition helper (InlineClassHelperKt.throwIllegalArgumentException)
// under the invented package `checks`: Preconditions.throwIllegalArgument.
@file:Suppress("unused")

package checks

object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
