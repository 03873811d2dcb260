package fake.progress;

/**
 * The host's listener for preparing an app in the core: MetaCore.prepareApp hands each event
 * that the core reports to the method of the same name. Every method does nothing until
 * overridden.
 */
public abstract class ProgressHandler {

    public void onProgress(float progress) {
    }

    public void onComplete(boolean completed) {
    }

    public void onDesc(boolean important, String desc) {
    }

    public void onKps(float kbytePerSecond) {
    }

    public void onInfo(int info) {
    }

    public void onFailedInfo(int info) {
    }

    public void onError(long code, String message) {
    }

    public void onInterrupt() {
    }

    public void onValueInt(int key, int value) {
    }

    public void onValueLong(int key, long value) {
    }

    public void onValueFloat(int key, float value) {
    }

    public void onValueDouble(int key, double value) {
    }

    public void onValueString(int key, String value) {
    }
}
