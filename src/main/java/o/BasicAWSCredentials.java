/*
 * Combines HttpResponse and AWS4Signer into one interface with no members of its own.
 */
package o;

public interface BasicAWSCredentials extends HttpResponse, AWS4Signer {
}
