/*
 * Holds data as public mutable fields with no behavior: seven strings, a UserInfoLinks object, a
 * mandatory flag and a list of integration strings. Each field carries an annotation whose write
 * value equals the field's own name.
 */
package o;

import java.util.List;

public final class UserInfo {
    @cancelAvailabilityErrorNotifications(write = "id") @enableUsingApkIndependentContext
    public String id;

    @cancelAvailabilityErrorNotifications(write = "title") @enableUsingApkIndependentContext
    public String title;

    @cancelAvailabilityErrorNotifications(write = "summary") @enableUsingApkIndependentContext
    public String summary;

    @cancelAvailabilityErrorNotifications(write = "name") @enableUsingApkIndependentContext
    public String name;

    @cancelAvailabilityErrorNotifications(write = "consent") @enableUsingApkIndependentContext
    public String consent;

    @cancelAvailabilityErrorNotifications(write = "version") @enableUsingApkIndependentContext
    public String version;

    @cancelAvailabilityErrorNotifications(write = "type") @enableUsingApkIndependentContext
    public String type;

    @cancelAvailabilityErrorNotifications(write = "links") @enableUsingApkIndependentContext
    public UserInfoLinks links;

    /**
     * The only primitive field, so an unset value is false rather than null.
     */
    @cancelAvailabilityErrorNotifications(write = "mandatory") @enableUsingApkIndependentContext
    public boolean mandatory;

    @cancelAvailabilityErrorNotifications(write = "integrations") @enableUsingApkIndependentContext
    public List<String> integrations;
}
