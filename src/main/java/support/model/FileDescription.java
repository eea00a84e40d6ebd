/*
 * Gson fills the private fields from the keys named in @SerializedName; a missing size stays 0,
 * and a missing name or type stays null.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

/**
 * What an uploaded chat file is: its name, type and size in bytes.
 */
public class FileDescription {
	@SerializedName("filename")
	private String fileName;
	@SerializedName("content_type")
	private String contentType;
	@SerializedName("size")
	private long size;

	public String getFileName() { return fileName; }
	public String getContentType() { return contentType; }
	public long getSize() { return size; }
}
