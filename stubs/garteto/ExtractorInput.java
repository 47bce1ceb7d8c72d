package garteto;

// Stand-in for the media library's extractor input: the stream an extractor reads.
public interface ExtractorInput {
}
