// Stand-in for the media library's default extractor input, which keeps a peek position.
package garteto;

public class SeekableInput implements ExtractorInput {
    public long peekPosition;
}
