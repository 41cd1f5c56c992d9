/*
 * Wraps the JSON array under the key list as a list of Item objects and parcels it as a whole,
 * with each element going through Item's own Parcelable code.
 */
package app.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ItemList implements Parcelable
{

    @SerializedName("list")
    @Expose
    public List<Item> items = null;
    public final static Creator<ItemList> CREATOR = new Creator<ItemList>() {

        @SuppressWarnings({ "unchecked" })
        public ItemList createFromParcel(Parcel in) {
            return new ItemList(in);
        }

        public ItemList[] newArray(int size) {
            return (new ItemList[size]);
        }

    }
            ;

    /**
     * Always allocates a fresh ArrayList that readList fills, so items is non-null after
     * unparceling even though it starts as null.
     */
    protected ItemList(Parcel in) {
        this.items = new ArrayList<>();
        in.readList(this.items, (Item.class.getClassLoader()));
    }

    public ItemList() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
    }

    public int describeContents() {
        return  0;
    }

}
