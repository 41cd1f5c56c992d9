/*
 * A category tag made of an integer id and a title, filled by Gson from the id and title keys and
 * parceled as those two values. StampCard nests it and parcels it through writeValue.
 */
package app.model.stampcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag implements Parcelable
{

    @SerializedName("id")
    @Expose
    public Integer tagId;
    @SerializedName("title")
    @Expose
    public String title;
    public final static Creator<Tag> CREATOR = new Creator<Tag>() {

        @SuppressWarnings({"unchecked"})
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        public Tag[] newArray(int size) {
            return (new Tag[size]);
        }

    };

    /**
     * Reads tagId before title, the order writeToParcel writes them; either may be null.
     */
    protected Tag(Parcel in) {
        this.tagId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Tag() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tagId);
        dest.writeValue(title);
    }

    public int describeContents() {
        return  0;
    }

}
