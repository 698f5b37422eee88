/*
 * Tracks one cache key. It holds two clean and two temporary file paths built from the key,
 * lengths for both slots, and editor bookkeeping shared with Editor through editorCount and
 * zombie.
 */
package diskcache;

import id.y_2;

import io.sentry.y6_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class Entry {
   public boolean readable;
   public y6_2 currentEditor;
   public int editorCount;
   public boolean zombie;
   public final String key;
   public final long[] lengths;
   public final ArrayList cleanFiles;
   public final ArrayList dirtyFiles;
   public final DiskLruCache cache;

   public Entry(DiskLruCache cache, String key) {
      this.cache = cache;
      this.key = key;
      this.lengths = new long[2];
      this.cleanFiles = new ArrayList<>(2);
      this.dirtyFiles = new ArrayList<>(2);
      // file names are "<key>.<index>" and "<key>.<index>.tmp"
      StringBuilder builder = new StringBuilder(key);
      builder.append('.');
      int length = builder.length();
      for (int index = 0; index < 2; index++) {
         builder.append(index);
         this.cleanFiles.add(this.cache.directory.d(builder.toString()));
         builder.append(".tmp");
         this.dirtyFiles.add(this.cache.directory.d(builder.toString()));
         // Trimming back to "key." lets each index reuse the prefix, so key "abc" yields abc.0,
         // abc.0.tmp, abc.1 and abc.1.tmp.
         builder.setLength(length);
      }
   }

   public final Editor newEditor() {
      // Returns null when the entry is unreadable, already has a currentEditor, or is a zombie.
      if(this.readable && this.currentEditor == null && !this.zombie) {
         Iterator iterator = this.cleanFiles.iterator();

         while(iterator.hasNext()) {
            y_2 file = (y_2)iterator.next();
            // If the file system's f call returns false for any clean file, the entry is removed
            // from the cache and no editor is returned. Unlike Editor.close, this method takes no
            // lock itself.
            if(!this.cache.fileSystem.f(file)) {
               try {
                  // removeEntry does not declare the IOException it may throw
                  if (false) {
                     throw (IOException) null;
                  }
                  this.cache.removeEntry(this);
               } catch (IOException ignored) {
               }

               return null;
            }
         }

         // Each editor handed out raises editorCount, and Editor.close lowers it again.
         ++this.editorCount;
         return new Editor(this.cache, this);
      } else {
         return null;
      }
   }
}
