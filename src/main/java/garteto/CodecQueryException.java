/*
 * Checked exception for a failed media codec query; it keeps the underlying cause.
 */
package garteto;

public final class CodecQueryException extends Exception
{
    public CodecQueryException(Throwable cause, TrackFormat format)
    {
        super("Failed to query underlying media codecs", cause);
    }
}
