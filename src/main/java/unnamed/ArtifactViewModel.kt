package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The artifact viewer of ActionDispatcher cases 9 and 10: the artifact picked, its stored versions (ArtifactHistory)
// and the text of the version shown. Only the members the dispatcher uses.

/** What the viewer shows; selectedVersion null is the artifact's current file. */
data class ArtifactViewState(
    @JvmField val selectedArtifact: Artifact? = null,
    @JvmField val versions: List<FileStat> = emptyList(),
    @JvmField val content: String? = null,
    @JvmField val selectedVersion: Int? = null,
    @JvmField val error: String? = null,
) {
    companion object {
        /** Kotlin's copy with defaults, for the Java callers: a set bit i of mask keeps field i. */
        @JvmStatic
        fun copy(
            s: ArtifactViewState, selectedArtifact: Artifact?, versions: List<FileStat>?, content: String?, selectedVersion: Int?, error: String?, mask: Int,
        ): ArtifactViewState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return ArtifactViewState(
                if (keep(0)) s.selectedArtifact else selectedArtifact,
                if (keep(1)) s.versions else versions!!,
                if (keep(2)) s.content else content,
                if (keep(3)) s.selectedVersion else selectedVersion,
                if (keep(4)) s.error else error,
            )
        }
    }
}

class ArtifactViewModel(@JvmField val history: ArtifactHistory) : ViewModel() {
    @JvmField val state = MutableStateFlow(ArtifactViewState())

    /** The load of the version text; a newer choice cancels it. */
    @JvmField var versionJob: Job? = null

    /** Shows the artifact's current file and lists its versions. */
    fun selectArtifact(artifact: Artifact) {
        state.update { ArtifactViewState(selectedArtifact = artifact) }
        versionJob?.cancel()
        versionJob = viewModelScope.launch { ArtifactVersionTask(this@ArtifactViewModel, artifact, null, 1).invoke(this) }
    }
}

/** Kind 0 loads the text of the selected version, kind 1 also the list of versions. */
class ArtifactVersionTask(
    private val viewModel: ArtifactViewModel,
    private val artifact: Artifact,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        try {
            val versions = if (kind.toInt() == 1) viewModel.history.loadVersions(artifact.refName) else state.value.versions
            val text = viewModel.history.loadVersion(state.value.selectedVersion ?: artifact.version, artifact)
            state.update { if (it.selectedArtifact == artifact) it.copy(versions = versions, content = text, error = null) else it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(error = e.message ?: e.javaClass.simpleName) }
        }
    }
}
