// Stand-in for the media library's sequenceable loader: a loader that continues loading from its
// next load position.
package garteto;

public interface SequenceableLoader {
    // Continues loading; true when the loader made progress.
    boolean continueLoading(long positionUs);

    // The next load position, or Long.MIN_VALUE when the loader has none.
    long getNextLoadPositionUs();
}
