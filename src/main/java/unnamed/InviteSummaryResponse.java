/*
 * Wraps an invite summary with separate invited and accepted totals for JSON mapping.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InviteSummaryResponse implements Serializable {
    @Expose
    public InviteSummaryInfo summary;
    @Expose
    public int invitedCount;
    @Expose
    public int acceptedCount;

}
