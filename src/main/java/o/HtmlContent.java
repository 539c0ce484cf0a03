/*
 * Gson model with one string mapped to the JSON key html.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HtmlContent {

  @SerializedName(value = "html")
  @Expose
  public String content;

}
