/*
 * Closing the handle closes the wrapped Editor, which ignores any close after the first.
 */
package diskcache;

import java.io.Closeable;

public final class EditorHandle implements Closeable {
   public final Editor editor;

   public EditorHandle(Editor editor) {
      this.editor = editor;
   }

   @Override
   public final void close() {
      this.editor.close();
   }
}
