/*
 * Gson sets Action's private fields by reflection from the keys id and text; a missing key leaves
 * its getter returning null.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

/**
 * A keyboard button of a chat message.
 */
public class ButtonInfo {

	/**
	 * The button the visitor pressed: its id and the text it showed.
	 */
	public static final class Action {
		@SerializedName("id")
		private String id;
		@SerializedName("text")
		private String text;

		public String getId() { return id; }
		public String getText() { return text; }
	}
}
