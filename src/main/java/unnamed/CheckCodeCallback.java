/*
 * Receives the check-code response body, on either success or failure.
 */
package unnamed;

public interface CheckCodeCallback {

	public void onSuccess(String t);

	public void onFailure(String t);
}
