package app.chat.api;

/**
 * Each constant goes with the string in its annotation. Keep the two together when editing.
 */
public enum ServerMessageType {
    @s9.b_2("P.CR")
    CONTACT_INFORMATION_REQUEST,
    @s9.b_2("P.OA")
    OPERATOR_ACCEPTED,
    @s9.b_2("P.OF")
    OPERATOR_FILE,
    @s9.b_2("P.OM")
    OPERATOR_MESSAGE,
    @s9.b_2("P.WM")
    WIDGET,
    @s9.b_2("P.RO")
    RATE_OPERATOR

}
