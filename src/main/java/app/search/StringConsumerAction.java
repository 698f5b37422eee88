/*
 * Callback that hands a search completion to a consumer. Mode 0 passes the SearchCompletion object
 * itself, and any other mode passes only its text.
 */
package app.search;

import app.data.SearchCompletion;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringConsumerAction implements Function0 {
    public final Function1 consumer;
    public final SearchCompletion source;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                consumer.invoke(source);
                break;
            default:
                // In this branch the consumer must accept a String, while in mode 0 it receives
                // the whole completion.
                String str = source.getText();
                consumer.invoke(str);
                break;
        }
        return Unit.INSTANCE;
    }

    public StringConsumerAction(Function1 consumer, SearchCompletion source, int mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.source = source;
    }
}
