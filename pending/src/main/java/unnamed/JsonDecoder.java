/*
 * Joins Decoder and StructureDecoder and exposes its JSON configuration and its JSON instance.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, StructureDecoder {
    JsonConfig getConfig();

    kotlinx.serialization.json.b getJson();
}
