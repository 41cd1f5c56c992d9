/*
 * Holds a card category as an id and a title, which Gson fills from the JSON keys named in
 * @SerializedName, and passes it between Android components as a Parcelable; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardCategory implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("title")
    public String title;

    protected CardCategory(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null id or title comes
        // back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    public CardCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
    }

    public static final Parcelable.Creator<CardCategory> CREATOR = new Parcelable.Creator<CardCategory>() {
        @Override
        public CardCategory createFromParcel(Parcel in) {
            return new CardCategory(in);
        }

        @Override
        public CardCategory[] newArray(int size) {
            return new CardCategory[size];
        }
    };

}
