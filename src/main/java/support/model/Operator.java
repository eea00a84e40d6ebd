/*
 * Read-only Gson model of an operator profile with an id, full name, avatar, title, additional
 * info and department keys. Each field is filled from the matching JSON key and is left null when
 * that key is absent.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public final class Operator {

    /**
     * The JSON key is "id", while the field and its getter use operatorId.
     */
    @SerializedName("id")
    private String operatorId;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("title")
    private String title;
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("departmentKeys")
    private String[] departmentKeys;

    public String getAvatar() { return avatar; }
    public String getFullname() { return fullname; }
    public String getOperatorId() { return operatorId; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getTitle() { return title; }

}
