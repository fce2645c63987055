/*
 * Holds a Kotlin callback and passes each clicked AppItem to it; the constructor and onAppClicked
 * both reject null through the Kotlin parameter check.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class AppClickHandler {

    public final kotlin.jvm.functions.Function1<AppItem, kotlin.Unit> clickListener;

    /**
     * Storing a function typed on a supertype of AppItem as one typed on AppItem is sound, since
     * it accepts every AppItem.
     */
    public AppClickHandler(kotlin.jvm.functions.Function1<? super AppItem, kotlin.Unit> clickListener) {
        if (clickListener != null) {
            this.clickListener = (kotlin.jvm.functions.Function1<AppItem, kotlin.Unit>)clickListener;
        } else {
            Intrinsics.checkNotNullParameter(null, "clickListener");
            throw null;
        }
    }

    public final void onAppClicked(AppItem app) {
        if (app != null) {
            clickListener.invoke(app);
        } else {
            Intrinsics.checkNotNullParameter(null, "app");
            throw null;
        }
    }
}
