/*
 * Carries one card's detail record as Gson maps it from JSON: id, title, front and back images,
 * barcode data, description, card number, and state, type and creator fields. writeToParcel
 * flattens the same twelve fields into a Parcel, and the protected constructor that CREATOR calls
 * reads them back in the same order.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDetail implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose

    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("front_image")
    public String frontImage;
    @Expose
    @SerializedName("back_image")
    public String backImage;
    @Expose
    @SerializedName("barcode_number")
    public String barcodeNumber;
    @Expose
    @SerializedName("barcode")
    public String barcode;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("card_number")
    public String cardNumber;
    @Expose
    @SerializedName("state_id")
    public Integer stateId;
    @Expose
    @SerializedName("type_id")
    public Integer typeId;
    /**
     * createdOn stays as the raw JSON string, and nothing here parses it.
     */
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    @Expose
    @SerializedName("created_by_id")
    public Integer createdById;

    /**
     * Reads the twelve values back in exactly the order writeToParcel wrote them; each readValue
     * consumes one tagged value, so moving or dropping a single line shifts every later field, and
     * the casts then fail or assign the wrong values.
     */
    protected CardDetail(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        frontImage = (String) in.readValue(String.class.getClassLoader());
        backImage = (String) in.readValue(String.class.getClassLoader());
        barcodeNumber = (String) in.readValue(String.class.getClassLoader());
        barcode = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        cardNumber = (String) in.readValue(String.class.getClassLoader());
        stateId = (Integer) in.readValue(Integer.class.getClassLoader());
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        createdById = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson builds instances through this no-argument constructor before it sets fields from JSON.
     */
    public CardDetail() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(frontImage);
        dest.writeValue(backImage);
        dest.writeValue(barcodeNumber);
        dest.writeValue(barcode);
        dest.writeValue(description);
        dest.writeValue(cardNumber);
        dest.writeValue(stateId);
        dest.writeValue(typeId);
        dest.writeValue(createdOn);
        dest.writeValue(createdById);
    }

    public static final Parcelable.Creator<CardDetail> CREATOR = new Parcelable.Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel in) {
            return new CardDetail(in);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };

}
