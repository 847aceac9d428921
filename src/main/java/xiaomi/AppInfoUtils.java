package xiaomi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads facts about an installed app.
 */
public class AppInfoUtils {
    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    public static AppInfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Digests the package's signing certificate with the algorithm type (such as "SHA1") and
     * writes it as upper-case hex bytes joined by ':'; null when it can't be read.
     */
    public String getSignInfo(Context context, String packageName, String type) {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(type).digest(cert)) {
                hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e("AppInfoUtils", "getSignInfo", e);
            return null;
        }
    }
}
