package garteto;

// Stand-in for the media library's extractor output, which receives the extracted tracks.
public interface ExtractorOutput {
}
