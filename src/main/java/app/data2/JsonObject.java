/*
 * Holds a JSON object as an ordered, string-keyed map of elements. The adders turn a Java null
 * into JsonNull.INSTANCE, and the typed getters cast whatever element is stored under the key.
 */
package app.data2;

import app.json.LinkedTreeMap;

public final class JsonObject extends JsonElement {

    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap(false);

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    public final int hashCode() {
        return this.members.hashCode();
    }

    public final void add(String str, JsonElement jsonElement) {
        LinkedTreeMap<String, JsonElement> linkedTreeMap = this.members;
        // A null element is stored as JsonNull.INSTANCE, so add never puts a Java null into the
        // map. Adding an existing key replaces its element through put.
        if (jsonElement == null) {
            jsonElement = JsonNull.INSTANCE;
        }
        linkedTreeMap.put(str, jsonElement);
    }

    public final void addProperty(Number number, String str) {
        add(str, new JsonPrimitive(number));
    }

    public final void addProperty(String str, String str2) {
        // A null string becomes JsonNull rather than reaching the JsonPrimitive constructor, which
        // would throw on it.
        add(str, str2 == null ? JsonNull.INSTANCE : new JsonPrimitive(str2));
    }

    public final JsonElement get(String str) {
        return this.members.get(str);
    }

    /**
     * These casts are unchecked. A missing key returns null, and a member of another type throws
     * ClassCastException; for example, a JsonPrimitive read through getAsJsonObject.
     */
    public final ValueList getAsJsonArray(String str) {
        return (ValueList) this.members.get(str);
    }

    public final JsonObject getAsJsonObject(String str) {
        return (JsonObject) this.members.get(str);
    }

    public final JsonPrimitive getAsJsonPrimitive(String str) {
        return (JsonPrimitive) this.members.get(str);
    }

    public final JsonElement remove(String str) {
        return this.members.remove(str);
    }
}
