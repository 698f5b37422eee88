/*
 * Empty interface whose instances serve as the context argument of JsonSerializer.serialize.
 */
package app.data2;

public interface JsonSerializationContext {
}
