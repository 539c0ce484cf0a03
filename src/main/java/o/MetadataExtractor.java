package o;

final class MetadataExtractor implements ObjectFunction {

    public static final MetadataExtractor INSTANCE = new MetadataExtractor();

    public MetadataExtractor() {
    }

    /**
     * Any input that is not a VerifiableBuilder throws ClassCastException.
     */
    @Override
    public final Object apply(Object instance) {
        VerifiableBuilder verifiableBuilder = (VerifiableBuilder) instance;
        return verifiableBuilder.getMetadata();
    }

}
