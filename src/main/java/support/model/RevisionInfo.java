package support.model;

/**
 * Has no setter. The value is taken from the "revision" JSON key.
 */
public class RevisionInfo {

	@json.JsonName("revision")
	private String revision;

	public String getRevision() { return revision; }


}
