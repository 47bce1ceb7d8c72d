// Stand-in for the media library's log constant read before the error message is built.
package garteto;

public final class LogConstants {
    public static final int value = 0;
}
