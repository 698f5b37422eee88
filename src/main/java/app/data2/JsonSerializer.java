/*
 * Contract for turning an object of a given declared type into a JsonElement tree.
 */
package app.data2;

import java.lang.reflect.Type;

public interface JsonSerializer {
    JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext);
}
