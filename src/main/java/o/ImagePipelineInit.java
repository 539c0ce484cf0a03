/*
 * Loads the imagepipeline native library through SoLoader and holds a shared empty string list.
 */
package o;

import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImagePipelineInit {
    /**
     * The unmodifiable wrapper makes add or remove throw UnsupportedOperationException.
     */
    public static final List<String> EMPTY_LIST = Collections.unmodifiableList( new ArrayList<>() );

    public static void init() {
        SoLoader.loadLibrary( "imagepipeline" );
    }
}
