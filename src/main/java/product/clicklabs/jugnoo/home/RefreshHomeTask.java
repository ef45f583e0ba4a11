/*
 * Calls refreshHomeScreen on the task's home activity and logs, rather than rethrows, any
 * exception.
 */
package product.clicklabs.jugnoo.home;

class RefreshHomeTask implements Runnable {
    final HomeActivityTask task;

    RefreshHomeTask(HomeActivityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.home.refreshHomeScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
