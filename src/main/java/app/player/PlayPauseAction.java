package app.player;

import android.webkit.WebView;

import app.cast2.CastSessionManager2;

/**
 * mode records which constructor ran; it fixes how player and webViews are cast in invoke.
 */
public final class PlayPauseAction implements sb.Function0 {
   public final Object player;
   public final boolean useNativeBar;
   public final Object webViews;
   public final w0.v0_2 playingState;
   public final w0.v0_2 pauseState;
   public final w0.a1_2 indexState;
   public final int mode;

   public PlayPauseAction(boolean useNativeBar, CastSessionManager2 player, WebView[] webViews, w0.v0_2 playingState, w0.v0_2 pauseState, w0.a1_2 indexState) {
      this.mode = 1;
      this.useNativeBar = useNativeBar;
      this.player = player;
      this.webViews = webViews;
      this.playingState = playingState;
      this.pauseState = pauseState;
      this.indexState = indexState;
   }

   public PlayPauseAction(boolean useNativeBar, w0.v0_2 playingState, w0.v0_2 pauseState, w0.v0_2 player, w0.b1_2 webViews, w0.a1_2 indexState) {
      this.mode = 0;
      this.useNativeBar = useNativeBar;
      this.playingState = playingState;
      this.pauseState = pauseState;
      this.player = player;
      this.webViews = webViews;
      this.indexState = indexState;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0: {
            // These casts hold only for objects built by the second constructor.
            w0.v0_2 playerState = (w0.v0_2)this.player;
            w0.b1_2 viewState = (w0.b1_2)this.webViews;
            this.playingState.setValue(Boolean.FALSE);
            if (this.useNativeBar) {
               NowPlayingBarKt.scheduleResumeAfterDelay(this.pauseState, playerState, viewState);
            } else {
               w0.a1_2 index = this.indexState;
               // Advances the shared index by one and does not wrap it.
               NowPlayingBarKt.setIndex(index.g() + 1, index);
            }
            return db.Unit.INSTANCE;
         }
         default: {
            CastSessionManager2 controller = (CastSessionManager2)this.player;
            WebView[] views = (WebView[]) this.webViews;
            // When playing, the native bar pauses through the cast controller and the other path
            // calls play("bar").
            if ((Boolean)this.playingState.getValue()) {
               if (this.useNativeBar) {
                  controller.logEvent("bar_pause", eb.y_2.e);
                  controller.pause();
               } else {
                  controller.play("bar");
               }
            } else {
               w0.v0_2 pause = this.pauseState;
               // Flips pauseState even when the slot below holds no WebView.
               pause.setValue(!(Boolean)pause.getValue());
               // The index must lie within views, or this throws ArrayIndexOutOfBoundsException;
               // an empty slot is skipped.
               WebView view = views[this.indexState.g()];
               if (view != null) {
                  // State 1 means playing in the YouTube IFrame API, so this script toggles
                  // between pause and play.
                  view.evaluateJavascript(
                          "(function(){var p=window.youtubePlayer;if(p&&p.getPlayerState){if(p.getPlayerState()==1){p.pauseVideo();}else{p.playVideo();}}})();",
                          null
                  );
               }
            }
            return db.Unit.INSTANCE;
         }
      }
   }
}
