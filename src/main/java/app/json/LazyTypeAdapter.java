/*
 * Wraps a type that is excluded in at least one direction: the excluded side is cut short, and the
 * other side goes to a delegate adapter. The delegate is fetched from the context, using the
 * excluder and type, the first time either read or write needs it, and both then share that cached
 * delegate.
 */
package app.json;

import app.data2.JsonContext;
import app.data2.RotationLambda;
import app.typeinfo.TypeRef;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends RotationLambda {
    /**
     * Volatile so that a delegate stored by one thread is seen by others; two threads racing on
     * first use may each look one up, and whichever stores last is kept.
     */
    public volatile RotationLambda delegate;
    public final ExclusionFactory excluder;
    public final JsonContext gson;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final TypeRef type;

    public LazyTypeAdapter(ExclusionFactory excluderFactory, boolean skipRead, boolean skipWrite, JsonContext gson, TypeRef type) {
        this.excluder = excluderFactory;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        if (this.skipRead) {
            // Consumes the whole value, including nested arrays or objects, so the reader is left
            // at the next token, and the result is null.
            reader.skipValue();
            return null;
        }
        RotationLambda delegateAdapter = this.delegate;
        // The lookup waits until first use, so creating this adapter never needs the delegate to
        // exist yet.
        if (delegateAdapter == null) {
            delegateAdapter = this.gson.getDelegateAdapter(this.excluder, this.type);
            this.delegate = delegateAdapter;
        }
        return delegateAdapter.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (this.skipWrite) {
            // Writing is skipped for this type; q on the writer is all that runs in place of the
            // delegate.
            writer.q();
            return;
        }
        RotationLambda delegateAdapter = this.delegate;
        if (delegateAdapter == null) {
            delegateAdapter = this.gson.getDelegateAdapter(this.excluder, this.type);
            this.delegate = delegateAdapter;
        }
        delegateAdapter.write(writer, obj);
    }
}
