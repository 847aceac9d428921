// Stand-in for the LayaAir engine's bridge to the game's JS: with no JS here, a value handed back
// is logged under this class's name.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getName() + "." + method + ": " + value);
    }
}
