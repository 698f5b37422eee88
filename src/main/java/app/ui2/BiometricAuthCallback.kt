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

/** The parent passcode prompt (OnboardingRequest.checkParentPasscode) and the device label sent with the app language. */
object ParentalUi {
    /**
     * Asks for a biometric or the device credential, with [title] and [message]: a pass runs [onSucceeded], a cancel
     * [onCancelled], any other error [onFailed].
     */
    fun showPasscodePrompt(
        activity: androidx.fragment.app.FragmentActivity,
        title: String,
        message: String,
        onSucceeded: () -> Unit,
        onFailed: () -> Unit,
        onCancelled: () -> Unit,
    ) {
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(message)
            .setAllowedAuthenticators(
                androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()
        val executor = androidx.core.content.ContextCompat.getMainExecutor(activity)
        BiometricPrompt(activity, executor, BiometricAuthCallback(onSucceeded, onCancelled, onFailed)).authenticate(info)
    }

    /** This device as the backend shows it: maker and model, as the support info's Device row. */
    fun deviceLabel(): String = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
}
