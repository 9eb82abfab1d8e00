/*
 * Defines a closed set of immutable event types under one sealed interface, so a `when` over an
 * OpenCodeEvent can be checked for exhaustiveness. Most variants carry a sessionID. Text and
 * reasoning variants add a messageID and an ordinal, and the connection variants carry no data.
 */
package dev.opencode.android.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Adding a subtype breaks every exhaustive `when` over this interface until it handles the new
 * case.
 */
public sealed interface OpenCodeEvent {
  public data class SessionCreated(val sessionID: String, val title: String?) : OpenCodeEvent

  public data class SessionDeleted(val sessionID: String) : OpenCodeEvent

  public data class SessionIdle(val sessionID: String) : OpenCodeEvent

  public data class SessionRenamed(val sessionID: String, val title: String) : OpenCodeEvent

  /**
   * attempt, message and nextMs are nullable, so a status may arrive with only its status string.
   */
  public data class SessionStatus(
    val sessionID: String,
    val status: String,
    val attempt: Int?,
    val message: String?,
    val nextMs: Long?,
  ) : OpenCodeEvent

  public data class ExecutionFailed(val sessionID: String, val message: String) : OpenCodeEvent

  /**
   * Delta and Ended variants share sessionID, messageID and ordinal, so consumers can match them
   * on that triple.
   */
  public data class TextDelta(
    val sessionID: String,
    val messageID: String,
    val ordinal: Int,
    val delta: String,
  ) : OpenCodeEvent

  public data class TextEnded(
    val sessionID: String,
    val messageID: String,
    val ordinal: Int,
    val text: String,
  ) : OpenCodeEvent

  public data class ReasoningDelta(
    val sessionID: String,
    val messageID: String,
    val ordinal: Int,
    val delta: String,
  ) : OpenCodeEvent

  public data class ReasoningEnded(
    val sessionID: String,
    val messageID: String,
    val ordinal: Int,
    val text: String,
  ) : OpenCodeEvent

  /**
   * The nullable JsonElement input may hold any JSON shape or be absent.
   */
  public data class ToolCalled(
    val sessionID: String,
    val messageID: String,
    val toolID: String,
    val name: String,
    val input: JsonElement?,
  ) : OpenCodeEvent

  /**
   * Linked to its ToolCalled by toolID.
   */
  public data class ToolSucceeded(val sessionID: String, val messageID: String, val toolID: String) :
    OpenCodeEvent

  public data class ToolFailed(
    val sessionID: String,
    val messageID: String,
    val toolID: String,
    val error: String,
  ) : OpenCodeEvent

  public data class PermissionAsked(val request: PermissionRequest) : OpenCodeEvent

  public data class PermissionReplied(
    val sessionID: String,
    val requestID: String,
    val decision: String,
  ) : OpenCodeEvent

  /**
   * As data objects, these compare equal by type alone and have no fields.
   */
  public data object Connected : OpenCodeEvent

  public data object Disconnected : OpenCodeEvent

  public data object Reconnected : OpenCodeEvent

  /**
   * Keeps the raw type string and JsonObject, so an event outside the known variants can still be
   * represented.
   */
  public data class Unknown(val type: String, val data: JsonObject) : OpenCodeEvent
}
