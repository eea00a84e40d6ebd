/*
 * Gson model of a survey, holding its id, a config (id, version, forms descriptor) and the current
 * form and question ids. The nested classes mirror the JSON nesting, and snake_case keys map to
 * camelCase fields.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Survey {

	@SerializedName("id")
	private String surveyId;
	@SerializedName("config")
	private ConfigInfo config;
	@SerializedName("current_question")
	private QuestionState currentQuestion;
	
	public static final class QuestionState {
		@SerializedName("form_id")
		private int formId;
		@SerializedName("question_id")
		private int questionId;
	}

	public static final class FormsDescriptor {
		/**
		 * Because the element type is Object, Gson builds each form as generic maps, lists,
		 * strings, numbers or booleans.
		 */
		@SerializedName("forms")
		private List<Object> forms;
	}

	public static final class ConfigInfo {
		@SerializedName("id")
		private int configId;
		@SerializedName("version")
		private String version;
		@SerializedName("descriptor")
		private FormsDescriptor descriptor;

	}

}
