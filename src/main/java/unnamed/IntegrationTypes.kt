package unnamed

import dev.opencode.android.api.JsonSessionMapper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// What IntegrationApi returns: the integrations with their connect methods, and the fields of a method's form.

/** One integration (provider account) with the ways to connect it and the connections it has. */
data class Integration(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val methods: List<ConnectMethod>,
    @JvmField val connections: List<Connection>,
) {
    /** The integration's first API-key method. */
    fun apiKeyMethod(): ConnectMethod.ApiKey? = methods.filterIsInstance<ConnectMethod.ApiKey>().firstOrNull()

    /** The integration's first OAuth method. */
    fun oauthMethod(): ConnectMethod.OAuth? = methods.filterIsInstance<ConnectMethod.OAuth>().firstOrNull()
}

/** One connection of an integration; status and message come from its nested status object. */
data class Connection(
    @JvmField val type: String,
    @JvmField val name: String?,
    @JvmField val status: String?,
    @JvmField val message: String?,
)

/** A way to connect an integration. */
sealed class ConnectMethod {
    data class ApiKey(@JvmField val fieldLabel: String?, @JvmField val fields: List<FormField>) : ConnectMethod()
    data class OAuth(@JvmField val id: String, @JvmField val buttonText: String, @JvmField val params: List<FormField>) : ConnectMethod()
    data class Env(@JvmField val names: List<String>) : ConnectMethod()
    data class Unsupported(@JvmField val type: String) : ConnectMethod()
}

/** One choice of a form field: the value sent, and the label shown. */
data class FormOption(@JvmField val value: String, @JvmField val label: String, @JvmField val description: String?)

/** A form field shows only when the field named key equals value ("eq") or differs from it ("neq"). */
data class FieldCondition(@JvmField val key: String, @JvmField val operator: String, @JvmField val value: String)

/** Reads the "form" array of a connect method into fields; entries without a key are skipped. */
object MethodFields {
    fun fromJson(method: JsonObject): List<FormField> =
        (method["form"] as? JsonArray).orEmpty().mapNotNull { element ->
            val field = element as? JsonObject ?: return@mapNotNull null
            val key = JsonSessionMapper.getString("key", field) ?: return@mapNotNull null
            FormField(
                key,
                JsonSessionMapper.getString("title", field),
                JsonSessionMapper.getBoolean("required", field) == true,
                JsonSessionMapper.getBoolean("hidden", field) == true,
                JsonSessionMapper.getString("type", field) ?: "string",
                JsonSessionMapper.getString("placeholder", field),
                JsonSessionMapper.getString("default", field),
                JsonSessionMapper.getString("description", field),
                (field["options"] as? JsonArray).orEmpty().mapNotNull { option ->
                    when (option) {
                        is JsonPrimitive -> FormOption(option.content, option.content, null)
                        is JsonObject -> JsonSessionMapper.getString("value", option)?.let { value ->
                            FormOption(value, JsonSessionMapper.getString("label", option) ?: value, JsonSessionMapper.getString("description", option))
                        }
                        else -> null
                    }
                },
                JsonSessionMapper.getBoolean("custom", field) == true,
                (field["when"] as? JsonArray).orEmpty().mapNotNull { condition ->
                    val obj = condition as? JsonObject ?: return@mapNotNull null
                    val conditionKey = JsonSessionMapper.getString("key", obj) ?: return@mapNotNull null
                    val value = JsonSessionMapper.getString("value", obj) ?: return@mapNotNull null
                    FieldCondition(conditionKey, JsonSessionMapper.getString("op", obj) ?: "eq", value)
                },
            )
        }
}
