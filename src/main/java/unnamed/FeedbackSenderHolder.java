/*
 * Holds the single FeedbackSender, created when getInstance first initializes this class.
 */
package unnamed;

class FeedbackSenderHolder {

	static FeedbackSender INSTANCE = new FeedbackSender();

	private FeedbackSenderHolder(){}

}
