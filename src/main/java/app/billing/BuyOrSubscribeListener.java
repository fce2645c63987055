package app.billing;

/**
 * Callbacks of the buy-or-subscribe dialog view.
 */
public class BuyOrSubscribeListener {

    /** Meant to be overridden; the base body throws. */
    public void onBuy()
    {
        // Throwing null raises a NullPointerException, so a subclass must override this.
        throw null;
    }

    /** Meant to be overridden; the base body throws. */
    public void onSubscribe()
    {
        throw null;
    }
}
