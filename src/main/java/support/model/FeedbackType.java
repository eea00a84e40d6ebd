package support.model;

/**
 * Feedback input kinds. The JSON values are "stars", "radio" and "comment".
 */
public enum FeedbackType {
    @json.JsonName("stars") STARS,
    @json.JsonName("radio") RADIO,
    @json.JsonName("comment") COMMENT
}
