/*
 * Declares no members of its own; all behaviour comes from OnboardingSkipTupasPage.
 */
package o;

public class OSSLicensesPage_ViewBinding extends OnboardingSkipTupasPage {
}
