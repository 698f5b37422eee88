/*
 * Immutable holder that wraps one MessageData payload, fixed at construction.
 */
package messaging;

public final class MessageEnvelope {
    public final MessageData payload;

    public MessageEnvelope(MessageData payload) {
        this.payload = payload;
    }
}
