package garteto;

/** Stand-in for Google Mobile Ads' mediation adapter creator (there are no adapters here). */
public class AdapterCreator {
}
