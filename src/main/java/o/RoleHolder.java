/*
 * Mutable holder for one UserRoles.UserRole, which stays null until it is assigned.
 */
package o;

public final class RoleHolder {
    public UserRoles.UserRole role;
}
