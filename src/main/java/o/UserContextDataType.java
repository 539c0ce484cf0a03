/*
 * Builds a wrapper from a source object. It takes one value from the source directly, and for the
 * second it creates the intermediate objects it needs and caches them on the source.
 */
package o;

public final class UserContextDataType {
    private final UserLambdaValidationException IconCompatParcelizer;
    private final SimpleTypeJsonUnmarshallers$IntegerJsonUnmarshaller write;

    public UserContextDataType(encodeAsString source) {
        this.write = source.IconCompatParcelizer();
        // Builds and caches the intermediate values on the source when they are missing
        if (source.MediaBrowserCompat$CustomActionResultReceiver == null) {
            // read(0) runs before the inner cache check, so it is called even when the inner value
            // already exists. A second construction from the same source skips this whole block
            // and wraps the same cached object.
            AWSRequestMetricsFullSupport metrics = source.read(0);
            if (source.RemoteActionCompatParcelizer == null) {
                CognitoLambdaException lambdaException = source.write();
                source.RemoteActionCompatParcelizer = new CognitoResourceNotFoundException(lambdaException);
            }
            CognitoResourceNotFoundException notFoundException = source.RemoteActionCompatParcelizer;
            source.MediaBrowserCompat$CustomActionResultReceiver = new AWSServiceMetrics(metrics, notFoundException);
        }
        CognitoLambdaValidationException validationException = source.MediaBrowserCompat$CustomActionResultReceiver;
        this.IconCompatParcelizer = new UserLambdaValidationException(validationException);
    }
}
