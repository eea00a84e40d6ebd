/*
 * Holds one integer sticker id, which stays 0 when "stickerId" is absent.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public class Sticker {

	@SerializedName("stickerId")
	private int stickerId;

	public int getStickerId() { return stickerId; }
}
