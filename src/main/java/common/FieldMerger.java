/*
 * Offers two shared strategies, standard and compact, for clearing or merging a field of a target
 * object identified by a long. The subclasses define how each works.
 */
package common;

abstract class FieldMerger {
  /**
   * Created once at class load; the static accessors always return these same objects.
   */
  private static final FieldMerger standard = new StandardFieldMerger();
  private static final FieldMerger compact = new CompactFieldMerger();

  static FieldMerger standardInstance() {
    return standard;
  }

  static FieldMerger compactInstance() {
    return compact;
  }

  abstract void clearField(Object target, long field);

  abstract <L> void mergeField(Object target, Object param, long field);
}
