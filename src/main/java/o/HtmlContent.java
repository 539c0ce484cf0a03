package o;

public final class HtmlContent {

  /**
   * Read and written under the JSON key "html", not under the field's own name.
   */
  @JsonField(name = "html")
  @JsonExposed
  public String content;

}
