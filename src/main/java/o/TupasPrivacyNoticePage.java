/*
 * Binds GenericTypeHolder to CapturedType and adds no members.
 */
package o;

public final class TupasPrivacyNoticePage extends GenericTypeHolder<CapturedType> {
}
