/*
 * Heartbeat work run on the controller's executor, with kind selecting the job. Kind 0 takes the
 * stored heartbeat list, builds a version 2 JSON payload and returns it gzipped and base64 encoded
 * as a String; kind 1 or any other value records the current time in storage and returns null.
 * Both jobs hold the controller's monitor, so they never run their storage calls at the same time.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {

    public final int kind;
    public final HeartBeatController controller;
    public HeartBeatTask(HeartBeatController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (kind) {
            case 0:
                // Drains the stored heartbeats and encodes them as gzipped, base64 JSON.
                final HeartBeatController controller = this.controller;
                synchronized (controller) {
                    c9.h_2 mSharedPreferencesUtils = controller.storage;
                    a3.i_2 storage = (a3.i_2) mSharedPreferencesUtils.get();
                    final ArrayList usedDates = storage.u();
                    // p() is called right after the list is read and before any JSON is built,
                    // both under the lock.
                    storage.p();
                    final JSONArray array = new JSONArray();
                    // For example, one entry with agent A and dates d1, d2 gives
                    // {"heartbeats":[{"agent":"A","dates":["d1","d2"]}],"version":"2"}; an empty
                    // list still yields an empty heartbeats array.
                    for (int i = 0; i < usedDates.size(); i++) {
                        HeartBeatResult heartBeatResult = (HeartBeatResult) usedDates.get(i);

                        final JSONObject item = new JSONObject();
                        item.put("agent", heartBeatResult.userAgent);
                        item.put("dates", new JSONArray(heartBeatResult.usedDates));
                        array.put(item);
                    }
                    final JSONObject HeartbeatPayloadJson = new JSONObject();
                    HeartbeatPayloadJson.put("heartbeats", array);
                    HeartbeatPayloadJson.put("version", "2");

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 is Base64.NO_PADDING (1) | NO_WRAP (2) | URL_SAFE (8), giving a
                    // single line of URL-safe text with no trailing equals signs.
                    Base64OutputStream heartbeatsString = new Base64OutputStream(byteArrayOutputStream, 11);

                    try {
                        final OutputStream gzipOutputStream = new GZIPOutputStream(heartbeatsString);
                        try {
                            gzipOutputStream.write(HeartbeatPayloadJson.toString().getBytes("UTF-8"));

                        } catch (Throwable writeError) {
                            // On a write failure the gzip stream is still closed, and any close
                            // error is recorded as suppressed on the write error, so the first
                            // failure is the one thrown.
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }

                            throw writeError;
                        }
                        gzipOutputStream.close();
                    } catch (Throwable throwable) {
                        try {
                            heartbeatsString.close();
                        } catch (Throwable th) {
                            throwable.addSuppressed(th);
                        }
                        throw throwable;
                    }
                    heartbeatsString.close();

                    // Base64 output is ASCII, so reading the buffer as UTF-8 yields the same
                    // characters.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartBeatController controller2 = this.controller;
                synchronized (controller2) {
                    ((a3.i_2) controller2.storage.get()).C(System.currentTimeMillis(), ((w9.b_2) controller2.clock.get()).a());
                }
                return null;
        }
    }
}
