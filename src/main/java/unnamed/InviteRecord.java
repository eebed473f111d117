/*
 * Holds one invite record, with the progress ratio and the invite count kept as strings.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class InviteRecord {
    @Expose
    public String progress;
    @Expose
    public String relation;
    @Expose
    public String name;
    @Expose
    public String inviteCount;
    @Expose
    public int integral;
    @Expose
    public int acceptCount;
    @Expose
    public long createTime;
}
