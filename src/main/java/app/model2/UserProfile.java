/*
 * Maps the user profile JSON object and parcels it so it can travel inside a Parcel. writeToParcel
 * writes all 37 fields one by one with writeValue, and the Parcel constructor reads them back with
 * readValue in exactly that order. The nested country is itself a Parcelable CountryData. Adding
 * or removing a field therefore means changing both methods at the same position, or every later
 * field is read into the wrong slot.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile implements Parcelable {
    @SerializedName("id") @Expose public Integer id;

    @SerializedName("full_name") @Expose public String fullName;
    @SerializedName("referral_code") @Expose public String referralCode;

    @SerializedName("username") @Expose public String username;
    @SerializedName("email") @Expose public String email;
    @SerializedName("digital_name") @Expose public String digitalName;
    @SerializedName("digital_email") @Expose public String digitalEmail;
    @SerializedName("date_of_birth") @Expose public String dateOfBirth;
    /**
     * Primitive int, so a missing key leaves 0, and parcelling boxes it into an Integer.
     */
    @SerializedName("gender") @Expose public int gender;
    @SerializedName("about_me") @Expose public String aboutMe;
    @SerializedName("contact_no") @Expose public String contactNo;
    @SerializedName("address") @Expose public String address;
    @SerializedName("latitude") @Expose public String latitude;
    @SerializedName("longitude") @Expose public String longitude;
    @SerializedName("city") @Expose public String city;
    /**
     * Nested Parcelable, written by writeValue together with its class name so that readValue can
     * find CountryData's CREATOR.
     */
    @SerializedName("country") @Expose public CountryData country;
    @SerializedName("zipcode") @Expose public String zipcode;
    @SerializedName("language") @Expose public String language;
    @SerializedName("profile_file") @Expose public String profileFile;
    /**
     * Typed as Object, so Gson fills it with whatever generic value the JSON holds, such as a
     * string, a Double for any number, a map, a list or null; writeValue then has to accept that
     * runtime type.
     */
    @SerializedName("tos") @Expose public Object tos;
    @SerializedName("role_id") @Expose public Integer roleId;
    @SerializedName("state_id") @Expose public Integer stateId;
    /**
     * The same generic Object mapping as tos applies to each field declared as Object here.
     */
    @SerializedName("type_id") @Expose public Object typeId;
    @SerializedName("last_visit_time") @Expose public Object lastVisitTime;
    @SerializedName("last_action_time") @Expose public Object lastActionTime;
    @SerializedName("last_password_change") @Expose public Object lastPasswordChange;
    @SerializedName("login_error_count") @Expose public Object loginErrorCount;
    @SerializedName("timezone") @Expose public String timezone;
    @SerializedName("created_on") @Expose public String createdOn;
    @SerializedName("created_by_id") @Expose public Object createdById;

    @SerializedName("access_token") @Expose public String accessToken;


    @SerializedName("menbership_details") @Expose public String membershipDetails;
    @SerializedName("company") @Expose public String company;
    @SerializedName("work_phone") @Expose public String workPhone;
    @SerializedName("position") @Expose public String position;
    @SerializedName("website") @Expose public String website;
    @SerializedName("vcard") @Expose public String vcard;

    public UserProfile() {}

    /**
     * Each read mirrors the matching write in writeToParcel. For example, gender is the ninth
     * value both written and read. If a String were inserted after digitalEmail only in
     * writeToParcel, dateOfBirth would read that String, and gender would read the date string and
     * fail the Integer cast.
     */
    protected UserProfile(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        referralCode = (String) in.readValue(String.class.getClassLoader());
        username = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        digitalName = (String) in.readValue(String.class.getClassLoader());
        digitalEmail = (String) in.readValue(String.class.getClassLoader());
        dateOfBirth = (String) in.readValue(Object.class.getClassLoader());
        // The Integer read back is the int boxed by writeToParcel, so the cast and the unboxing
        // always see a number.
        gender = (Integer) in.readValue(Object.class.getClassLoader());
        aboutMe = (String) in.readValue(String.class.getClassLoader());
        contactNo = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        // Rebuilt through CountryData's CREATOR, or left null if the profile had no country.
        country = (CountryData) in.readValue(CountryData.class.getClassLoader());
        zipcode = (String) in.readValue(String.class.getClassLoader());
        language = (String) in.readValue(String.class.getClassLoader());
        profileFile = (String) in.readValue(String.class.getClassLoader());
        // Object fields are read without a cast and keep the value that writeValue recorded, so a
        // number that Gson mapped as a Double comes back as a Double.
        tos = in.readValue(Object.class.getClassLoader());
        roleId = (Integer) in.readValue(Integer.class.getClassLoader());
        stateId = (Integer) in.readValue(Integer.class.getClassLoader());
        typeId = in.readValue(Object.class.getClassLoader());
        lastVisitTime = in.readValue(Object.class.getClassLoader());
        lastActionTime = in.readValue(Object.class.getClassLoader());
        lastPasswordChange = in.readValue(Object.class.getClassLoader());
        loginErrorCount = in.readValue(Object.class.getClassLoader());
        timezone = (String) in.readValue(String.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        createdById = in.readValue(Object.class.getClassLoader());
        accessToken = (String) in.readValue(String.class.getClassLoader());
        membershipDetails = (String) in.readValue(String.class.getClassLoader());
        company = (String) in.readValue(String.class.getClassLoader());
        workPhone = (String) in.readValue(String.class.getClassLoader());
        position = (String) in.readValue(String.class.getClassLoader());
        website = (String) in.readValue(String.class.getClassLoader());
        // Last of the 37 values; nothing follows it in the Parcel, so a field appended after vcard
        // in both methods leaves all earlier positions unchanged.
        vcard = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild a profile, and calls newArray to size a typed array of them.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * None of the written values is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null-valued fields are written as a null marker, so every position is always occupied
        // and the reader stays aligned.
        dest.writeValue(id);
        dest.writeValue(fullName);
        dest.writeValue(referralCode);
        dest.writeValue(username);
        dest.writeValue(email);
        dest.writeValue(digitalName);
        dest.writeValue(digitalEmail);
        dest.writeValue(dateOfBirth);
        dest.writeValue(gender);
        dest.writeValue(aboutMe);
        dest.writeValue(contactNo);
        dest.writeValue(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(city);
        dest.writeValue(country);
        dest.writeValue(zipcode);
        dest.writeValue(language);
        dest.writeValue(profileFile);
        dest.writeValue(tos);
        dest.writeValue(roleId);
        dest.writeValue(stateId);
        dest.writeValue(typeId);
        dest.writeValue(lastVisitTime);
        dest.writeValue(lastActionTime);
        dest.writeValue(lastPasswordChange);
        dest.writeValue(loginErrorCount);
        dest.writeValue(timezone);
        dest.writeValue(createdOn);
        dest.writeValue(createdById);
        dest.writeValue(accessToken);
        dest.writeValue(membershipDetails);
        dest.writeValue(company);
        dest.writeValue(workPhone);
        dest.writeValue(position);
        dest.writeValue(website);
        dest.writeValue(vcard);
    }
}
