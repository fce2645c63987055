/*
 * Callback base in which onFinished, onAlreadyOwned and onSubscribed each route to onDone, which
 * does nothing until a subclass overrides it.
 */
package app.billing;

public class PurchaseListener {

    public void onFinished() {
        onDone();
    }

    public void onDone() {
    }

    public void onAlreadyOwned() {
        onDone();
    }

    public void onSubscribed() {
        onDone();
    }

    public void onPurchaseComplete() {
        throw null;
    }
}
