/*
 * Final holder implementing DuplicateProviderExceptionUnmarshaller for CognitoUser$RequestKey; it
 * only stores the ConfirmForgotPasswordRequestMarshaller passed to its constructor.
 */
package o;

public final class ConfirmSignUpResultJsonUnmarshaller$MarshallerHolder implements DuplicateProviderExceptionUnmarshaller<CognitoUser$RequestKey> {
    final ConfirmForgotPasswordRequestMarshaller marshaller;

    public ConfirmSignUpResultJsonUnmarshaller$MarshallerHolder(ConfirmForgotPasswordRequestMarshaller confirmForgotPasswordRequestMarshaller) {
        this.marshaller = confirmForgotPasswordRequestMarshaller;
    }
}
