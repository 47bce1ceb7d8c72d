/* Stand-in for Google Mobile Ads' mediation adapter creator (there are no adapters here). */
package garteto;

public class AdapterCreator {
}
