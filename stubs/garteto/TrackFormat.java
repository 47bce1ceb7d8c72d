package garteto;

// Stand-in for the media library's track format.
public final class TrackFormat {
}
