package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

/** The plugin's GeneratedSerializer under another name. */
public interface v11<T> extends GeneratedSerializer<T> {
}
