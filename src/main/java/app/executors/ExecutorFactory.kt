/*
 * Builds one of four Firebase component factories: create looks up the Executor registered under
 * the qualifier that kind selects and wraps it in v0_2. The companion holds one shared factory per
 * kind.
 */
package app.executors

import b9.a_2
import b9.b_2
import b9.c_2
import b9.d_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import dc.v0_2
import java.util.concurrent.Executor

class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {
  // Wraps the executor registered under the qualifier picked by kind
  override fun create(scope: ComponentContainer): Any = when (kind) {
    0 -> v0_2(scope.get(Qualified.qualified(a_2::class.java, Executor::class.java)))
    // Kind 1 reads the c_2 qualifier and kind 2 reads the b_2 one, so the qualifier letters do not
    // follow the kind order.
    1 -> v0_2(scope.get(Qualified.qualified(c_2::class.java, Executor::class.java)))
    2 -> v0_2(scope.get(Qualified.qualified(b_2::class.java, Executor::class.java)))
    else -> v0_2(scope.get(Qualified.qualified(d_2::class.java, Executor::class.java)))
  }

  companion object {
    @JvmField val defaultExecutor: ExecutorFactory = ExecutorFactory(0)
    @JvmField val backgroundExecutor: ExecutorFactory = ExecutorFactory(1)
    @JvmField val diskExecutor: ExecutorFactory = ExecutorFactory(2)
    /**
     * Any kind other than 0, 1 or 2 reaches the else branch, so 3 and every other value resolve
     * the d_2-qualified executor.
     */
    @JvmField val networkExecutor: ExecutorFactory = ExecutorFactory(3)
  }
}
