/*
 * IndexPredicate that accepts an index only when the shared Engine registry lookup finds a
 * non-null entry for it; callers use the single INSTANCE.
 */
package o;

final class NonNullIndexPredicate implements IndexPredicate
{
    static final IndexPredicate INSTANCE;
    
    private NonNullIndexPredicate() {
        super();
    }
    
    @Override
    public final boolean test(final int n) {
        return Engine.registry.lookup.find(n) != null;
    }
    
    static {
        INSTANCE = new NonNullIndexPredicate();
    }
}
