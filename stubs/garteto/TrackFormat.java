// Stand-in for the media library's track format.
package garteto;

public final class TrackFormat {
}
