/*
 * Adds nothing to LottieTestPage_ViewBinding beyond a no-argument constructor.
 */
package o;

class OSSLicensesPage extends LottieTestPage_ViewBinding {
    public OSSLicensesPage() {
    }
}
