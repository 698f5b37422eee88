/*
 * Runnable that delivers a deferred result by one of three paths, chosen by kind. Kind 0 hands an
 * immediate value to a result registry, using the request code to find the key. Kind 1 turns a
 * failed IntentSender launch into a result that the registry dispatches. Any other kind passes the
 * request code and payload to a scroll animator's target.
 */
package compat.core;

import android.content.Intent;
import android.content.IntentSender;

import contracts.ImmediateResult;
import result.CallbackRecord;
import result.ResultCallback;
import result.ResultRegistry;
import scroll.ScrollAnimator;
import scroll.ScrollTarget;

import java.io.Serializable;

public final class ActivityResultTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int requestCode;
    public final Object payload;

    public ActivityResultTask(int requestCode, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ResultRegistry registry = (ComponentResultRegistry) owner;
                Serializable result = (Serializable) ((ImmediateResult) payload).value;
                // An unknown request code has no key, so the result is dropped without notice.
                String key = (String) registry.keysByRequestCode.get(requestCode);
                if (key != null) {
                    CallbackRecord record = (CallbackRecord) registry.callbacksByKey.get(key);
                    // With no callback yet, the raw pending entry is removed and the parsed value
                    // is stored under the same key, where a later registration can pick it up.
                    if ((record != null ? record.callback : null) == null) {
                        // no callback registered yet: keep the result until one is
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultCallback callback = record.callback;
                        // The callback fires only if the key was still marked as launched.
                        // Removing the mark stops a second delivery for the same key from firing
                        // again.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result);
                        }
                    }
                }
                break;
            }
            case 1: {
                ResultRegistry registry = (ComponentResultRegistry) owner;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // The exception travels as an extra on an intent with the IntentSender request
                // action, so the receiving contract can recognize the failure.
                Intent intent = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                // Result code 0 is the platform's cancel code, so the failed launch reaches the
                // caller as a cancelled result.
                registry.dispatchResult(requestCode, 0, intent);
                break;
            }
            default:
                ((ScrollTarget) ((ScrollAnimator) owner).target).deliver(requestCode, payload);
                break;
        }
    }
}
