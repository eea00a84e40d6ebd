package support.model;

import java.util.List;

/**
 * A survey's id and configuration, plus its current position given as form and question ids.
 */
public class Survey {

	@json.JsonName("id")
	private String surveyId;
	@json.JsonName("config")
	private ConfigInfo config;
	@json.JsonName("current_question")
	private QuestionState currentQuestion;
	
	public static final class QuestionState {
		@json.JsonName("form_id")
		private int formId;
		@json.JsonName("question_id")
		private int questionId;
	}

	public static final class FormsDescriptor {
		/**
		 * Forms are kept as untyped Objects, so each element's shape is left to the JSON library.
		 */
		@json.JsonName("forms")
		private List<Object> forms;
	}

	public static final class ConfigInfo {
		@json.JsonName("id")
		private int configId;
		@json.JsonName("version")
		private String version;
		@json.JsonName("descriptor")
		private FormsDescriptor descriptor;

	}

}
