/*
 * Gson-mapped error payload whose four string fields bind to the JSON keys description, id, name
 * and status.
 */
package core;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class ErrorDetails {
    @Expose
    @SerializedName(value = "description")
    public String description;
    @Expose
    @SerializedName(value = "id")
    public String id;
    @Expose
    @SerializedName(value = "name")
    public String name;
    @Expose
    @SerializedName(value = "status")
    public String status;
}
