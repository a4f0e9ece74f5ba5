package sn.orange.mobile.senmap;

class ScrollRunnable implements Runnable {

    final AboutActivity activity;

    ScrollRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reaches the UI thread through UiThreadTask, because scrollStep moves the scroll view.
        activity.scrollStep();
    }
}
