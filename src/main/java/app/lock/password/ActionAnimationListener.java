package app.lock.password;

import android.view.animation.Animation;

/**
 * Runs the action once the animation ends; start and repeat events are ignored.
 */
public final class ActionAnimationListener implements Animation.AnimationListener {
    public final n.r.b.a action;

    public ActionAnimationListener(n.r.b.a onEnd) {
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
