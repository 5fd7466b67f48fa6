// Stand-in for esperandro's de.devland.esperandro.Esperandro: hands out the generated "<interface>$$Impl" preference class.
package de.devland.esperandro;

import android.content.Context;

public class Esperandro {
    private static final String SUFFIX = "$$Impl";

    /** Loads the generated implementation of the preference interface by name and creates it on the context. */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(Class<T> preferenceClass, Context context) {
        try {
            Class<?> impl = Class.forName(preferenceClass.getName() + SUFFIX, true, preferenceClass.getClassLoader());
            return (T) impl.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create the generated preference class for "
                    + preferenceClass.getName(), e);
        }
    }
}
