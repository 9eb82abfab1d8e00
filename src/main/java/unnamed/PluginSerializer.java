package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

/** The plugin's GeneratedSerializer under another name. */
public interface PluginSerializer<T> extends GeneratedSerializer<T> {
}
