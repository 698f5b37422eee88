/*
 * Marker annotation that TypeKey.of uses as the default, unqualified annotation.
 */
package app.bootstrap;

public @interface Qualifier { }
