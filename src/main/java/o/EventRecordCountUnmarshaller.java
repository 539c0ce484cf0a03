/*
 * Maps an object to an int by casting it to UnsupportedOperationExceptionUnmarshaller and
 * returning its count.
 */
package o;

public final class EventRecordCountUnmarshaller implements ForgotPasswordResultJsonUnmarshaller {
    @Override // o.ForgotPasswordResultJsonUnmarshaller
    public final int applyAsInt(Object obj) {
        return ((UnsupportedOperationExceptionUnmarshaller) obj).getCount();
    }
}
