package app.database;

public final class AppClickHandler {

    public final n.r.b.l_2<AppItem, n.m_2> clickListener;

    public AppClickHandler(n.r.b.l_2<? super AppItem, n.m_2> clickListener) {
        if (clickListener != null) {
            this.clickListener = (n.r.b.l_2<AppItem, n.m_2>)clickListener;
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
            clickListener.b(app);
        } else {
            n.r.c.i_2.a("app");
            throw null;
        }
    }
}
