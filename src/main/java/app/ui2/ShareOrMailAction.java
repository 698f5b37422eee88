/*
 * Opens a support contact whose body buildSupportBody makes from the stored PrefsStore and two
 * strings. Kind 0 opens the address as a link with the body appended as a text parameter, and kind
 * 1 starts a mailto compose screen. The two constructors differ only in where the Context sits,
 * and that order picks the kind.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.data.PrefsStore;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ShareOrMailAction implements Function0 {
    public final int kind;
    /**
     * With the Context fourth this builds kind 1, the mail form; the other constructor, with the
     * Context last, builds kind 0.
     */
    public ShareOrMailAction(PrefsStore prefsStore, String str, String str2, Context context, String str3) {
        this.kind = 1;
        this.report = prefsStore;
        this.subject = str;
        this.body = str2;
        this.context = context;
        this.address = str3;
    }

    public ShareOrMailAction(PrefsStore prefsStore, String str, String str2, String str3, Context context) {
        this.kind = 0;
        this.report = prefsStore;
        this.subject = str;
        this.body = str2;
        this.address = str3;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String supportBody = SupportComponents.buildSupportBody(this.report, this.subject, this.body);
                String address = this.address;
                // Adds the body with "&" when the address already has a '?' and with "?"
                // otherwise, so "p?a=1" becomes "p?a=1&text=..." and "p" becomes "p?text=...";
                // Uri.encode escapes the body.
                String link = address + (StringsKt.contains(address, '?', false) ? "&" : "?") + "text=" + Uri.encode(supportBody);
                Context context = this.context;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                String address2 = this.address;
                String supportBody2 = SupportComponents.buildSupportBody(this.report, this.subject, this.body);
                try {
                    // The address goes after "mailto:" unencoded. The subject extra is a fixed
                    // string, not the stored subject field, which only feeds the body.
                    context2.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:".concat(address2))).putExtra("android.intent.extra.SUBJECT", "Sample App Support").putExtra("android.intent.extra.TEXT", supportBody2));
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                return Unit.INSTANCE;
        }
    }

    public final String address;
    public final String body;
    public final Context context;
    public final PrefsStore report;
    public final String subject;
}
