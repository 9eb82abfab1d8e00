package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Decodes a JSON object as a map: the entries are exposed as alternating (key, value) elements.
 * The map is flattened to `size * 2` elements where even indices are keys and odd indices are values.
 */
public final class JsonMapDecoder extends JsonTreeReader {
    public final List keys;
    public final int size;
    public int index;

    public JsonMapDecoder(JsonInstance json, kotlinx.serialization.json.c jsonObject, SerialDescriptor serialDescriptor) {
        super(json, jsonObject, serialDescriptor, null, 24);
        keys = CollectionUtils.toList((Iterable) jsonObject.f.keySet());
        size = keys.size() * 2;
        // Starting at -1 makes the first decodeElementIndex return 0.
        index = -1;
    }

    @Override
    public final kotlinx.serialization.json.b currentElement(String tag) {
        // An even index yields the key itself wrapped as a primitive; an odd index yields the
        // value stored under that key.
        return (index % 2 == 0) ? JsonPrimitives.wrap(tag) : (kotlinx.serialization.json.b) MapUtils.getValue(tag, objectValue);
    }

    @Override
    public final String elementName(SerialDescriptor serialDescriptor, int i) {
        // Integer division maps a key and its value to the same key, so indices 4 and 5 both give
        // keys[2].
        return (String) keys.get(i / 2);
    }

    @Override
    public final void endStructure(SerialDescriptor serialDescriptor) {
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        int i = index;
        // Three keys give size 6, so indices 0 to 5 are returned before -1. An empty object
        // returns -1 at once.
        if (i >= size - 1) {
            return -1;
        }
        int next = i + 1;
        index = next;
        return next;
    }
}
