/*
 * A ride-request result is applied only while the passenger screen is in P_ASSIGNING. A status of
 * 0 or 1 with deferAssigningResult set is stored on home as a pending message and status. Any
 * other case calls onAssigningStopped at once. Both paths then clear assigningInProgress and
 * switch the screen back to P_INITIAL.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;

class HandleRideResultTask implements Runnable {
    final HomeActivityTask task;
    final int status;
    final String message;

    HandleRideResultTask(HomeActivityTask task, int status, String message) {
        this.task = task;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                // For example, status 2 is never deferred, even when deferAssigningResult is true.
                if ((status == 0 || status == 1) && task.home.deferAssigningResult) {
                    task.home.pendingAssigningMessage = message;
                    task.home.pendingAssigningStatus = status;
                } else {
                    task.home.onAssigningStopped(task.home, false, message, status);
                }

                task.home.assigningInProgress = false;
                HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;

                task.home.switchPassengerScreen(HomeActivity.passengerScreenMode);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
