/*
 * Prepares a Looper on the calling thread and starts the login-init request.
 */
package unnamed;

import android.os.Looper;

/**
 * 启动登录
 */
public class LoginInitStarter {

    public static void start4() {
        // Looper.prepare throws if this thread already has a Looper, so call this on a thread that
        // does not.
        Looper.prepare();
        LoginInitRequest request = new LoginInitRequest();
        request.start();
    }
}
