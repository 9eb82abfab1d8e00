/*
 * Keeps the memory screen's state in one StateFlow and turns user actions into calls on the memory
 * store, settings, work scheduler and agent installer. refresh rebuilds the state from a
 * repository snapshot plus a catalog fetch, and several actions end by calling it. Toggles that
 * change run conditions reschedule periodic work. Installer calls run in viewModelScope and their
 * failures are ignored.
 */
package dev.opencode.android.memory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelRefCodec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MemoryViewModel(
  private val memory: MemoryRepository,
  private val settings: MemorySettings,
  private val catalog: ModelCatalogRepository,
  private val installer: MemoryAgentInstaller,
  private val context: Context
) : ViewModel() {
  private val _state = MutableStateFlow(MemoryUiState())
  val state: StateFlow<MemoryUiState> = _state.asStateFlow()

  init {
    refresh()
    MemoryScheduler.schedulePeriodic(context, settings)
  }

  fun refresh() {
    viewModelScope.launch {
      // A snapshot failure ends the refresh early, so the old entries stay and only loading and
      // error change.
      val snapshot = try { memory.snapshot() } catch (error: Throwable) {
        _state.update { it.copy(loading = false, error = error.message) }
        return@launch
      }
      // A catalog failure yields an empty model list rather than blocking the entries from
      // showing.
      val models = runCatching { catalog.refresh().models }.getOrDefault(emptyList())
      // Entries are shown newest first by their updated value.
      _state.update {
        it.copy(
          loading = false,
          enabled = settings.enabled,
          wifiOnly = settings.wifiOnly,
          chargingOnly = settings.chargingOnly,
          curatorModel = settings.curatorModel,
          entries = snapshot.entries.sortedByDescending { entry -> entry.updated },
          totalBytes = snapshot.totalBytes,
          models = models,
        )
      }
    }
  }

  /**
   * The message set below persists through refresh, because refresh copies the state without
   * touching message.
   */
  fun setEnabled(enabled: Boolean, delete: Boolean) {
    memory.setEnabled(enabled)
    if (!enabled) {
      MemoryScheduler.cancel(context)
    } else {
      MemoryScheduler.schedulePeriodic(context, settings)
      viewModelScope.launch {
        runCatching {
          installer.install(settings.curatorModel)
        }
      }
    }
    // Deletion runs for both turning memory on and pausing it.
    if (delete) memory.deleteAll()
    _state.update { it.copy(enabled = enabled, message = if (enabled) "Memory is on" else "Memory is paused") }
    refresh()
  }

  fun setWifiOnly(value: Boolean) {
    settings.wifiOnly = value
    MemoryScheduler.schedulePeriodic(context, settings)
    _state.update { it.copy(wifiOnly = value) }
  }

  fun setChargingOnly(value: Boolean) {
    settings.chargingOnly = value
    MemoryScheduler.schedulePeriodic(context, settings)
    _state.update { it.copy(chargingOnly = value) }
  }

  fun setCuratorModel(model: ModelSummary) {
    // The selection is saved before installing, so it stays even if install fails.
    settings.curatorModel = model.ref()
    _state.update { it.copy(curatorModel = model.ref()) }
    viewModelScope.launch {
      runCatching {
        installer.install(model.ref())
      }
    }
  }

  fun addFact(text: String, topic: String) {
    if (!settings.enabled) {
      _state.update { it.copy(error = "Memory is paused. Turn it on to add facts.") }
      return
    }
    // A null result means the store rejected the text.
    if (memory.addFact(text, topic) == null) {
      _state.update { it.copy(error = "That line was empty, unsafe, or looked like a secret.") }
      return
    }
    refresh()
  }

  fun updateFact(id: String, text: String) {
    // While paused, edits are dropped with no error, unlike addFact.
    if (!settings.enabled) return
    if (memory.updateFact(id, text)) refresh() else _state.update { it.copy(error = "Could not update that memory.") }
  }

  fun deleteFact(id: String) {
    // Deletes are allowed even while memory is paused.
    memory.deleteFact(id)
    refresh()
  }

  fun deleteAll() {
    memory.deleteAll()
    _state.update { it.copy(message = "All memories deleted") }
    refresh()
  }

  fun markNoticeShown() {
    memory.markNoticeShown()
  }

  fun clearMessage() {
    // Message and error are cleared together.
    _state.update { it.copy(message = null, error = null) }
  }

  /**
   * Returns null when no curator model is set.
   */
  fun curatorModelName(): String? = settings.curatorModel?.let(ModelRefCodec::format)

  fun export(): String = memory.export()
}
