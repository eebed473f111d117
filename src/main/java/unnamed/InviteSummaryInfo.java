/*
 * Holds an invite summary: a description plus invite, accept, reward and maximum counts, marked
 * @Expose for Gson.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InviteSummaryInfo implements Serializable {
    @Expose
    public String description;
    @Expose
    public int inviteCount;
    @Expose
    public int acceptCount;
    @Expose
    public int rewardCount;
    @Expose
    public int maxCount;
}
