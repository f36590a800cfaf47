/*
 * Wraps a MediaMetadataRetriever so that try-with-resources releases it on close.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class MediaMetadataHolder implements AutoCloseable {
    final MediaMetadataRetriever retriever;

    @Override
    public final void close() throws IOException {
        // The retriever should not be used after this call.
        this.retriever.release();
    }

    public MediaMetadataHolder(MediaMetadataRetriever mediaMetadataRetriever) {
        this.retriever = mediaMetadataRetriever;
    }
}
