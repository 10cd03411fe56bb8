/*
 * Maps the user profile returned after sign-in from JSON via Gson. It covers identity and contact
 * fields, parent details, user type, current balance and a token string. Each field has only a
 * getter and stays null when its key is missing.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponcePojo {
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("EmailID")
    @Expose
    private String emailId;
    /**
     * This is Double, so a balance given as a JSON integer or as a decimal both parse.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * The token is read as an opaque string. It is null when "Token" is absent, so code that
     * forwards it should check for null first.
     */
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ParentName")
    @Expose
    private String parentName;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }
}
