/*
 * Holds one notification that Gson parses from JSON keys, and copies it to and from a Parcel.
 * Every field is nullable and stays null when its key is absent. The Parcel constructor reads the
 * seventeen fields in exactly the order writeToParcel writes them, and CREATOR routes unparcelling
 * through that constructor.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("model_id")
    @Expose
    public Integer modelId;
    @SerializedName("model_type")
    @Expose
    public String modelType;
    @SerializedName("is_read")
    @Expose
    public Integer isRead;
    @SerializedName("admin_read")
    @Expose
    public Integer adminRead;
    @SerializedName("setting_id")
    @Expose
    public Integer settingId;
    @SerializedName("state_id")
    @Expose
    public Integer stateId;
    @SerializedName("type_id")
    @Expose
    public Integer typeId;
    @SerializedName("created_on")
    @Expose
    public String createdOn;
    @SerializedName("to_user_id")
    @Expose
    public Integer toUserId;
    @SerializedName("created_by_id")
    @Expose
    public Integer createdById;
    @SerializedName("business_name")
    @Expose
    public String businessName;
    @SerializedName("from_user_name")
    @Expose
    public String fromUserName;
    @SerializedName("to_user_name")
    @Expose
    public String toUserName;

    /**
     * A Parcel stores no field names, so these reads must mirror writeToParcel line for line. If
     * two lines are swapped, or a field is added on only one side, every later value shifts. A
     * mismatched type throws ClassCastException, and two Strings trade places silently, for
     * example title receiving the description.
     */
    protected Notification(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        modelId = (Integer) in.readValue(Integer.class.getClassLoader());
        modelType = (String) in.readValue(String.class.getClassLoader());
        isRead = (Integer) in.readValue(Integer.class.getClassLoader());
        adminRead = (Integer) in.readValue(Integer.class.getClassLoader());
        settingId = (Integer) in.readValue(Integer.class.getClassLoader());
        stateId = (Integer) in.readValue(Integer.class.getClassLoader());
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        toUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdById = (Integer) in.readValue(Integer.class.getClassLoader());
        businessName = (String) in.readValue(String.class.getClassLoader());
        fromUserName = (String) in.readValue(String.class.getClassLoader());
        toUserName = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson calls this no-argument constructor and then sets the fields by reflection.
     */
    public Notification() {
    }

    /**
     * Android uses this to rebuild instances, including the elements of NotificationList's list,
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so a null Integer or String survives the
        // round trip instead of turning into 0 or an empty string.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(url);
        dest.writeValue(modelId);
        dest.writeValue(modelType);
        dest.writeValue(isRead);
        dest.writeValue(adminRead);
        dest.writeValue(settingId);
        dest.writeValue(stateId);
        dest.writeValue(typeId);
        dest.writeValue(createdOn);
        dest.writeValue(toUserId);
        dest.writeValue(createdById);
        dest.writeValue(businessName);
        dest.writeValue(fromUserName);
        dest.writeValue(toUserName);
    }
}
