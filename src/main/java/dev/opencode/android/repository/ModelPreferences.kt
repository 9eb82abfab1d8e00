/*
 * Stores the last chosen model and a set of favorite models in shared preferences, using each
 * ModelRef's toString form as the key. lastModel reads this form back through parse.
 */
package dev.opencode.android.repository

import android.content.Context

import dev.opencode.android.model.ModelRef

class ModelPreferences(context: Context) {
    @JvmField val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun lastModel(): ModelRef? = parse(prefs.getString(KEY_LAST_MODEL, null))

    fun saveLastModel(model: ModelRef) {
        prefs.edit().putString(KEY_LAST_MODEL, model.toString()).apply()
    }

    /**
     * Makes a copy because the set returned by getStringSet must not be modified.
     */
    fun favorites(): Set<String> = prefs.getStringSet(KEY_FAVORITES, emptySet())?.toSet().orEmpty()

    fun isFavorite(model: ModelRef): Boolean = favorites().contains(model.toString())

    fun toggleFavorite(model: ModelRef): Boolean {
        val current = favorites().toMutableSet()
        val value = model.toString()
        // add returns false when the value is already present; the value is then removed, so the
        // result is the new favorite state.
        val enabled = current.add(value)
        if (!enabled) current.remove(value)
        prefs.edit().putStringSet(KEY_FAVORITES, current).apply()
        return enabled
    }

    // Parses "provider/model" with an optional "#variant" suffix.
    private fun parse(value: String?): ModelRef? {
        if (value.isNullOrBlank()) return null
        val providerEnd = value.indexOf('/')
        // Rejects a slash at the start or the end, for example "/m" or "p/".
        if (providerEnd <= 0 || providerEnd == value.lastIndex) return null
        val providerId = value.substring(0, providerEnd)
        val remaining = value.substring(providerEnd + 1)
        val variantStart = remaining.indexOf('#')
        // Only the first '/' is a separator, so "p/a/b" gives the model "a/b". "p/m#v" gives the
        // variant "v", but "p/#v" keeps "#v" as the model.
        return if (variantStart > 0) {
            ModelRef(providerId, remaining.substring(0, variantStart), remaining.substring(variantStart + 1))
        } else {
            ModelRef(providerId, remaining)
        }
    }

    private companion object {
        const val PREFS = "model_preferences"
        const val KEY_LAST_MODEL = "last_model"
        const val KEY_FAVORITES = "favorites"
    }
}
