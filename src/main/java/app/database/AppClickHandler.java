package app.database;

public final class AppClickHandler {

    public final kotlin.jvm.functions.Function1<AppItem, kotlin.Unit> clickListener;

    public AppClickHandler(kotlin.jvm.functions.Function1<? super AppItem, kotlin.Unit> clickListener) {
        if (clickListener != null) {
            this.clickListener = (kotlin.jvm.functions.Function1<AppItem, kotlin.Unit>)clickListener;
        } else {
            n.r.c.i_2.a("clickListener");
            throw null;
        }
    }

    /**
     * Only a non-null item reaches the listener given at construction; a null item ends in an
     * exception before the listener runs.
     */
    public final void onAppClicked(AppItem app) {
        if (app != null) {
            clickListener.invoke(app);
        } else {
            n.r.c.i_2.a("app");
            throw null;
        }
    }
}
