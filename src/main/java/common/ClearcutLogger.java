/*
 * Builds log events for a named log source and hands each one to an EventSender unless an
 * EventFilter rejects it. A logger records the app's package name and version code when it is
 * built. newLogEvent returns a one-shot LogEventBuilder that copies the logger's source settings
 * and stamps device status and clock readings. On log(), the builder wraps these with client info
 * into a zze for the filter and the sender. The static block wires the Api, its client key and a
 * ClientBuilderFactory that builds LoggerClient instances.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.internal.clearcut.zzr;

import java.util.ArrayList;
import java.util.TimeZone;

public final class ClearcutLogger {
    private static final Api.ClientKey<LoggerClient> CLIENT_KEY;
    private static final Api.ClientBuilder<LoggerClient, Api.Options.NoOptions> CLIENT_BUILDER;
    @Deprecated
    public static final Api<Api.Options.NoOptions> API;
    private static final com.google.android.gms.phenotype.ExperimentTokens[] EMPTY_EXPERIMENT_TOKENS;
    private static final String[] EMPTY_STRINGS;
    private static final byte[][] EMPTY_BYTES;
    final EventFilter eventFilter;
    final Context context;
    final int versionCode;
    final String packageName;
    /**
     * Starts at -1 and is copied into each builder when that builder is created.
     */
    int logSource;
    String logSourceName;
    String uploadAccountName;
    /**
     * True for loggers made by create() and false for the public constructor; it goes into every
     * event's client info.
     */
    final boolean anonymous;
    Lock lock;
    final EventSender eventSender;
    final Clock clientInfoProvider;
    private String loggingId;
    LogProto.Settings.PrivacyContext privacyContext;

    /**
     * Decides for each event whether log() sends it or drops it.
     */
    public interface EventFilter {
        boolean accept(zze logEventParcelable);
    }

    private ClearcutLogger(Context context, String logSourceName, String accountName, boolean anonymous, EventSender eventSender, Clock clientInfoProvider, EventFilter eventFilter) {
        this.logSource = -1;
        this.privacyContext = LogProto.Settings.PrivacyContext.DEFAULT;
        this.context = context;
        this.packageName = context.getPackageName();
        this.versionCode = getVersionCode(context);
        this.logSource = -1;
        this.logSourceName = logSourceName;
        this.uploadAccountName = null;
        this.loggingId = null;
        this.anonymous = anonymous;
        this.eventSender = eventSender;
        this.clientInfoProvider = clientInfoProvider;
        this.lock = new Lock();
        this.privacyContext = LogProto.Settings.PrivacyContext.DEFAULT;
        this.eventFilter = eventFilter;
    }

    /**
     * A non-anonymous logger with no upload account, the default clock and the default filter.
     */
    public ClearcutLogger(Context context, String logSourceName) {
        this(context, logSourceName, null, false, EventSenderFactory.create(context), DefaultClock.INSTANCE, new DefaultEventFilter(context));
    }

    /**
     * Same wiring as the public constructor, except that anonymous is true.
     */
    public static ClearcutLogger create(Context context, String logSourceName) {
        return new ClearcutLogger(context, logSourceName, null, true, EventSenderFactory.create(context), DefaultClock.INSTANCE, new DefaultEventFilter(context));
    }

    public final LogEventBuilder newLogEvent(byte[] payload) {
        return new LogEventBuilder(payload, (byte) 0);
    }

    /**
     * Reads the versionCode of the app's own package. If the package manager cannot find it, the
     * logger records 0 rather than failing.
     */
    private static int getVersionCode(Context context) {
        int versionCode;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            versionCode = 0;
        }
        return versionCode;
    }

    static {
        Api.ClientKey<LoggerClient> clientKey = new Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        ClientBuilderFactory clientBuilderFactory = new ClientBuilderFactory();
        CLIENT_BUILDER = clientBuilderFactory;
        API = new Api<>("ClearcutLogger.API", clientBuilderFactory, clientKey);
        EMPTY_EXPERIMENT_TOKENS = new com.google.android.gms.phenotype.ExperimentTokens[0];
        EMPTY_STRINGS = new String[0];
        EMPTY_BYTES = new byte[0][];
    }

    public final class LogEventBuilder {
        public final LogEvent logEvent;
        private final ByteSupplier byteSupplier;
        private boolean built;
        private String logSourceName;
        private String uploadAccountName;
        private int logSource;
        private LogProto.Settings.PrivacyContext privacyContext;
        private boolean shouldAddExperiments;
        private String experimentId;
        private ArrayList<Integer> testCodes;
        private ArrayList<String> mendelPackages;
        private ArrayList<Integer> eventCodes;
        private ArrayList<com.google.android.gms.phenotype.ExperimentTokens> experimentTokens;
        private ArrayList<byte[]> extensions;

        private LogEventBuilder(byte[] payload) {
            this(payload, (byte) 0);
        }

        /**
         * The byte parameter only selects this overload. Source settings are copied from the
         * logger now, so later changes to the logger do not alter a builder that already exists.
         */
        private LogEventBuilder(byte[] payload, byte unused) {
            this.logEvent = new LogEvent();
            this.logSource = ClearcutLogger.this.logSource;
            this.logSourceName = ClearcutLogger.this.logSourceName;
            this.uploadAccountName = ClearcutLogger.this.uploadAccountName;
            this.experimentId = null;
            this.privacyContext = ClearcutLogger.this.privacyContext;
            this.eventCodes = null;
            this.extensions = null;
            this.shouldAddExperiments = true;
            LogEvent event = this.logEvent;
            Context context = ClearcutLogger.this.context;
            event.deviceStatus = DeviceStatus.of(context);
            event.eventTimeMillis = ClearcutLogger.this.clientInfoProvider.currentTimeMillis();
            event.elapsedRealtime = ClearcutLogger.this.clientInfoProvider.elapsedRealtime();
            // getOffset gives the zone's offset in milliseconds at the event time, daylight saving
            // included. For example, UTC+2 gives 7200000, stored as 7200 seconds.
            event.timezoneOffsetSeconds = TimeZone.getDefault().getOffset(this.logEvent.eventTimeMillis) / 1000;
            // A null payload leaves LogEvent's own default payload in place.
            if (payload != null) {
                event.payload = payload;
            }
            this.byteSupplier = null;
        }

        public LogEventBuilder(byte[] payload, char unused) {
            this(payload);
        }

        /**
         * Each builder may log only once, and a second call throws so the same event is not sent
         * twice.
         */
        public final void log() {
            if (built) {
                throw new IllegalStateException("do not reuse LogEventBuilder");
            }
            built = true;
            // Client info combines the logger's package and version with the builder's copied
            // source, account, experiment id and privacy context.
            zzr clientInfo = new zzr(ClearcutLogger.this.packageName, ClearcutLogger.this.versionCode, logSource, logSourceName, uploadAccountName, experimentId, ClearcutLogger.this.anonymous, privacyContext);
            zze obj = new zze(clientInfo, logEvent, null, null, null, null, null, null, null, shouldAddExperiments);
            // Only events the filter accepts reach the sender. For a rejected event,
            // Status.IconCompatParcelizer is set as the result of a new ResultHolder instead.
            if (ClearcutLogger.this.eventFilter.accept(obj)) {
                ClearcutLogger.this.eventSender.send(obj);
            } else {
                com.google.android.gms.common.api.Status status = com.google.android.gms.common.api.Status.IconCompatParcelizer;
                if (status == null) {
                    throw new NullPointerException("Result must not be null");
                }
                new ResultHolder(null).setResult(status);
            }
        }
    }

    /**
     * Empty marker type; each logger holds its own instance.
     */
    public static final class Lock {
    }

    public interface ByteSupplier {
        byte[] bytes();
    }
}
