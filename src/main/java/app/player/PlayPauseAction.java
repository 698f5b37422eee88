/*
 * Implements a no-argument callback whose behaviour depends on which constructor built it,
 * recorded in mode. Mode 0 is built from Compose state holders. It clears the playing flag, then
 * either schedules a resume or moves the index forward. Mode 1 is built from a CastSessionManager2
 * and a WebView array. It toggles playback either through the cast controller or by running script
 * in the WebView at the current index.
 */
package app.player;

import android.webkit.WebView;

import app.cast2.CastSessionManager2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableLongState;
import kotlin.collections.MapsKt;

public final class PlayPauseAction implements Function0 {
   public final Object player;
   public final boolean useNativeBar;
   public final Object webViews;
   public final MutableState playingState;
   public final MutableState pauseState;
   public final MutableIntState indexState;
   /**
    * Set to 0 by the state-holder constructor and 1 by the cast constructor; invoke sends any
    * value other than 0 down the cast path.
    */
   public final int mode;

   public PlayPauseAction(boolean useNativeBar, CastSessionManager2 player, WebView[] webViews, MutableState playingState, MutableState pauseState, MutableIntState indexState) {
      this.mode = 1;
      this.useNativeBar = useNativeBar;
      this.player = player;
      this.webViews = webViews;
      this.playingState = playingState;
      this.pauseState = pauseState;
      this.indexState = indexState;
   }

   public PlayPauseAction(boolean useNativeBar, MutableState playingState, MutableState pauseState, MutableState player, MutableLongState webViews, MutableIntState indexState) {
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
            // The Object fields are cast back to the types this mode's constructor stored, and any
            // other type would throw ClassCastException.
            MutableState playerState = (MutableState)this.player;
            MutableLongState viewState = (MutableLongState)this.webViews;
            this.playingState.setValue(Boolean.FALSE);
            // useNativeBar chooses between passing the pause, player and long states to
            // scheduleResumeAfterDelay and stepping the index forward by one, so index 2 becomes
            // 3.
            if (this.useNativeBar) {
               NowPlayingBarKt.scheduleResumeAfterDelay(this.pauseState, playerState, viewState);
            } else {
               MutableIntState index = this.indexState;
               NowPlayingBarKt.setIndex(index.getIntValue() + 1, index);
            }
            return Unit.INSTANCE;
         }
         default: {
            CastSessionManager2 controller = (CastSessionManager2)this.player;
            WebView[] views = (WebView[]) this.webViews;
            // When the playing flag is set, useNativeBar chooses between logging bar_pause and
            // then pausing, or calling play with the source bar.
            if ((Boolean)this.playingState.getValue()) {
               if (this.useNativeBar) {
                  controller.logEvent("bar_pause", MapsKt.emptyMap());
                  controller.pause();
               } else {
                  controller.play("bar");
               }
            } else {
               MutableState pause = this.pauseState;
               // When not playing, the pause flag is flipped and the WebView at the current index
               // runs the script. An index outside the array throws, and a null slot skips the
               // script.
               pause.setValue(!(Boolean)pause.getValue());
               WebView view = views[this.indexState.getIntValue()];
               if (view != null) {
                  // The script does nothing unless the page player and getPlayerState exist. It
                  // pauses when the state is 1, the YouTube IFrame API's playing state, and plays
                  // otherwise.
                  view.evaluateJavascript(
                          "(function(){var p=window.youtubePlayer;if(p&&p.getPlayerState){if(p.getPlayerState()==1){p.pauseVideo();}else{p.playVideo();}}})();",
                          null
                  );
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
