/*
 * Collects configuration in mutable fields before build is called: policies, type-keyed instance
 * creators, two adapter lists, a date pattern or styles, and flags. Build turns these into a
 * getErrorString. It merges the adapter lists in reverse registration order and appends up to
 * three date adapters. The builder keeps its state after build, so it can be changed and built
 * again.
 */
package o;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class showErrorNotification {
    private String format;
    public isPlayServicesPossiblyUpdating policy;
    private isGooglePlayServicesUid uidPolicy;
    public GooglePlayServicesIncorrectManifestValueException identity;
    /**
     * Instance creators keyed by type; build passes this map straight through to getErrorString.
     */
    private final Map<Type, InstanceCreator<?>> converters;
    public final List<getGooglePlayServicesAvailabilityRecoveryIntent> adapters;
    private final List<getGooglePlayServicesAvailabilityRecoveryIntent> hierarchicalAdapters;
    private boolean lenient;
    /**
     * 2 counts as "unset": build makes style-based date adapters only when both styles differ from
     * it.
     */
    private int dateStyle;
    private int timeStyle;
    private boolean prettyPrinting;
    public boolean exposeOnly;
    private boolean htmlSafe;
    public boolean complexMapKeys;
    private boolean versioned;
    private boolean pretty;

    public showErrorNotification() {
        super();
        this.policy = isPlayServicesPossiblyUpdating.DEFAULT;
        this.uidPolicy = isGooglePlayServicesUid.DEFAULT;
        this.identity = Feature.IDENTITY;
        this.converters = new HashMap<Type, InstanceCreator<?>>();
        this.adapters = new ArrayList<getGooglePlayServicesAvailabilityRecoveryIntent>();
        this.hierarchicalAdapters = new ArrayList<getGooglePlayServicesAvailabilityRecoveryIntent>();
        this.lenient = false;
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.prettyPrinting = false;
        this.exposeOnly = false;
        this.htmlSafe = true;
        this.complexMapKeys = false;
        this.versioned = false;
        this.pretty = false;
    }

    public final getErrorString build() {
        // The extra 3 slots leave room for the date adapters for Date, Timestamp and
        // java.sql.Date.
        final ArrayList list = new ArrayList<getGooglePlayServicesAvailabilityRecoveryIntent>(this.adapters.size() + this.hierarchicalAdapters.size() + 3);
        list.addAll(this.adapters);
        // Reversing puts the most recently added adapter first, so it comes before earlier ones in
        // the merged list.
        Collections.reverse(list);
        // Hierarchical adapters are reversed in a separate copy, so they all come after the plain
        // adapters whatever their order of addition.
        final ArrayList reversedHierarchy = new ArrayList(this.hierarchicalAdapters);
        Collections.reverse(reversedHierarchy);
        list.addAll(reversedHierarchy);
        final String format = this.format;
        final int dateStyle = this.dateStyle;
        final int timeStyle = this.timeStyle;
        // Date adapters come from the pattern if one is set, else from both styles when neither is the default.
        if (format != null && !"".equals(format.trim())) {
            final GooglePlayServicesManifestException dateAdapter = new GooglePlayServicesManifestException(Date.class, format);
            final GooglePlayServicesManifestException timestampAdapter = new GooglePlayServicesManifestException(Timestamp.class, format);
            final GooglePlayServicesManifestException sqlDateAdapter = new GooglePlayServicesManifestException(java.sql.Date.class, format);
            list.add(BinderWrapper.create(Date.class, dateAdapter));
            list.add(BinderWrapper.create(Timestamp.class, timestampAdapter));
            list.add(BinderWrapper.create(java.sql.Date.class, sqlDateAdapter));
        }
        else if (dateStyle != 2 && timeStyle != 2) {
            final GooglePlayServicesManifestException dateAdapter = new GooglePlayServicesManifestException(Date.class, dateStyle, timeStyle);
            final GooglePlayServicesManifestException timestampAdapter = new GooglePlayServicesManifestException(Timestamp.class, dateStyle, timeStyle);
            final GooglePlayServicesManifestException sqlDateAdapter = new GooglePlayServicesManifestException(java.sql.Date.class, dateStyle, timeStyle);
            list.add(BinderWrapper.create(Date.class, dateAdapter));
            list.add(BinderWrapper.create(Timestamp.class, timestampAdapter));
            list.add(BinderWrapper.create(java.sql.Date.class, sqlDateAdapter));
        }
        // The original adapter lists are passed along with the merged list, together with every
        // setting.
        return new getErrorString(this.policy, this.identity, this.converters, this.lenient, this.prettyPrinting, this.versioned, this.htmlSafe, this.complexMapKeys, this.pretty, this.exposeOnly, this.uidPolicy, this.format, this.dateStyle, this.timeStyle, this.adapters, this.hierarchicalAdapters, list);
    }
}
