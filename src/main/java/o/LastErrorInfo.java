/*
 * Type binding for ErrorReport.Event.Info, with no members of its own.
 */
package o;

final class LastErrorInfo
    implements TypeBinding<ErrorReport.Event.Info>
{
}
