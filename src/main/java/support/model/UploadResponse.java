package support.model;

/**
 * Upload status. All file details sit under the "file" key.
 */
public class UploadResponse {

	@json.JsonName("file")
	private FileInfo file;
	public FileInfo getFile() { return file; }

	public static final class FileInfo {
		@json.JsonName("desc")
		private FileDescription description;
		@json.JsonName("state")
		private FileState state;
		/**
		 * The error text fields start as empty strings rather than null, and progress starts at 0.
		 */
		@json.JsonName("error")
		private String error = "";
		@json.JsonName("error_message")
		private String errorMessage = "";
		@json.JsonName("progress")
		private int progress = 0;

		public int getProgress() { return progress; }
		public String getErrorMessage() { return errorMessage; }
		public String getError() { return error; }
		public FileDescription getDescription() { return description; }
        public FileState getState() { return state; }

        /**
         * Wire names are lowercase snake case, so EXTERNAL_CHECKS maps to "external_checks".
         */
        public enum FileState {
			@json.JsonName("error")
			ERROR,
			@json.JsonName("ready")
			READY,
			@json.JsonName("upload")
			UPLOAD,
			@json.JsonName("external_checks")
			EXTERNAL_CHECKS
		}
    }

}
