/*
 * Chooses which number follows a given one from a list supplied by a provider, and builds the
 * quality flags for a number. The default provider returns an empty list, so each number is simply
 * followed by the next integer.
 */
package o;

import java.util.Collections;
import java.util.List;

public final class SimpleProgressiveJpegConfig implements UnauthorizedExceptionUnmarshaller {
    private final CustomActionResultReceiver write;

    public interface CustomActionResultReceiver {
        List<Integer> IconCompatParcelizer();
    }

    static final class write implements CustomActionResultReceiver {
        private write() {
        }

        @Override
        public final List<Integer> IconCompatParcelizer() {
            return Collections.EMPTY_LIST;
        }
    }

    public SimpleProgressiveJpegConfig() {
        this(new write());
    }

    private SimpleProgressiveJpegConfig(CustomActionResultReceiver receiver) {
        this.write = receiver;
    }

    @Override
    public final int read(int i) {
        List<Integer> values = this.write.IconCompatParcelizer();
        if (values == null || values.isEmpty()) {
            return i + 1;
        }
        for (int index = 0; index < values.size(); index++) {
            if (values.get(index).intValue() > i) {
                return values.get(index).intValue();
            }
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final QualityInfo RemoteActionCompatParcelizer(int i) {
        if (i < 0) {
            return ImmutableQualityInfo.write(i, false, false);
        }
        return ImmutableQualityInfo.write(i, true, false);
    }
}
