// Stand-in for the media library's exception for a stream no extractor can read.
package garteto;

import android.net.Uri;

import java.io.IOException;

public class UnrecognizedFormatException extends IOException {
    public UnrecognizedFormatException(String message, Uri uri) {
        super(message);
    }
}
