/*
 * Supplies the Random for random() by casting whatever randomCache.get() returns.
 */
package app.random

import d8.ThreadLocalCache
import java.util.Random

public class CachedRandomProvider : RandomProvider() {
  @JvmField
  val randomCache = ThreadLocalCache(5)

  override fun random(): Random = randomCache.get() as Random
}
