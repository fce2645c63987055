package app.database;

/**
 * Each override narrows the parent's result to IconRequestOptions so chained calls keep this type;
 * the cast throws ClassCastException if the parent ever returns another type.
 */
public final class IconRequestOptions extends e.c.a.s.e_2 implements Cloneable {

    @Override
    public IconRequestOptions a(e.c.a.s.a<?> options) {
        return (IconRequestOptions) super.a(options);
    }

    @Override
    public e.c.a.s.a clone() {
        return (IconRequestOptions) super.clone();
    }


    @Override
    public e.c.a.s.a a() {
        return (IconRequestOptions) super.a();
    }

    @Override
    public e.c.a.s.a c() {
        return (IconRequestOptions) super.c();
    }

    @Override
    public e.c.a.s.a e() {
        return (IconRequestOptions) super.e();
    }

    @Override
    public e.c.a.s.a d() {
        return (IconRequestOptions) super.d();
    }


    @Override
    public e.c.a.s.a b() {
        // Unlike the other overrides, this one never calls the parent's b; it only sets x to true
        // and returns this same instance.
        this.x = true;
        return this;
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.n.k_2 diskCacheStrategy) {
        return (IconRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.p.c.l_2 strategy) {
        return (IconRequestOptions) super.a(strategy);
    }

    @Override
    public e.c.a.s.a a(int errorId) {
        return (IconRequestOptions) super.a(errorId);
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.g_2 option, Object value) {
        return (IconRequestOptions) super.a(option, value);
    }

    @Override
    public e.c.a.s.a a(int overrideWidth, int overrideHeight) {
        return (IconRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public e.c.a.s.a b(int placeholderId) {
        return (IconRequestOptions) super.b(placeholderId);
    }

    @Override
    public e.c.a.s.a a(e.c.a.g_2 priority) {
        return (IconRequestOptions) super.a(priority);
    }

    @Override
    public e.c.a.s.a a(Class resourceType) {
        return (IconRequestOptions) super.a(resourceType);
    }

    @Override
    public e.c.a.s.a b(boolean skip) {
        return (IconRequestOptions) super.b(skip);
    }

    @Override
    public e.c.a.s.a a(e.c.a.o.f transformation) {
        return (IconRequestOptions) super.a(transformation);
    }

    @Override
    public e.c.a.s.a a(boolean useAnimation) {
        return (IconRequestOptions) super.a(useAnimation);
    }

}
