/*
 * Gson record with two string fields, marked @Expose for Expose-only serialisation.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrashInfo {
    @SerializedName("receiver_ultimate_name")
    @Expose
    public String receiverUltimateName;
    @SerializedName("name")
    @Expose
    public String name;
}
