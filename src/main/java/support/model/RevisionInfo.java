/*
 * Wraps a single revision string that Gson reads from "revision"; it is null when the key is
 * absent.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public class RevisionInfo {

	@SerializedName("revision")
	private String revision;

	public String getRevision() { return revision; }


}
