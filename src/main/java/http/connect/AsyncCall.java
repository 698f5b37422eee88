/*
 * When run, handles one call and reports its outcome to a Callback, with the thread renamed for
 * the duration. It takes a Response from call.h() and passes it to onResponse. An IOException
 * raised before that goes to onFailure, and one raised after it goes to cd.n_2.i instead. Any
 * other throwable leads to call.d(). If no response was delivered yet, it is also wrapped in an
 * IOException for onFailure, and it is then rethrown.
 */
package http.connect;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import uc.Callback;
import uc.Response;
import uc.o_2;

public final class AsyncCall implements Runnable {
   public final i_2 g;
   public final Callback responseCallback;
   public volatile AtomicInteger f;

   public AsyncCall(i_2 g, Callback responseCallback) {
      this.g = g;
      this.responseCallback = responseCallback;
      this.f = new AtomicInteger(0);
   }

   @Override
   public final void run() {
      String threadName = "OkHttp ".concat(((o_2) this.g.f.b).g());
      i_2 call = this.g;
      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      // The previous name is restored in the outer finally, including when a throwable is
      // rethrown.
      thread.setName(threadName);

      try {
         call.i.i();
         // Set once a response reached the callback, so later failures are only logged.
         boolean signalledCallback = false;
         try {
            Response response = call.h();
            signalledCallback = true;
            this.responseCallback.onResponse(call, response);
         } catch (Throwable error) {
            if (error instanceof IOException) {
               if (signalledCallback) {
                  cd.n_2.i("Callback failure for " + i_2.a(call), 4, (IOException) error);
               } else {
                  this.responseCallback.onFailure(call, (IOException) error);
               }
            } else {
               call.d();
               if (!signalledCallback) {
                  IOException canceled = new IOException("canceled due to " + error);
                  db.a_2.a(canceled, error);
                  this.responseCallback.onFailure(call, canceled);
               }
               throw sneakyThrow(error);
            }
         } finally {
            // Runs after success, after an IOException and before a rethrow alike, and always
            // before the thread name is restored.
            call.e.e.k(this);
         }
      } finally {
         thread.setName(oldName);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
