/*
 * Callback contract for finish, progress out of max, errors, and per-URL events.
 */
package unnamed;

public interface OnEventCallback {
    void onFinish();

    void onProgress(int progress, int max);

    void onError(String message);

    void onEvent(String originUrl, String localUrl, int finished);

}
