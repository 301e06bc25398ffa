/*
 * Publishes the Application statically, then fills AppInfo once at process start-up.
 */
package org.welbenix.android;

import android.app.Application;

public class SpkApplication extends Application {
    public static SpkApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInfo.init(this);
    }
}
