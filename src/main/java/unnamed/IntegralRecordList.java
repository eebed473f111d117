/*
 * Wraps a list of points records for JSON mapping.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class IntegralRecordList implements Serializable {
    @Expose
    public List<IntegralRecord> records;
}
