/*
 * Keeps an i_2 only weakly, while holding the paired value a strongly.
 */
package http.connect;

import java.lang.ref.WeakReference;

public final class CallReference extends WeakReference {
   public final Object a;

   public CallReference(i_2 referent, Object a) {
      super(referent);
      this.a = a;
   }
}
