package garteto;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Each get reads the current AdConfig from the provider.
 */
public final class BannerTypesProvider implements Supplier {

    public final Provider<AdConfig> mConfig;

    public BannerTypesProvider(Provider<AdConfig> config) {
        mConfig = config;
    }

    @Override
    public final Object get() {
        return bannerTypes(mConfig.get());
    }

    public static Set<String> bannerTypes(AdConfig config) {
        // Returns "banner" only when a banner config exists, otherwise an empty set, never null.
        Set<String> set = config.banner != null ? Collections.singleton("banner") : Collections.<String>emptySet();
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

}
