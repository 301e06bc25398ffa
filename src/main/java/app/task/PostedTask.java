package app.task;

import download.DownloadController;

/** The app's posted tasks, by kind (24: the download controller tells its observers that downloads changed). */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 24) {
            DownloadController controller = (DownloadController) target;
            controller.liveState.setValue(System.currentTimeMillis());
        }
    }
}
