/*
 * Runs the kept-video sync request on its own thread and passes a non-empty response to
 * processVideoResult with an empty source tag. Empty responses are dropped without notice.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.StringUtil;

class KeptVideoSyncThread extends Thread {
    @Override
    public void run() {
        String result = ServiceManager.getNetworkService().getSync(KeptVideoSync.buildSyncUrl());
        if(!StringUtil.isNull(result)){
            KeptVideoSync.processVideoResult(result, "");
        }
    }
}
