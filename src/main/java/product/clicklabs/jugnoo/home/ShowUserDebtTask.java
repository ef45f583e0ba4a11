/*
 * Only while the screen is P_ASSIGNING, this drops back to P_INITIAL and opens a UserDebtDialog
 * showing the amount and description for Data.userData. The dialog gets a UserDebtCallback
 * wrapping this task, which reaches home through the task's reference once the debt is settled.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.wallet.UserDebtDialog;

class ShowUserDebtTask implements Runnable {
    final HomeActivityTask task;
    final double amount;
    final String description;

    ShowUserDebtTask(HomeActivityTask task, double amount, String description) {
        this.task = task;
        this.amount = amount;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            if (HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
                task.home.switchPassengerScreen(HomeActivity.passengerScreenMode);
                new UserDebtDialog(task.home, Data.userData, new UserDebtCallback(this)).showDebt(amount, description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
