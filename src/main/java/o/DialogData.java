package o;

/**
 * The texts of an error dialog before it is built.
 */
public class DialogData {
    public String title;
    public String message;
}
