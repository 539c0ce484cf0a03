// Stand-in for Airship's MessageWebViewClient (renamed into common): the web view client of a Message Center
// message, which signs in with the Message Center user's credentials (see AuthWebViewClient).
package common;

public class MessageWebViewClient extends AuthWebViewClient {
}
