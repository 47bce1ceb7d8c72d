package da.diseases.dictionary;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads the app's kotlin.sequences screens into the Android
 * sandbox. Robolectric leaves every "kotlin." class to the outer class loader (for the Kotlin
 * standard library, which this project does not use), so the screens would extend an Activity
 * other than the sandbox's one.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration config = super.createClassLoaderConfig(method);
        try {
            Field field = InstrumentationConfiguration.class.getDeclaredField("packagesToNotAcquire");
            field.setAccessible(true);
            Set<String> packages = new HashSet<>((Set<String>) field.get(config));
            packages.remove("kotlin.");
            field.set(config, packages);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return config;
    }
}
