/*
 * Callback with two kinds of success, one of them carrying a string, and a failure that carries a
 * string.
 */
package core.meta.metaapp.common.net;

public interface HttpCallback {
    void onSuccess();

    void onSuccess2(String str);

    void onFailed(String str);
}
