/*
 * JSON-mapped role entry pairing a type string with a user; Role lists the known types and their
 * string labels.
 */
package o;

public final class RoleInfo {
    @JsonKey("type")
    public String type;
    @JsonKey("user")
    public User   user;

    public enum Role {
        OWNER( "owner" ),
        PIVO_USER( "pivo-user" ),
        OUTSIDER( "outsider" );
        private final String type;

        private Role( String str ) {
            this.type = str;
        }

        /**
         * Returns the label given in the constant, so PIVO_USER gives pivo-user.
         */
        public final String getType() {
            return this.type;
        }
    }
}
