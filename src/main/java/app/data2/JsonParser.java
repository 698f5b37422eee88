/*
 * Parses JSON text into a JsonElement tree by running TypeAdapters.read over a gson JsonReader,
 * and turns reader failures into this package's unchecked exceptions. parseString wraps a string
 * in a reader, parses one value and rejects any trailing content. toIntPart is a separate helper
 * that takes one 32-bit half of a packed long value, chosen by orientation.
 */
package app.data2;

import java.io.IOException;
import java.io.StringReader;

import app.json.TypeAdapters;
import app.session.PackedValue;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import fling.Orientation;

public abstract class JsonParser {
    // Vertical takes the low 32 bits of the packed value, otherwise the high 32 bits
    public static final int toIntPart(PackedValue packedValue) {
        // For packed 0x0000000500000007, Vertical gives 7 and any other orientation gives 5. The
        // high half uses a signed shift, so its top bit becomes the int's sign.
        return (int) (packedValue.orientation == Orientation.Vertical ? packedValue.packed() & 4294967295L : packedValue.packed() >> 32);
    }

    public static JsonElement parseReader(JsonReader jsonReader) {
        // The caller's strictness is saved so the finally block can put it back whatever happens.
        // Only LEGACY_STRICT is loosened to LENIENT for the read.
        Strictness strictness = jsonReader.getStrictness();
        if (strictness == Strictness.LEGACY_STRICT) {
            jsonReader.setStrictness(Strictness.LENIENT);
        }
        try {
            JsonElement read = TypeAdapters.read(jsonReader);
            return read;
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } catch (OutOfMemoryError e2) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e2);
        } finally {
            jsonReader.setStrictness(strictness);
        }
    }

    public static JsonElement parseString(String str) {
        StringReader stringReader = new StringReader(str);
        try {
            JsonReader jsonReader = new JsonReader(stringReader);
            JsonElement parseReader = parseReader(jsonReader);
            // This call throws NullPointerException if parseReader returned null.
            parseReader.getClass();
            // A top-level JsonNull skips the trailing-content check. For any other value, input
            // left over after it, such as the second value in "1 2", is a syntax error.
            if (!(parseReader instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return parseReader;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        } catch (NumberFormatException e3) {
            throw new JsonSyntaxException(e3);
        }
    }
}
