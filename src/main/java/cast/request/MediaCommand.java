/*
 * Turns an integer command kind into one call on a holder's client: a volume step or a JSON media
 * message. For the message kinds, sendRequest takes a fresh request id from the client and builds
 * a JSON body holding that id, a type string and the media session id. It sends that body, then
 * registers the inherited pending result, keyed by the id, in the client's callback table for that
 * message type. The kind is fixed at construction and also decides the boolean passed to the
 * superclass.
 */
package cast.request;

import media.MediaStatus;

import java.util.Objects;

import remote.MediaException;
import remote.PendingResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaCommand extends MediaRequest {
    public final int kind;
    public final ClientHolder holder;

    /**
     * Passes false to the superclass whatever the kind is, and does no null check on the holder.
     */
    public MediaCommand(ClientHolder holder, int kind, boolean flag) {
        super(holder, false);
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Passes true to the superclass for every kind except 5; kind 5 still ends up in the
     * GET_STATUS branch below.
     */
    public MediaCommand(ClientHolder holder, int kind) {
        super(Objects.requireNonNull(holder), kind != 5);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void sendRequest() throws MediaException {
        // Kinds 0 to 4 each pick a fixed action; any other value, including 5 and negatives, asks
        // for status.
        switch (kind) {
            case 0: {
                // Kind 0 steps the volume down by one and kind 1 steps it up by one, with no JSON
                // message built here.
                holder.client.adjustVolume(getPendingResult(), -1);
                break;
            }
            case 1: {
                holder.client.adjustVolume(getPendingResult(), 1);
                break;
            }
            case 2: {
                ClientHolder holder = this.holder;
                PendingResult pendingResult = getPendingResult();
                JSONObject json = new JSONObject();
                long id = holder.client.nextRequestId();
                // A JSONException here is swallowed, so the message is still sent with only the
                // fields set before the failure.
                try {
                    json.put("requestId", id);
                    json.put("type", "QUEUE_GET_ITEM_IDS");
                    json.put("mediaSessionId", holder.client.getMediaSessionId());
                } catch (JSONException ignored) {}
                holder.client.sendMessage(id, json.toString());
                // The id ties the eventual reply to this pending result; each message type
                // registers in its own table.
                holder.client.queueItemIdsCallbacks.register(id, pendingResult);
                break;
            }
            case 3: {
                ClientHolder holder = this.holder;
                PendingResult pendingResult = getPendingResult();
                JSONObject json = new JSONObject();
                long id = holder.client.nextRequestId();
                try {
                    json.put("requestId", id);
                    json.put("type", "PAUSE");
                    json.put("mediaSessionId", holder.client.getMediaSessionId());
                } catch (JSONException ignored) {}
                holder.client.sendMessage(id, json.toString());
                holder.client.pauseCallbacks.register(id, pendingResult);
                break;
            }
            case 4: {
                ClientHolder holder = this.holder;
                PendingResult pendingResult = getPendingResult();
                JSONObject json = new JSONObject();
                long id = holder.client.nextRequestId();
                try {
                    json.put("requestId", id);
                    json.put("type", "PLAY");
                    json.put("mediaSessionId", holder.client.getMediaSessionId());
                } catch (JSONException ignored) {}
                holder.client.sendMessage(id, json.toString());
                holder.client.playCallbacks.register(id, pendingResult);
                break;
            }
            default: {
                ClientHolder holder = this.holder;
                PendingResult pendingResult = getPendingResult();
                // Throws NullPointerException if the client is null, before any request id is used
                // up.
                holder.client.getClass();
                JSONObject json = new JSONObject();
                long id = holder.client.nextRequestId();
                try {
                    json.put("requestId", id);
                    json.put("type", "GET_STATUS");
                    MediaStatus mediaStatus = holder.client.mediaStatus;
                    // When the client holds no media status, the message goes out without a
                    // mediaSessionId field.
                    if (mediaStatus != null) {
                        json.put("mediaSessionId", mediaStatus.mediaSessionId);
                    }
                } catch (JSONException ignored) {}
                holder.client.sendMessage(id, json.toString());
                holder.client.statusCallbacks.register(id, pendingResult);
            }
        }
    }
}
