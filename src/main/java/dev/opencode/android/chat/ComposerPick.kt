package dev.opencode.android.chat

import dev.opencode.android.repository.SavedPrompt
import unnamed.CommandSuggestion
import unnamed.FileSuggestion

/** A suggestion the user picked in the composer: a slash command, a saved prompt, or a file to mention. */
sealed interface ComposerPick

data class CommandPick(val command: CommandSuggestion) : ComposerPick

data class PromptPick(val prompt: SavedPrompt) : ComposerPick

data class FilePick(val file: FileSuggestion) : ComposerPick
