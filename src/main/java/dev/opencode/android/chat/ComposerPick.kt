package dev.opencode.android.chat

import dev.opencode.android.repository.SavedPrompt
import unnamed.FileSuggestion

/** A suggestion the user picked in the composer: a slash command (CommandWrapper), a saved prompt, or a file to mention. */
interface ComposerPick

data class PromptPick(val prompt: SavedPrompt) : ComposerPick

data class FilePick(val file: FileSuggestion) : ComposerPick
