/*
 * Holds the notifications that Gson reads from the "list" key and parcels them as a single list.
 * writeList records the size and then writes each Notification through that class's own Parcelable
 * code. readArrayList rebuilds the elements with Notification's class loader. A null list is
 * written as size -1 and read back as null.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList implements Parcelable {

    @SerializedName("list")
    @Expose
    public List<Notification> notifications = null;

    protected NotificationList(Parcel in) {
        notifications = in.readArrayList(Notification.class.getClassLoader());
    }

    public NotificationList() {
    }

    public static final Creator<NotificationList> CREATOR = new Creator<NotificationList>() {
        @Override
        public NotificationList createFromParcel(Parcel in) {
            return new NotificationList(in);
        }

        @Override
        public NotificationList[] newArray(int size) {
            return new NotificationList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(notifications);
    }
}
