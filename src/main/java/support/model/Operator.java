package support.model;

public final class Operator {

    /**
     * The JSON key is "id", not "operatorId". Renaming this field keeps the wire name.
     */
    @json.JsonName("id")
    private String operatorId;
    @json.JsonName("fullname")
    private String fullname;
    @json.JsonName("avatar")
    private String avatar;
    @json.JsonName("title")
    private String title;
    @json.JsonName("additionalInfo")
    private String additionalInfo;
    /**
     * Has no getter in this class, unlike the other fields.
     */
    @json.JsonName("departmentKeys")
    private String[] departmentKeys;

    public String getAvatar() { return avatar; }
    public String getFullname() { return fullname; }
    public String getOperatorId() { return operatorId; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getTitle() { return title; }

}
