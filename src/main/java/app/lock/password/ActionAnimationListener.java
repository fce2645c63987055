/*
 * Adapts a Kotlin no-argument function to an Android animation listener, so the function runs when
 * the animation ends. Start and repeat events are ignored.
 */
package app.lock.password;

import android.view.animation.Animation;
import kotlin.jvm.functions.Function0;

public final class ActionAnimationListener implements Animation.AnimationListener {
    public final Function0 action;

    public ActionAnimationListener(Function0 onEnd) {
        this.action = onEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.action.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
