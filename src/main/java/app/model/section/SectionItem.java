package app.model.section;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model; only the two exposed keys are mapped from JSON.
 */
public class SectionItem {
    @SerializedName("id"    ) @Expose public Integer id;
    @SerializedName("title" ) @Expose public String  title;
}
