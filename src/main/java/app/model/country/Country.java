package app.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-only model. CountryData holds the same keys in parcelable form.
 */
public class Country {
    @SerializedName("id"           ) @Expose public Integer id;
    @SerializedName("country_code" ) @Expose public String  countryCode;
    @SerializedName("country_name" ) @Expose public String  countryName;
}
