/*
 * A zero-argument function reference that calls YoutubeAccountUtils.hasYouTubeSession on each
 * invoke; the companion keeps one shared instance carrying the target's name and JVM signature.
 */
package app.ui2

import kotlin.jvm.internal.FunctionReferenceImpl

class HasYouTubeSessionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? = YoutubeAccountUtils.hasYouTubeSession()

    companion object {
        @JvmField
        val instance = HasYouTubeSessionRef(0, YoutubeAccountUtils::class.java, "hasYouTubeSession", "hasYouTubeSession()Z", 1)
    }
}
