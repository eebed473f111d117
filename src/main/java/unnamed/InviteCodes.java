/*
 * Maps the JSON for invite codes as a list of strings.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import java.util.List;

public class InviteCodes {
    @Expose
    public List<String> codes;
}
