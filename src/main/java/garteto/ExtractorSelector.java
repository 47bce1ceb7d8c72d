/*
 * Picks the first Extractor whose sniff accepts the input, initialises it with the shared
 * ExtractorOutput and returns it; later calls return that cached choice at once. After each
 * candidate the peek position is reset to 0, whether the candidate matched, rejected or ended by
 * EOFException, so the next sniff and the chosen extractor read from the start. With no match, an
 * UnrecognizedFormatException carrying the uri is thrown.
 */
package garteto;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorSelector {
  public final Extractor[] extractors;
  public final ExtractorOutput extractorOutput;
  public Extractor selectedExtractor;

  public ExtractorSelector(Extractor[] extractors, ExtractorOutput extractorOutput) {
    this.extractorOutput = extractorOutput;
    this.extractors = extractors;
  }

  public final Extractor selectExtractor(ExtractorInput input, final Uri uri)
      throws IOException, InterruptedException {
    Extractor extractor;
    if (this.selectedExtractor != null) {
      return this.selectedExtractor;
    }
    Extractor[] extractors = this.extractors;
    int length = extractors.length;
    int i = 0;
    while (true) {
      if (i >= length) {
        break;
      }
      Extractor candidateExtractor = extractors[i];
      try {
        if (candidateExtractor.sniff(input)) {
          this.selectedExtractor = candidateExtractor;
          break;
        }
      } catch (EOFException e) {
      } finally {
        // This cast requires the input to be a SeekableInput; any other ExtractorInput throws
        // ClassCastException here.
        SeekableInput seekableInput = (SeekableInput) input;
        seekableInput.peekPosition = 0;
      }
      i++;
    }
    extractor = this.selectedExtractor;
    if (extractor == null) {
      StringBuilder extractorNames = new StringBuilder();
      for (int i2 = 0; i2 < extractors.length; i2++) {
        extractorNames.append(extractors[i2].getClass().getSimpleName());
        if (i2 < extractors.length - 1) {
          extractorNames.append(", ");
        }
      }
      String names = extractorNames.toString();
      // For extractors A and B the message is 'None of the available extractors (A, B) could read
      // the stream.'
      throw new UnrecognizedFormatException(
          ItemInserter.format(
              new StringBuilder(String.valueOf(names).length() + 58),
              "None of the available extractors (",
              names,
              ") could read the stream."),
          uri);
    }
    extractor.init(this.extractorOutput);
    return this.selectedExtractor;
  }
}
