package app.factory

import androidx.lifecycle.u0_2
import androidx.lifecycle.w0_2
import cast.request.RequestFactory
import kotlin.jvm.internal.e_2
import net.selladex.createViewModel

// Creates the requested model class through the shared creator.
object ViewModelFactory : w0_2 {
    /**
     * Any model class is accepted; construction goes through a request built from it.
     */
    override fun b(modelClass: e_2, extras: v4.c_2): u0_2 =
        createViewModel(RequestFactory.build(modelClass))
}
