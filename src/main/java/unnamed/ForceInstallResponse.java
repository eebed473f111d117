package unnamed;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

class ForceInstallResponse {

    @Expose
    Topic topic;

    private ForceInstallResponse() {}
}
