package o;

// Common base of the function types that return R
public interface Func<R> {
}
