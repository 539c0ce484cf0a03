package o;

/**
 * Declares a ValueHandler for DataModel.Item.Kind values, with no members of its own.
 */
final class LegacyCxxModule implements ValueHandler<DataModel.Item.Kind> {
}
