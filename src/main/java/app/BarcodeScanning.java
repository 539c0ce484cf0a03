/*
 * Holds a DetectorConfig together with a DetectorHandle derived from it, and builds a set of
 * default option objects once, when the class loads. Instances come from get(). It takes the
 * FirebaseApp returned by FirebaseApp.write(), passes BarcodeScanning.class to that app's
 * RemoteActionCompatParcelizer method and returns the result.
 */
package app;

public class BarcodeScanning {
    private static final ModuleSpec moduleSpec;
    private static final RemoteModuleSpec remoteModuleSpec;
    private static final BarcodeFormats barcodeFormats;
    private static final ScanOptions scanOptions;
    private static final ThreadOptions threadOptions;
    private static final CacheOptions cacheOptions;
    private static final SizeOptions sizeOptions;
    private static final FrameOptions frameOptions;
    public final DetectorConfig config;
    private final DetectorHandle handle;

    static {
        // Each default is built from a fresh Builder's field values plus a (byte) 0, so it carries
        // whatever values the Builder declares. For BarcodeFormats that value is 0, which
        // getFormats reads as every format.
        ModuleSpec.Builder moduleBuilder = new ModuleSpec.Builder();
        moduleSpec = new ModuleSpec(moduleBuilder.className, moduleBuilder.moduleName, moduleBuilder.featureName, (byte) 0);
        RemoteModuleSpec.Builder remoteBuilder = new RemoteModuleSpec.Builder();
        remoteModuleSpec = new RemoteModuleSpec(remoteBuilder.packageName, remoteBuilder.loaderName, remoteBuilder.className, remoteBuilder.tableMode, remoteBuilder.featureName, remoteBuilder.libraryName, (byte) 0);
        BarcodeFormats.Builder formatsBuilder = new BarcodeFormats.Builder();
        barcodeFormats = new BarcodeFormats(formatsBuilder.value, (byte) 0);
        ScanOptions.Builder scanBuilder = new ScanOptions.Builder();
        scanOptions = new ScanOptions(scanBuilder.enabled, scanBuilder.mode, scanBuilder.strict, (byte) 0);
        ThreadOptions.Builder threadBuilder = new ThreadOptions.Builder();
        threadOptions = new ThreadOptions(threadBuilder.enabled, threadBuilder.strict, (byte) 0);
        CacheOptions.Builder cacheBuilder = new CacheOptions.Builder();
        cacheOptions = new CacheOptions(cacheBuilder.enabled, (byte) 0);
        SizeOptions.Builder sizeBuilder = new SizeOptions.Builder();
        sizeOptions = new SizeOptions(sizeBuilder.minSize, sizeBuilder.maxSize, (byte) 0);
        FrameOptions.Builder frameBuilder = new FrameOptions.Builder();
        frameOptions = new FrameOptions(frameBuilder.width, frameBuilder.height, frameBuilder.rotation, (byte) 0);
    }

    public static BarcodeScanning get() {
        com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.write();
        // When write() returns null, the call fails at once with a NullPointerException instead of
        // returning null.
        if (firebaseApp != null) {
            return firebaseApp.RemoteActionCompatParcelizer(BarcodeScanning.class);
        }
        throw new NullPointerException("MlKitContext can not be null");
    }

    BarcodeScanning(DetectorConfig config) {
        this.config = config;
        // The handle is computed once per instance, from the same config that is stored above.
        this.handle = DetectorHandle.forConfig(config);
    }
}
