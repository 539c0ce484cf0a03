/*
 * Implements TypeBinding for RecordTypes.Group.Entry and adds no members.
 */
package o;

final class DevOptionsInstaller implements
    TypeBinding<RecordTypes.Group.Entry> {}
