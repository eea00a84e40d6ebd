/*
 * Gson model of an upload's status: a file entry with a description, a state, error text and a
 * progress count. The error strings default to empty and progress defaults to 0 when those keys
 * are absent, because Gson runs FileInfo's implicit no-arg constructor before it fills the fields.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public class UploadResponse {

	@SerializedName("file")
	private FileInfo file;
	public FileInfo getFile() { return file; }

	public static final class FileInfo {
		@SerializedName("desc")
		private FileDescription description;
		@SerializedName("state")
		private FileState state;
		@SerializedName("error")
		private String error = "";
		@SerializedName("error_message")
		private String errorMessage = "";
		@SerializedName("progress")
		private int progress = 0;

		public int getProgress() { return progress; }
		public String getErrorMessage() { return errorMessage; }
		public String getError() { return error; }
		public FileDescription getDescription() { return description; }
        public FileState getState() { return state; }

        /**
         * A state string that matches none of these four names deserializes to null, so getState
         * can return null.
         */
        public enum FileState {
			@SerializedName("error")
			ERROR,
			@SerializedName("ready")
			READY,
			@SerializedName("upload")
			UPLOAD,
			@SerializedName("external_checks")
			EXTERNAL_CHECKS
		}
    }

}
