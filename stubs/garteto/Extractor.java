// Stand-in for the media library's extractor interface: reads one container format.
package garteto;

import java.io.IOException;

public interface Extractor {
    // True when the input starts with this extractor's format; reads through the input's peek position.
    boolean sniff(ExtractorInput input) throws IOException, InterruptedException;

    void init(ExtractorOutput output);
}
