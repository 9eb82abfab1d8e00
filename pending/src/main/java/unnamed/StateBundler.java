/*
 * Turns one of three kinds of source object into an Android Bundle for saved state; the kind byte
 * fixed at construction decides how the source is cast and read. Kind 0 records an activity's
 * result registry, and kind 1 copies a map of parcelable lists. Any other kind first writes live
 * flow values and nested providers' bundles into a store's values, then archives those values as
 * entries.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StateBundler implements StateSavable {
    public final byte kind;
    public final Object source;

    public StateBundler(final Object source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Bundle saveState() {
        final Object t = this.source;
        // A kind that does not match the source's real type fails with a ClassCastException at the
        // cast below.
        switch (kind) {
            case 0:
                final HostActivity activity = (HostActivity) t;
                final Bundle bundle = new Bundle();
                final ResultRegistry registry = activity.resultRegistry;
                // Request codes and keys come from the values() and keySet() of the same map, so
                // the two lists line up index by index when they are read back.
                bundle.putIntegerArrayList(
                        "KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                        new ArrayList<>(registry.keyToRequestCode.values()));
                bundle.putStringArrayList(
                        "KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                        new ArrayList<>(registry.keyToRequestCode.keySet()));
                bundle.putStringArrayList(
                        "KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS",
                        new ArrayList(registry.launchedKeys));
                bundle.putBundle(
                        "KEY_COMPONENT_ACTIVITY_PENDING_RESULT",
                        new Bundle(registry.pendingResults));
                return bundle;
            case 1:
                final Map<String, List<Parcelable>> map = ((MultiMapSource) t).asMap();
                Bundle bundle2 = new Bundle();
                for (Map.Entry<String, List<Parcelable>> entry : map.entrySet()) {
                    final String s = entry.getKey();
                    List<Parcelable> list = entry.getValue();
                    bundle2.putParcelableArrayList(
                            s, list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                }
                return bundle2;
            default:
                final SavedStateStore2 store = (SavedStateStore2) t;
                // Current flow values are written first and each provider's own saved Bundle after
                // them, so a key present in both ends up written by the provider.
                for (Map.Entry<String, MutableStateFlowImpl> entry : ((Map<String, MutableStateFlowImpl>) MapUtils.copy((LinkedHashMap) store.flows)).entrySet()) {
                    final String key = entry.getKey();
                    store.putValue(entry.getValue().getValue(), key);
                }
                for (Map.Entry<String, StateSavable> entry : ((Map<String, StateSavable>) MapUtils.copy((LinkedHashMap) store.providers)).entrySet()) {
                    final String key = entry.getKey();
                    store.putValue(entry.getValue().saveState(), key);
                }
                final LinkedHashMap<String, Object> sources = (LinkedHashMap<String, Object>) store.values;
                final ArchiveEntry[] entries;
                if (sources.isEmpty()) {
                    entries = new ArchiveEntry[0];
                } else {
                    final ArrayList<ArchiveEntry> list = new ArrayList<>(sources.size());
                    // Each key and value becomes one ArchiveEntry in insertion order, since values
                    // is read as a LinkedHashMap.
                    for (Map.Entry<String, Object> entry : sources.entrySet()) {
                        final ArchiveEntry archiveEntry = new ArchiveEntry(entry.getKey(), entry.getValue());
                        list.add(archiveEntry);
                    }
                    entries = list.toArray(new ArchiveEntry[0]);
                }
                // The entries array is copied once more before it is handed to
                // MapOfEntries.toBundle.
                return MapOfEntries.toBundle(Arrays.copyOf(entries, entries.length));
        }
    }
}
