/*
 * Binds a Video to a one-argument callback so it can run where a no-argument Function0 is
 * expected. invoke calls the callback with the stored Video and returns Unit.
 */
package app.ui;

import app.data.Video;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunnable implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ Video video;

    public /* synthetic */ CallbackRunnable(Function1 function1, Video video, int i) {
        this.caseIndex = i;
        this.callback = function1;
        this.video = video;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Function1 function1 = this.callback;
        Video video = this.video;
        // The switch has no cases, so caseIndex has no effect and every index behaves the same.
        switch (i) {
        }
        function1.invoke(video);
        return Unit.INSTANCE;
    }
}
