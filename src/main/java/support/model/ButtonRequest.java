/*
 * Gson model that pairs a button action with a reference to a message, given only by its messageId
 * string. Gson fills the fields reflectively and getters expose them read-only.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public class ButtonRequest {

	@SerializedName("button")
	private ButtonInfo.Action button;
	@SerializedName("request")
	private MessageRef request;

	public ButtonInfo.Action getButton() { return button; }
	public MessageRef getRequest() { return request; }

	public static final class MessageRef {
		@SerializedName("messageId")
		private String messageId;

		public String getMessageId() { return messageId; }

	}

}
