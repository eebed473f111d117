/*
 * Wraps a list of invite records for JSON mapping.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.util.List;

public class InviteRecordList {
    @Expose
    public List<InviteRecord> records;
}
