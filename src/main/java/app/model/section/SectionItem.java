package app.model.section;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model; only the two exposed keys are mapped from JSON. Serializable so that
 * SectionList can be parcelled.
 */
public class SectionItem implements java.io.Serializable {
    @SerializedName("id"    ) @Expose public Integer id;
    @SerializedName("title" ) @Expose public String  title;
}
