/*
 * Creates every thread with the same given name and the daemon flag set at construction.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
  private val name: String,
  private val daemon: Boolean,
) : ThreadFactory {
  override fun newThread(r: Runnable?): Thread {
    return Thread(r, name).apply {
      isDaemon = daemon
    }
  }
}
