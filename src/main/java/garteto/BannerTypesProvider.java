/*
 * Supplies, through a dagger Factory, the set of banner type names for an AdConfig: the single
 * name "banner" when its banner field is non-null, and an empty set otherwise.
 */
package garteto;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BannerTypesProvider implements Factory {

    public final Provider<AdConfig> configProvider;

    public BannerTypesProvider(Provider<AdConfig> config) {
        configProvider = config;
    }

    @Override
    public final Object get() {
        return bannerTypes(configProvider.get());
    }

    public static Set<String> bannerTypes(AdConfig config) {
        Set<String> set = config.banner != null ? Collections.singleton("banner") : Collections.<String>emptySet();
        // Both branches produce a set, so this check cannot fail here.
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

}
