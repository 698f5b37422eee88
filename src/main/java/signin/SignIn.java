/*
 * CLIENT_KEY and API are created once during class initialization; API is named "SignIn.API" and
 * built from CLIENT_KEY and a new d_2 instance.
 */
package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.cast.i1_2;

import app.metadata.d_2;
import app.metadata.e_2;

public abstract class SignIn {
   public static final i1_2 CLIENT_KEY;
   public static final e_2 API;

   static {
      d_2 builder = new d_2();
      CLIENT_KEY = new i1_2(10);
      new Scope(1, "profile");
      new Scope(1, "email");
      API = new e_2("SignIn.API", CLIENT_KEY, builder);
   }
}
