/*
 * Wraps the settings object found under the "detail" key so it can travel between Android
 * components as a Parcelable. The single field goes through writeValue and readValue, which tag
 * its type and carry null. A missing detail therefore comes back as null.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsContainer implements Parcelable {

    @SerializedName("detail")
    @Expose
    public AppSettings detail;

    protected SettingsContainer(Parcel in) {
        detail = (AppSettings) in.readValue(AppSettings.class.getClassLoader());
    }

    public SettingsContainer() {
    }

    public static final Creator<SettingsContainer> CREATOR = new Creator<SettingsContainer>() {
        @Override
        public SettingsContainer createFromParcel(Parcel in) {
            return new SettingsContainer(in);
        }

        @Override
        public SettingsContainer[] newArray(int size) {
            return new SettingsContainer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(detail);
    }

}
