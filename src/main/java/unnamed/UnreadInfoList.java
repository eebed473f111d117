/*
 * Wraps the list of unread notices that InviteNavigator reads from preferences.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UnreadInfoList {
    @Expose
    public List<UnreadInfo> unreadInfos;
}
