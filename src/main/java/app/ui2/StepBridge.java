/*
 * Exposed to WebView JavaScript, onStep turns null arguments into empty strings and cuts each to
 * at most 16 characters before passing both to the ValueChangeDispatcher.
 */
package app.ui2;

import android.webkit.JavascriptInterface;
import kotlin.text.StringsKt;

public final class StepBridge {
	public final ValueChangeDispatcher stepListener;

	public StepBridge(ValueChangeDispatcher stepListener) {
		this.stepListener = stepListener;
	}

	@JavascriptInterface
	public final void onStep(String step, String value) {
		String stepText;
		if(step == null) {
			stepText = "";
		} else {
			stepText = step;
		}

		// A 20-character step keeps only its first 16 characters; shorter strings pass through
		// unchanged.
		stepText = StringsKt.take(stepText, 16);
		String valueText;
		if(value == null) {
			valueText = "";
		} else {
			valueText = value;
		}

		String shortValue = StringsKt.take(valueText, 16);
		this.stepListener.invoke(stepText, shortValue);
	}
}
