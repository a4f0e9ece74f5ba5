package sn.orange.mobile.senmap;

import java.util.TimerTask;

class UiThreadTask extends TimerTask {

    final AboutActivity activity;
    private final Runnable task;

    UiThreadTask(AboutActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Timer threads must not touch views, so the runnable is handed to the UI thread.
        activity.runOnUiThread(task);
    }
}
