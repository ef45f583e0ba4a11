/*
 * When UserDebtDialog reports the debt settled, this sets the app-state debt to null first and
 * then calls resumeAfterDebtSettled on home.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.wallet.UserDebtDialog;

class UserDebtCallback implements UserDebtDialog.Callback {
    final ShowUserDebtTask debtTask;

    UserDebtCallback(ShowUserDebtTask debtTask) {
        this.debtTask = debtTask;
    }

    @Override
    public void onDebtSettled(double debt) {
        MyApplication.getInstance().getAppState().setUserDebt(null);
        debtTask.task.home.resumeAfterDebtSettled();
    }
}
