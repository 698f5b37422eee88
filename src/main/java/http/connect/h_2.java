/*
 * Subclass of id.e_2 whose k() calls d() on the held i_2.
 */
package http.connect;

public final class h_2 extends id.e_2 {
   public final i_2 m;

   public h_2(i_2 m) {
      this.m = m;
   }

   @Override
   public final void k() {
      this.m.d();
   }
}
