/*
 * Cancels an assigning state. Only when the mode is P_ASSIGNING does it report onAssigningStopped
 * with an empty message and status -1, then return the screen to P_INITIAL.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;

class ResetAssigningTask implements Runnable {
    final HomeActivityTask task;

    ResetAssigningTask(HomeActivityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Checking the mode first means a run after assigning has already ended does nothing.
            if (HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                task.home.onAssigningStopped(task.home, false, "", -1);
                HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
                task.home.switchPassengerScreen(HomeActivity.passengerScreenMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
