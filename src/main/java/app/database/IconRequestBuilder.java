package app.database;

import android.content.Context;

import java.util.ArrayList;

/**
 * Overrides narrow the parent's results to IconRequestBuilder so chained calls keep this type; a
 * cast throws ClassCastException if the parent returns another type.
 */
public class  IconRequestBuilder<TranscodeType> extends e.c.a.j_2<TranscodeType> implements Cloneable {

    public IconRequestBuilder(
            e.c.a.c c,
            e.c.a.k_2 requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(c, requestManager, transcodeClass, context);
    }



    @Override
    public IconRequestBuilder<TranscodeType> clone() {
        return (IconRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    public e.c.a.j_2 a(Object model) {
        // Bypasses the parent's version: the model goes into J, M is set true, and this same
        // builder is returned rather than a copy.
        J = model;
        M = true;
        return this;
    }

    @Override
    public e.c.a.j_2 a(String string) {
        // A String model takes exactly the same path as any other object.
        J = string;
        M = true;
        return this;
    }

    @Override
    public e.c.a.s.a b(boolean skipMemoryCache) {
        return (IconRequestBuilder<TranscodeType>) super.b(skipMemoryCache);
    }


    @Override
    public e.c.a.j_2 a_5(e.c.a.s.a requestOptions) {
        return (IconRequestBuilder<TranscodeType>) super.a_5(requestOptions);
    }

    /**
     * A null listener is ignored; the list is created on first use and keeps listeners in
     * insertion order, duplicates included.
     */
    @Override
    public e.c.a.j_2 a(e.c.a.s.d requestListener) {
        if (requestListener != null) {
            if (K == null) {
                K = new ArrayList();
            }
            K.add(requestListener);
        }

        return this;
    }

    @Override
    public e.c.a.s.a c() {
        return (IconRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public e.c.a.s.a d() {
        return (IconRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public e.c.a.s.a e() {
        return (IconRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public e.c.a.s.a a(boolean useAnimation) {
        return (IconRequestBuilder<TranscodeType>) super.a(useAnimation);
    }



    @Override
    public e.c.a.s.a a(e.c.a.o.p.c.l_2 strategy) {
        return (IconRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public IconRequestBuilder<TranscodeType> b(int placeholderResourceId) {
        return (IconRequestBuilder<TranscodeType>) super.b(placeholderResourceId);
    }

    @Override
    public e.c.a.j_2 a(Integer resourceId) {
        return (IconRequestBuilder<TranscodeType>) super.a(resourceId);
    }



    @Override
    public e.c.a.s.a a(e.c.a.o.n.k_2 diskCacheStrategy) {
        return (IconRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public e.c.a.s.a a(Class resourceClass) {
        return (IconRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    /**
     * Goes to the parent's a_5, just like the a_5 override above, so both overloads give the same
     * result for the same options.
     */
    @Override
    public e.c.a.s.a a(e.c.a.s.a requestOptions) {
        return (IconRequestBuilder<TranscodeType>) super.a_5(requestOptions);
    }

    @Override
    public IconRequestBuilder<TranscodeType> a(int errorResourceId) {
        return (IconRequestBuilder<TranscodeType>) super.a(errorResourceId);
    }

    @Override
    public e.c.a.s.a a(int width, int height) {
        return (IconRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public e.c.a.s.a a(e.c.a.g_2 priority) {
        return (IconRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.g_2 option, Object value) {
        return (IconRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.f transformation) {
        return (IconRequestBuilder<TranscodeType>) super.a(transformation);
    }
}
