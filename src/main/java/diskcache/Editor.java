/*
 * Releases one editor slot on an Entry. The done flag makes close act only once, so repeated calls
 * lower editorCount a single time.
 */
package diskcache;

import ac.q_2;

import java.io.Closeable;

public final class Editor implements Closeable {
   public boolean done;
   public final Entry entry;
   public final DiskLruCache cache;

   public Editor(DiskLruCache cache, Entry entry) {
      this.cache = cache;
      this.entry = entry;
   }

   @Override
   public final void close() {
      if(!this.done) {
         this.done = true;
         DiskLruCache cache = this.cache;
         synchronized(cache) {
            Entry entry = this.entry;
            entry.editorCount = entry.editorCount - 1;
            // The entry is removed only when the last editor of a zombie entry closes. With two
            // editors, the first close leaves the count at 1 and nothing happens; the second
            // brings it to 0 and removes the entry.
            if(entry.editorCount == 0 && entry.zombie) {
               q_2 pattern = DiskLruCache.magicPattern;
               cache.removeEntry(entry);
            }
         }

      }
   }
}
