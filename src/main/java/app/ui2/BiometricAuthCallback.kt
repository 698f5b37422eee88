package app.ui2

import androidx.biometric.BiometricPrompt

private class BiometricAuthCallback(
    private val onSucceeded: () -> Unit,
    private val onCancelled: () -> Unit,
    private val onFailed: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSucceeded()
    }

    /**
     * Only the three cancel codes lead to onCancelled. Any other error code, such as a lockout or
     * no hardware, is reported through onFailed.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // 5, 10 and 13: canceled, canceled by the user, negative button pressed
        if (errorCode == 5 || errorCode == 10 || errorCode == 13) {
            onCancelled()
        } else {
            onFailed()
        }
    }
}
