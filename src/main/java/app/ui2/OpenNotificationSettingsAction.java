/*
 * Opens a system settings screen chosen by kind. Kind 0 hands off to Util.openSecuritySettings,
 * and any other kind starts the app notification settings activity for this app's own package.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.device.Util;

public final class OpenNotificationSettingsAction implements Function0 {
    public final int kind;
    public final Context context;

    public OpenNotificationSettingsAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (i) {
            case 0:
                Util.openSecuritySettings(context);
                return unit;
            default:
                List list = DropdownComponentsKt.getChannelIds();
                // The APP_PACKAGE extra carries this app's package name so the settings screen
                // opens for this app. startActivity throws ActivityNotFoundException if no
                // activity handles the action.
                context.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
                return unit;
        }
    }
}
