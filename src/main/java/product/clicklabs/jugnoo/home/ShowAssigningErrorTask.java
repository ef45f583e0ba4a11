/*
 * Shows the given message in an alert only if the screen is still P_ASSIGNING when this runs. It
 * then returns the screen to P_INITIAL and dismisses the loading dialog. In any other mode it does
 * nothing, so a late run cannot reset a screen that has moved on.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.utils.DialogPopup;

class ShowAssigningErrorTask implements Runnable {
    final HomeActivityTask task;
    final String message;

    ShowAssigningErrorTask(HomeActivityTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                DialogPopup.alertPopup(task.home, "", message);
                HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
                task.home.switchPassengerScreen(HomeActivity.passengerScreenMode);
                DialogPopup.dismissLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
