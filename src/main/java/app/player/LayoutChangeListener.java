/*
 * Keeps an embedded page player sized to its WebView by calling youtubePlayer.setSize whenever the
 * width or height changes.
 */
package app.player;

import android.view.View;
import android.webkit.WebView;

public final class LayoutChangeListener implements android.view.View.OnLayoutChangeListener {
   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      int width = right - left;
      if (width == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
         return;
      }
      // Density turns physical pixels into CSS pixels, and the int cast truncates, so 1080 px at
      // density 2.625 gives 411.
      float density = view.getResources().getDisplayMetrics().density;
      ((WebView)view).evaluateJavascript(
              "if (window.youtubePlayer && youtubePlayer.setSize) youtubePlayer.setSize("
                      + (int)(width / density)
                      + ", "
                      + (int)((bottom - top) / density)
                      + ");", null
      );
   }
}
