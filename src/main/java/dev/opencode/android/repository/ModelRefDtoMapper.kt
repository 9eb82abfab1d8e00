/*
 * Copies a domain model reference's id, provider and variant into the API transfer object.
 */
package dev.opencode.android.repository

import dev.opencode.android.api.ModelRefDto
import dev.opencode.android.model.ModelRef

internal object ModelRefDtoMapper {
    fun fromDomain(model: ModelRef): ModelRefDto = ModelRefDto(model.id, model.providerID, model.variant)
}
