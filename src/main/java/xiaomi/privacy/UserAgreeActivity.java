package xiaomi.privacy;

import com.chot.game.mi.R;

/**
 * Shows the user agreement in the privacy policy's screen.
 */
public class UserAgreeActivity extends PrivacyActivity {
    @Override
    protected int documentText() {
        return R.string.user_agreement;
    }
}
