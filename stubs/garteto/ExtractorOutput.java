// Stand-in for the media library's extractor output, which receives the extracted tracks.
package garteto;

public interface ExtractorOutput {
}
