package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.chot.game.mi.R;

import layaair.game.browser.GameEngine;

/**
 * Base activity of the game: holds the splash, lets JSBridge reach the activity, and starts the
 * LayaAir engine.
 */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;
    private GameEngine mEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
    }

    /**
     * Starts the engine and shows its game view under the ad containers of the game layout.
     */
    public void initEngine() {
        mEngine = new GameEngine(this);
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_game, null);
        layout.addView(mEngine.getGameView(), 0);
        setContentView(layout);
    }
}
