package app.chat.model;

/**
 * Adds a result field with no getter, so only the inherited getters are public.
 */
public class ResultResponse extends BaseResponse {

    @s9.b_2("result")
    private String result;

}
