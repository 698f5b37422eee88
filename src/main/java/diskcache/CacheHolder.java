/*
 * Builds a DiskLruCache from the given maximum size, task runner, file system and directory, and
 * keeps the file system next to it.
 */
package diskcache;

import dc.t_2;

import id.n_2;
import id.y_2;

public final class CacheHolder {
   public final DiskLruCache diskCache;
   public final n_2 fileSystem;

   public CacheHolder(long maxSize, t_2 taskRunner, n_2 fileSystem, y_2 dir) {
      this.fileSystem = fileSystem;
      this.diskCache = new DiskLruCache(maxSize, taskRunner, fileSystem, dir);
   }
}
