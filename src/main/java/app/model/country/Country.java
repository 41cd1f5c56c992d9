package app.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model, Serializable so that CountryList can be parcelled. CountryData holds the same keys
 * in parcelable form.
 */
public class Country implements java.io.Serializable {
    @SerializedName("id"           ) @Expose public Integer id;
    @SerializedName("country_code" ) @Expose public String  countryCode;
    @SerializedName("country_name" ) @Expose public String  countryName;
}
