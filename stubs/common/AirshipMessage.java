// Stand-in for Airship's Message Center message (com.urbanairship.messagecenter.Message, renamed into common):
// the members AirshipMessagePage reads, its title and the address of its body.
package common;

public class AirshipMessage {
    public String title;
    public String url;

    public AirshipMessage(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
