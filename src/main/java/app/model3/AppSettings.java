package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the settings object. Each value is a nullable Integer, null when its key is
 * missing. Serializable so that SettingsContainer can be parcelled.
 */
public class AppSettings implements java.io.Serializable {

    @SerializedName("open_url")
    @Expose
    public Integer openUrl;
    @SerializedName("vibrate")
    @Expose
    public Integer vibrate;
    @SerializedName("sound")
    @Expose
    public Integer sound;
    @SerializedName("merchant_cards")
    @Expose
    public Integer merchantCards;
    @SerializedName("rewards_and_announcement")
    @Expose
    public Integer rewardsAndAnnouncement;
    @SerializedName("distance_unit")
    @Expose
    public Integer distanceUnit;

}
