/*
 * Represents the JSON null value as one shared singleton; every JsonNull equals every other and
 * hashes by its class.
 */
package app.data2;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    public final boolean equals(Object obj) {
        return obj instanceof JsonNull;
    }

    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
