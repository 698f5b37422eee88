/*
 * Authentication methods, each with a label; both PIN constants share the label "pin".
 */
package app.data;

public enum BiometricMethod {
    DEVICE_CREDENTIAL("biometric"),
    PIN_ENTERED("pin"),
    PIN_CREATED("pin");

    public final String label;

    BiometricMethod(String label) {
        this.label = label;
    }
}
