// Stand-in for the media library's extractor input: the stream an extractor reads.
package garteto;

public interface ExtractorInput {
}
