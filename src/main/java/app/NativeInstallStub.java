/*
 * Binds the type to Protocol.Entry.Kind and declares no members of its own.
 */
package app;

final class NativeInstallStub implements TypeBinding<Protocol.Entry.Kind>
{
}
