/*
 * Holds one Options value, fixed at construction; Options declares no methods.
 */
package garteto;

public class OptionsHolder {
  public final Options options;

  public OptionsHolder(Options options) {
    this.options = options;
  }

  public interface Options {}
}
