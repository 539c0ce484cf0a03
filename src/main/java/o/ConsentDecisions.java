package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * Represents the model for consent decisions.
 *
 * @see ConsentItem
 */
public class ConsentDecisions {
    /**
     * Both lists start null, and an absent key leaves them null rather than empty.
     */
    @SerializedName(value = "consents")
    @Expose
    public List<ConsentItem> consents = null;

    @SerializedName(value = "declines")
    @Expose
    public List<ConsentItem> declines = null;

}
