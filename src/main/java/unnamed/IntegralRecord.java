/*
 * Holds one points record; each field is marked @Expose, so it is mapped when Gson excludes fields
 * without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IntegralRecord implements Serializable {
    @Expose
    public String title;
    @Expose
    public String subtitle;
    @Expose
    public int status;
    @Expose
    public String reason;
    @Expose
    public int baseIntegral;
    @Expose
    public int integral;
    @Expose
    public long createTime;
}
