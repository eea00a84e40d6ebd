package support.model;

/**
 * Carries only the numeric id. If it is never set, the int stays 0.
 */
public class Sticker {

	@json.JsonName("stickerId")
	private int stickerId;

	public int getStickerId() { return stickerId; }
}
