/*
 * Holds the reward cards under "list" together with the totals under "numbers", and parcels both.
 * The list is written first with writeList and the summary second with writeValue, and the
 * constructor reads them back in that order. A null list or a null summary comes back as null.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardList implements Parcelable {

    @SerializedName("list")
    @Expose
    public List<RewardCard> cards = null;
    @SerializedName("numbers")
    @Expose
    public RewardSummary summary;

    protected RewardList(Parcel in) {
        // RewardCard's class loader is needed so the parcelled elements resolve to RewardCard.
        cards = in.readArrayList(RewardCard.class.getClassLoader());
        summary = (RewardSummary) in.readValue(RewardSummary.class.getClassLoader());
    }

    public RewardList() {
    }

    public static final Creator<RewardList> CREATOR = new Creator<RewardList>() {
        @Override
        public RewardList createFromParcel(Parcel in) {
            return new RewardList(in);
        }

        @Override
        public RewardList[] newArray(int size) {
            return new RewardList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(cards);
        dest.writeValue(summary);
    }

}
