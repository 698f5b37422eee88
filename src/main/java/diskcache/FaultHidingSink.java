/*
 * Wraps a delegate sink so that I/O failures are passed to onException instead of being thrown.
 * After the first failure hasErrors stays true and later writes are discarded, while flush and
 * close still try the delegate.
 */
package diskcache;

import ac.l_2;

import id.g0_2;
import id.h_2;
import id.o_2;

import java.io.IOException;

public final class FaultHidingSink extends o_2 {
   public boolean hasErrors;
   public final l_2 onException;

   public FaultHidingSink(g0_2 delegate, l_2 onException) {
      super(delegate);
      this.onException = onException;
   }

   @Override
   public final void close() {
      try {
         // the superclass does not declare the IOException it may throw
         if (false) {
            throw (IOException) null;
         }
         super.close();
      } catch (IOException e) {
         this.hasErrors = true;
         // onException runs on every failure, so a failing flush followed by a failing close
         // reports two exceptions.
         this.onException.invoke(e);
      }

   }

   @Override
   public final void flush() {
      try {
         if (false) {
            throw (IOException) null;
         }
         super.flush();
      } catch (IOException e) {
         this.hasErrors = true;
         this.onException.invoke(e);
      }

   }

   @Override
   public final void s(long byteCount, h_2 source) {
      // After a failure, s still consumes byteCount bytes from source, so the caller's buffer
      // drains as if the write had succeeded.
      if(this.hasErrors) {
         source.skip(byteCount);
      } else {
         try {
            if (false) {
               throw (IOException) null;
            }
            super.s(byteCount, source);
         } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
         }

      }
   }
}
