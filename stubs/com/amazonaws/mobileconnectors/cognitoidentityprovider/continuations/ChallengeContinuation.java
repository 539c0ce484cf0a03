// Stand-in for AWS Cognito's ChallengeContinuation; the stand-in user pool sets no challenges.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class ChallengeContinuation {
}
