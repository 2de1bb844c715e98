package uk.co.valleno.driverHandbook.billing;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Subscription check for users without an organisation. No app store is available here, so no
 * subscription can be found or bought: every check answers unpaid.
 */
public class BillingManager {

    public BillingManagerListener billingManagerListener;

    /**
     * The context is where a store client would be bound. With no store there is nothing to bind,
     * so it is not kept.
     */
    public BillingManager(Context context) {
    }

    /**
     * Keeps the listener and answers at once that there is no active subscription. The activity
     * reference would host a purchase flow, which cannot be started without a store.
     */
    public void connect(WeakReference activity, BillingManagerListener listener) {
        billingManagerListener = listener;
        if (listener != null) {
            listener.billlingUpdate(false);
        }
    }

    /**
     * Drops the listener, so nothing is reported after the caller has ended the check.
     */
    public void endConnection() {
        billingManagerListener = null;
    }

    public interface BillingManagerListener {

        void disconnected();

        /**
         * True when an active subscription was found, false when none was (or payment failed).
         */
        void billlingUpdate(boolean success);

        void cancelled();
    }
}
