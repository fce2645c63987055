package app.database;

import android.content.Context;
import android.graphics.Bitmap;

public class IconRequestManager extends e.c.a.k_2 {

    // overriden to default to IconRequestBuilder
    @Override
    public e.c.a.j_2 a(Class cls) {
        return new IconRequestBuilder<>(this.e_4, this, cls, this.f);
    }

    @Override
    public e.c.a.j_2 e() {
        return (IconRequestBuilder) a(Bitmap.class).a_5(e.c.a.k_2.p);
    }

    @Override
    public e.c.a.j_2 f() {
        return (IconRequestBuilder) super.f();
    }


    @Override
    public e.c.a.j_2 a(Integer resourceId) {
        return (IconRequestBuilder) f().a(resourceId);
    }


    @Override
    public void a(e.c.a.s.e_2 options) {
        // Options of any other type are first copied into a new IconRequestOptions, so the parent
        // always receives that subclass; instances already of it pass through unchanged.
        super.a(!(options instanceof IconRequestOptions)
                ? new IconRequestOptions().a(options)
                : options);
    }


    public IconRequestManager(e.c.a.c glide, e.c.a.p.h_2 lifeCycle, e.c.a.p.m_2 treeNode, Context context) {
        super(glide, lifeCycle, treeNode, context);
    }

}
