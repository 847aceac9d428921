package xiaomi.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.chot.game.mi.R;

/**
 * Shows the privacy policy, scrollable; Back closes it.
 */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ((TextView) findViewById(R.id.document_text)).setText(documentText());
    }

    /**
     * The string resource of the document shown.
     */
    protected int documentText() {
        return R.string.privacy_policy;
    }
}
