/*
 * Implements DuplicateProviderExceptionUnmarshaller for CognitoUser$38 and only stores the
 * ConfirmForgotPasswordRequestMarshaller given to its constructor in a final field.
 */
package o;

public final class UserPoolAddOnNotEnabledException$3 implements DuplicateProviderExceptionUnmarshaller<CognitoUser$38> {
    final ConfirmForgotPasswordRequestMarshaller marshaller;

    public UserPoolAddOnNotEnabledException$3(ConfirmForgotPasswordRequestMarshaller confirmForgotPasswordRequestMarshaller) {
        this.marshaller = confirmForgotPasswordRequestMarshaller;
    }
}
