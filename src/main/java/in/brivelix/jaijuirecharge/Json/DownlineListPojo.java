/*
 * Maps one user entry from a JSON list via Gson, including that user's own ID, type and balance
 * and the ID, name and role of its parent. All values are read-only after parsing.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlineListPojo {
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * This links the entry to another user by ID. A missing "ParentID" leaves it null rather than
     * 0, so comparisons should use equals, not ==.
     */
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;
    @SerializedName("ParentName")
    @Expose
    private String parentName;
    @SerializedName("ParentRole")
    @Expose
    private String parentRole;
    /**
     * This is Double, so a balance given as a JSON integer or as a decimal both parse, and it is
     * null when the key is absent.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentRole() {
        return parentRole;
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
