package unnamed;

public class FeedbackSender {

	FeedbackSender() {}

	public static FeedbackSender getInstance(){
		return FeedbackSenderHolder.INSTANCE;
	}

	public void sendPending(){
		new SendFeedbackTask(this).execute();
	}

}
