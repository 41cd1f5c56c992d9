/*
 * Carries the JSON "detail" array of SectionItem entries through Gson and through a Parcel. Both
 * constructors start from an empty list, and the list is written and read in one
 * writeList/readList step.
 */
package app.model.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionList implements Parcelable {

    @SerializedName("detail") @Expose public ArrayList<SectionItem> detail;

    public SectionList() {
        detail = new ArrayList<>();
    }

    protected SectionList(Parcel in) {
        detail = new ArrayList();
        // SectionItem is Serializable, so each element is written and read back by Java
        // serialization.
        in.readList(detail, SectionItem.class.getClassLoader());
    }

    public static final Creator<SectionList> CREATOR = new Creator<SectionList>() {
        @Override
        public SectionList createFromParcel(Parcel in) {
            return new SectionList(in);
        }

        @Override
        public SectionList[] newArray(int size) {
            return new SectionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(detail);
    }
}
