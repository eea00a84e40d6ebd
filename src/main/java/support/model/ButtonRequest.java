package support.model;

/**
 * Pairs a ButtonInfo.Action under "button" with a message id nested under "request".
 */
public class ButtonRequest {

	@json.JsonName("button")
	private ButtonInfo.Action button;
	@json.JsonName("request")
	private MessageRef request;

	public ButtonInfo.Action getButton() { return button; }
	public MessageRef getRequest() { return request; }

	public static final class MessageRef {
		@json.JsonName("messageId")
		private String messageId;

		public String getMessageId() { return messageId; }

	}

}
