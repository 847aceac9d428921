/*
 * Plain holder for three native-ad settings (a switch, a count and an interval). Each is an int
 * that stays 0 until set, and the setters accept any value without checking its range.
 */
package xiaomi;

public class SwitchBean {
    private int nativeSwitch;
    private int nativeCount;
    private int nativeInterval;

    public int getNativeSwitch() {
        return nativeSwitch;
    }

    public void setNativeSwitch(int nativeSwitch) {
        this.nativeSwitch = nativeSwitch;
    }

    public int getNativeCount() {
        return nativeCount;
    }

    public void setNativeCount(int nativeCount) {
        this.nativeCount = nativeCount;
    }

    public int getNativeInterval() {
        return nativeInterval;
    }

    public void setNativeInterval(int nativeInterval) {
        this.nativeInterval = nativeInterval;
    }
}
