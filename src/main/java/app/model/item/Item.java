/*
 * Model of one item that Gson fills from the JSON keys id, title and description, and that Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package app.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Item implements Parcelable
{

    @SerializedName("id")
    @Expose
    public Integer itemId;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    public final static Creator<Item> CREATOR = new Creator<Item>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        public Item[] newArray(int size) {
            return (new Item[size]);
        }

    }
    ;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; readValue restores a null that
     * writeValue recorded, so absent fields stay null.
     */
    protected Item(Parcel in) {
        this.itemId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Item() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(itemId);
        dest.writeValue(title);
        dest.writeValue(description);
    }

    public int describeContents() {
        return  0;
    }

}
