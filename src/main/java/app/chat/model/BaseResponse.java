package app.chat.model;

/**
 * Base for chat responses. It holds the error and argumentName fields that every subclass
 * inherits.
 */
public class BaseResponse {

    @s9.b_2("error")
    private String error;

    @s9.b_2("argumentName")
    private String argumentName;

    public String getError() {
        return error;
    }

    public String getArgumentName() {
        return argumentName;
    }
}
