/*
 * Receives the captcha response body, on either success or failure.
 */
package unnamed;

public interface CaptchaCallback {

	public void onSuccess(String t);

	public void onFailure(String t);
}
