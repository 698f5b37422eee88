/*
 * Abstract named measurement that may have an owner; subclasses define duration().
 */
package app.device

abstract class Measurement(val name: String, val enabled: Boolean) {

    var owner: Owner? = null

    var startNanos: Long = -1L

    final override fun toString(): String = name

    abstract fun duration(): Long

}
