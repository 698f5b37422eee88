/*
 * A single shared options value with fixed equality and hashing. Any other SignInOptions compares
 * through five t_2.k calls on null pairs.
 */
package signin;

import java.util.Arrays;

import app.metadata.b_2;

import u7.t_2;

public final class SignInOptions implements b_2 {
   public static final SignInOptions INSTANCE = new SignInOptions();

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         return !(other instanceof SignInOptions)?false:t_2.k((Object)null, (Object)null) && t_2.k((Object)null, (Object)null) && t_2.k((Object)null, (Object)null) && t_2.k((Object)null, (Object)null) && t_2.k((Object)null, (Object)null);
      }
   }

   @Override
   public final int hashCode() {
      // The array holds only constants, so every instance produces the same hash code.
      Object[] values = new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null};
      return Arrays.hashCode(values);
   }
}
