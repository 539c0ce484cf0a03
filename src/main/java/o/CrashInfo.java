package o;

/**
 * Both fields carry the same two annotations; only the key strings differ.
 */
public class CrashInfo {
    @JsonName(value = "receiver_ultimate_name")
    @ExposedField
    public String receiverUltimateName;
    @JsonName(value = "name")
    @ExposedField
    public String name;
}
