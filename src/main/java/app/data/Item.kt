/*
 * Declares the single read-only name that named items expose.
 */
package app.data

/** A named item; SharedLambdas kind 15 maps one to its name. */
interface Item {
    val name: String
}
