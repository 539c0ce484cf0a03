package o;

/**
 * Signer provider holding a name, index, region and region flag; it hands itself to each
 * RegionAwareSigner it creates so the signer can read those fields.
 */
public final class RegionSignerProvider implements SignerProvider {
    public final String name;
    private final int   index;
    public final Region region;
    public final boolean regionAware;

    public RegionSignerProvider( String name, int index, Region region, boolean z ) {
        this.name = name;
        this.index = index;
        this.region = region;
        this.regionAware = z;
    }

    @Override
    public final Signer createSigner( SignerRequest signerRequest, MetricCollector metricCollector ) {
        // A new signer is built on each call, with this provider as the third argument.
        return new RegionAwareSigner( signerRequest, metricCollector, this );
    }

    @Override
    public final String toString() {
        // Output omits region and the flag; for example, name a and index 2 give ShapePath{name=a,
        // index=2}.
        return new StringBuilder( "ShapePath{name=" )
          .append( this.name )
          .append( ", index=" )
          .append( this.index )
          .append( '}' )
          .toString();
    }
}
