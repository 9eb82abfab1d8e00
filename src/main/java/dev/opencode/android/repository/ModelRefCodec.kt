/*
 * Converts model references to and from provider/id text with an optional #variant suffix, and
 * compares a model summary against a reference.
 */
package dev.opencode.android.repository

import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary

/** Formats and parses "provider/model" references with an optional "#variant" suffix. */
object ModelRefCodec {
    fun format(model: ModelRef): String =
        if (model.variant == null) "${model.providerID}/${model.id}" else "${model.providerID}/${model.id}#${model.variant}"

    fun parse(value: String?): ModelRef? {
        if (value.isNullOrBlank()) return null
        val separator = value.indexOf('/')
        // Splits at the first slash, so "a/b/c" gives provider "a" and id "b/c"; a leading or
        // trailing slash yields null.
        if (separator <= 0 || separator == value.lastIndex) return null
        val provider = value.substring(0, separator)
        val rest = value.substring(separator + 1)
        val variantSeparator = rest.indexOf('#')
        return when {
            // A trailing "#" is dropped, so "a/b#" gives id "b" with no variant, while "a/#c"
            // keeps "#c" as the id.
            variantSeparator == rest.lastIndex && variantSeparator > 0 -> ModelRef(provider, rest.substring(0, variantSeparator))
            variantSeparator in 1..<rest.lastIndex -> ModelRef(provider, rest.substring(0, variantSeparator), rest.substring(variantSeparator + 1))
            else -> ModelRef(provider, rest)
        }
    }

    /**
     * Ignores the variant.
     */
    fun matches(model: ModelSummary, ref: ModelRef): Boolean =
        model.providerID == ref.providerID && model.id == ref.id
}
