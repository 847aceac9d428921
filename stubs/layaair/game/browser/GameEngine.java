// Stand-in for the LayaAir engine, a whole engine that isn't rebuilt: its game view is a plain
// placeholder.
package layaair.game.browser;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class GameEngine {
    private final TextView mGameView;

    public GameEngine(Context context) {
        mGameView = new TextView(context);
        mGameView.setText("LayaAir");
        mGameView.setGravity(Gravity.CENTER);
        mGameView.setTextColor(Color.WHITE);
        mGameView.setBackgroundColor(0xFF1B5E20);
    }

    public View getGameView() {
        return mGameView;
    }
}
