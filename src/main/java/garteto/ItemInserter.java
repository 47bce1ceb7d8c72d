package garteto;

import java.util.List;

/**
 * List helpers shared by the screens and adapters.
 */
public final class ItemInserter {
    // Inserts ads[index] into items at slot and returns next + step, the following ad index.
    public static int insertNativeAds(List<?> ads, int index, List<Object> items, int slot, int next, int step) {
        items.add(slot, ads.get(index));
        return next + step;
    }

    // Appends the parts to the builder in order and returns its text.
    public static String format(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
