package xiaomi;

import android.app.Application;

/**
 * Sets up the Xiaomi game SDK when the application starts.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new MiSdkInitUtil().initUnionSDK(this);
    }
}
