/*
 * Acts as a component factory that looks up one of four qualified Executor instances in the
 * container and returns it wrapped as a coroutine dispatcher. Only the number passed to the
 * constructor picks the executor. The four companion fields are ready-made instances for kinds 0
 * to 3.
 */
package app.dispatch

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(val kind: Int) : ComponentFactory<Any> {
    companion object {
        @JvmField
        val ioProvider = ExecutorProvider(0)
        @JvmField
        val defaultProvider = ExecutorProvider(1)
        @JvmField
        val mainProvider = ExecutorProvider(2)
        @JvmField
        val unconfinedProvider = ExecutorProvider(3)
    }
    override fun create(container: ComponentContainer): Any {
        // Kind 0 maps to the Background executor, 1 to Lightweight and 2 to Blocking. Every other
        // value, including 3, maps to UiThread. Each call wraps the looked-up executor in a new
        // dispatcher.
        when (kind) {
            0 -> {
                val ex = container.get(Qualified.qualified(Background::class.java, Executor::class.java))
                return ex.asCoroutineDispatcher()
            }
            1 -> {
                val ex = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
                return ex.asCoroutineDispatcher()
            }
            2 -> {
                val ex = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
                return ex.asCoroutineDispatcher()
            }
            else -> {
                val ex = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
                return ex.asCoroutineDispatcher()
            }
        }
    }
}
