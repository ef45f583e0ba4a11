/*
 * SettleUserDebtCallback posts this to open ride-end feedback after a delay, passing on its settle
 * flag.
 */
package product.clicklabs.jugnoo.home;

class RideEndFeedbackTask implements Runnable {
    final SettleUserDebtCallback callback;

    RideEndFeedbackTask(SettleUserDebtCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.home.openRideEndFeedback(callback.settleFlag);
    }
}
