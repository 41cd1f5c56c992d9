/*
 * Wraps a card list response, with a stats block under "numbers" and the loyalty cards under
 * "list"; the card list travels through a Parcel as a list of LoyaltyCard parcelables.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CardListResponse implements Parcelable {

    @Expose
    @SerializedName("numbers")
    public CardStats numbers;
    @Expose
    @SerializedName("list")
    public List<LoyaltyCard> cards = new ArrayList<>();

    protected CardListResponse(Parcel in) {
        // readList appends to the list the field initializer already created, and it rebuilds each
        // LoyaltyCard through its CREATOR, found via the given class loader.
        in.readList(cards, LoyaltyCard.class.getClassLoader());
    }

    public CardListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeList(cards);
    }

    public static final Parcelable.Creator<CardListResponse> CREATOR = new Parcelable.Creator<CardListResponse>() {
        @Override
        public CardListResponse createFromParcel(Parcel in) {
            return new CardListResponse(in);
        }

        @Override
        public CardListResponse[] newArray(int size) {
            return new CardListResponse[size];
        }
    };
}
