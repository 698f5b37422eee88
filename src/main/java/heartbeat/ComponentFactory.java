/*
 * Factory for objects requested through a z_2 lookup: kind chooses what is built, and registrar
 * also serves as a lookup key.
 */
package heartbeat;

import android.content.Context;

import app.bootstrap.x_2;
import app.bootstrap.z_2;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements c9.f_2 {

    public final int kind;
    public final x_2 registrar;

    public ComponentFactory(x_2 typeKey, int kind) {
        this.kind = kind;
        this.registrar = typeKey;
    }

    // Kind 0 builds the heartbeat controller; any other kind is handed to the messaging registrar.
    @Override
    public final Object i(z_2 valueHolder) {
        switch (kind) {
            case 0:
                // Arguments follow the HeartBeatController constructor order: context, the String
                // from c(), the Set from g, the value from e used as the clock, and the Executor
                // looked up with registrar as key.
                final HeartBeatController controller = new HeartBeatController(
                        (Context) valueHolder.b(Context.class),
                        ((z8.f_2) valueHolder.b(z8.f_2.class)).c(),
                        valueHolder.g(x_2.a(l9.e_2.class)),
                        valueHolder.e(w9.b_2.class),
                        (Executor) valueHolder.f(registrar)
                );
                return controller;
            default:
                return FirebaseMessagingRegistrar.a(registrar, valueHolder);
        }
    }
}
