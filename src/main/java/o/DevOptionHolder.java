package o;

/**
 * Binding for JavascriptException.setExpandedFormat.write; it declares no members.
 */
final class DevOptionHolder implements Binding<JavascriptException.setExpandedFormat.write> {}
