/*
 * Keeps short remembered notes as one Markdown file per topic in a directory, with one line per
 * entry holding an id, a created/updated date pair and the text. Every public operation except
 * isSafe runs inside locked, reads the whole directory through readFiles, changes the in-memory
 * map and saves it through writeFiles. writeFiles first passes the map through consolidate, which
 * drops duplicate texts and then the oldest entries until a size budget fits, so any write can
 * also remove entries the caller did not touch.
 */
package dev.opencode.android.memory

import java.io.File
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption
import java.time.LocalDate
import java.util.UUID

/**
 * The today supplier should return an ISO-style yyyy-MM-dd string: lineRegex only parses that
 * shape, and sorting entries by date relies on plain string order matching calendar order.
 */
class MemoryStore @JvmOverloads constructor(
    private val directory: File,
    private val totalCapBytes: Long = 50 * 1024L,
    private val perFileCapBytes: Long = 16 * 1024L,
    private val today: () -> String = { LocalDate.now().toString() },
) {
    private val lockFile = File(directory, ".lock")
    // Matches a stored entry line such as "- [mem_1a2b3c4d] <created>/<updated>: text"; the groups
    // are id, created, updated and text. Lines that do not match, such as the "# Topic" heading,
    // are skipped when reading.
    private val lineRegex = Regex("""^- \[([a-z0-9_]+)] (\d{4}-\d{2}-\d{2})/(\d{4}-\d{2}-\d{2}): (.*)$""")

    fun snapshot(): MemorySnapshot = locked {
        val files = readFiles()
        val entries = files.values.flatten().sortedBy { it.updated }
        // Counts only the .md files, so the lock file and any leftover .tmp file are left out of
        // the byte total.
        val bytes = directory.listFiles()
            ?.filter { it.extension == "md" }
            ?.sumOf { it.length() }
            ?: 0L
        MemorySnapshot(entries, bytes, files)
    }

    // Returns the id of the new or matching entry, or null when the trimmed text fails isSafe.
    fun add(text: String, topic: String = "profile"): String? {
        val clean = text.trim()
        if (!isSafe(clean)) return null
        return locked {
            val files = readFiles()
            // Matching uses normalize, so "Likes  Tea" and "likes tea" count as the same memory.
            val existing = files.values.flatten().firstOrNull { normalize(it.text) == normalize(clean) }
            if (existing != null) {
                // A duplicate is not added again; rewriting it with its own text only moves its
                // updated date to today, which makes it newest in summary and last to be evicted.
                updateLocked(files, existing.id, existing.text)
                return@locked existing.id
            }
            val entry = MemoryEntry(
                id = newId(),
                text = clean,
                topic = safeTopic(topic),
                created = today(),
                updated = today(),
            )
            val updated = files.toMutableMap()
            // Entries are grouped by their cleaned topic, and each group becomes one file.
            updated[entry.topic] = updated[entry.topic].orEmpty() + entry
            writeFiles(updated)
            entry.id
        }
    }

    fun update(id: String, text: String): Boolean {
        val clean = text.trim()
        if (!isSafe(clean)) return false
        // Returns false both for unsafe text and for an id that no file contains.
        return locked { updateLocked(readFiles(), id, clean) }
    }

    fun delete(id: String): Boolean = locked {
        val files = readFiles()
        var removed = false
        val next = files.mapValues { (_, entries) ->
            entries.filterNot {
                // Sets removed on the side while filtering, so the files are rewritten only when
                // an entry with the id was actually found.
                if (it.id == id) removed = true
                it.id == id
            }
        }
        if (removed) writeFiles(next)
        removed
    }

    fun deleteAll() = locked {
        directory.mkdirs()
        // Only .md files are removed; the lock file stays so the lock can still be taken.
        directory.listFiles()?.filter { it.extension == "md" }?.forEach { it.delete() }
    }

    // Returns how many operations took effect. Skipped ones, such as unsafe text, a duplicate add,
    // or an update or delete of an unknown id, do not count.
    fun apply(operations: List<MemoryOperation>): Int = locked {
        var applied = 0
        for (operation in operations) {
            when (operation) {
                is MemoryOperation.Add -> {
                    val clean = operation.text.trim()
                    if (!isSafe(clean) || clean.isBlank()) continue
                    // Each operation reads the files again because the previous operation may
                    // already have rewritten them.
                    val files = readFiles()
                    if (files.values.flatten().any { normalize(it.text) == normalize(clean) }) continue
                    val entry = MemoryEntry(newId(), clean, safeTopic(operation.topic), today(), today())
                    val updated = files.toMutableMap()
                    updated[entry.topic] = updated[entry.topic].orEmpty() + entry
                    writeFiles(updated)
                }
                is MemoryOperation.Update -> {
                    val clean = operation.text.trim()
                    // Reaching the end of this branch counts the update; continue skips it.
                    if (isSafe(clean) && clean.isNotBlank() && updateLocked(readFiles(), operation.id, clean)) Unit else continue
                }
                is MemoryOperation.Delete -> {
                    val files = readFiles()
                    var removed = false
                    val next = files.mapValues { (_, entries) ->
                        entries.filterNot {
                            if (it.id == operation.id) removed = true
                            it.id == operation.id
                        }
                    }
                    if (!removed) continue
                    writeFiles(next)
                }
            }
            applied++
        }
        applied
    }

    fun export(): String = locked {
        val files = readFiles()
        buildString {
            append("# OpenCode memory\n\n")
            // The export lists only topic headings and entry texts; ids and dates are left out.
            files.forEach { (topic, entries) ->
                append("## ${topic.replaceFirstChar { it.uppercase() }}\n")
                entries.forEach { append("- ${it.text}\n") }
                append('\n')
            }
        }
    }

    fun summary(maxChars: Int = 6000): String = locked {
        // Newest first, so when the character budget runs out the oldest entries are the ones
        // dropped.
        val entries = readFiles().values.flatten().sortedByDescending { it.updated }
        buildString {
            for (entry in entries) {
                val line = "- ${entry.text}\n"
                // Stops at the first line that would not fit. With maxChars 10, "- tea\n" (6
                // chars) fits, but "- coffee\n" would bring the total to 15 and ends the loop.
                if (length + line.length > maxChars) break
                append(line)
            }
        }.trim()
    }

    fun isSafe(text: String): Boolean {
        if (text.isBlank()) return false
        // Text that asks not to be remembered is refused and is never stored.
        if (text.contains("don't remember", ignoreCase = true) || text.contains("do not remember", ignoreCase = true)) return false
        return secretPatterns.none { it.containsMatchIn(text) }
    }

    // The caller must already hold the lock; this method only rewrites the files when an entry
    // with the id exists.
    private fun updateLocked(files: Map<String, List<MemoryEntry>>, id: String, text: String): Boolean {
        var changed = false
        val updated = files.mapValues { (_, entries) ->
            entries.map {
                if (it.id == id) {
                    changed = true
                    it.copy(text = text, updated = today())
                } else it
            }
        }
        if (changed) writeFiles(updated)
        return changed
    }

    private fun readFiles(): Map<String, List<MemoryEntry>> {
        directory.mkdirs()
        return directory.listFiles()
            ?.filter { it.isFile && it.extension == "md" }
            ?.sortedBy { it.name }
            ?.associate { file ->
                val topic = file.nameWithoutExtension
                // The topic comes from the file name, not from the heading inside the file.
                topic to file.readLines().mapNotNull { line ->
                    val match = lineRegex.matchEntire(line) ?: return@mapNotNull null
                    MemoryEntry(
                        id = match.groupValues[1],
                        topic = topic,
                        created = match.groupValues[2],
                        updated = match.groupValues[3],
                        text = match.groupValues[4],
                    )
                }
            }
            ?: emptyMap()
    }

    private fun writeFiles(files: Map<String, List<MemoryEntry>>) {
        directory.mkdirs()
        val consolidated = consolidate(files)
        // Deletes .md files for topics that consolidate emptied, so no stale file outlives its
        // entries.
        directory.listFiles()
            ?.filter { it.isFile && it.extension == "md" && it.nameWithoutExtension !in consolidated }
            ?.forEach { it.delete() }
        consolidated.forEach { (topic, entries) ->
            val target = File(directory, "$topic.md")
            val content = buildString {
                append("# ${topic.replaceFirstChar { it.uppercase() }}\n\n")
                for (entry in entries) {
                    // Line breaks inside the text are folded into a single space, which keeps each
                    // entry on one line that lineRegex can read back.
                    append("- [${entry.id}] ${entry.created}/${entry.updated}: ${entry.text.replace(Regex("\\s*\\R\\s*"), " ")}\n")
                }
            }
            // Write to a temp file first, then move it over the target.
            val temp = File(directory, "$topic.md.tmp")
            // Content over perFileCapBytes is cut at a whole line, so the entries past the cap are
            // not written.
            temp.writeText(limitText(content, perFileCapBytes))
            if (!temp.renameTo(target)) {
                // Falls back to copying when the rename fails, for example where renaming cannot
                // replace an existing target.
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
        }
    }

    private fun consolidate(files: Map<String, List<MemoryEntry>>): Map<String, List<MemoryEntry>> {
        val allSeen = LinkedHashSet<String>()
        val filtered = files.mapValues { (_, entries) ->
            entries.sortedByDescending { it.updated }.filter { allSeen.add(normalize(it.text)) }
        }.filterValues { it.isNotEmpty() }.toMutableMap()
        // Size estimate: text length plus roughly 40 bytes of line overhead per entry.
        var total = filtered.values.sumOf { entries -> entries.sumOf { it.text.length + 40L } }
        while (total > totalCapBytes) {
            // Evicts the single oldest entry across all topics on each pass. Two 10-character
            // entries are estimated at 2 × (10 + 40) = 100 bytes, so a cap of 60 removes the older
            // one.
            val oldest = filtered.flatMap { (topic, entries) -> entries.map { topic to it } }.minByOrNull { it.second.updated } ?: break
            filtered[oldest.first] = filtered[oldest.first].orEmpty() - oldest.second
            total -= oldest.second.text.length + 40
            if (filtered[oldest.first].isNullOrEmpty()) filtered.remove(oldest.first)
        }
        return filtered
    }

    private fun limitText(text: String, maxBytes: Long): String {
        if (text.toByteArray().size <= maxBytes) return text
        var bytes = 0L
        return text.lines().takeWhile { line ->
            bytes += line.toByteArray().size + 1
            bytes <= maxBytes
        }.joinToString("\n", postfix = "\n")
    }

    private fun <T> locked(block: () -> T): T {
        directory.mkdirs()
        // The file lock guards against other processes. A block must not call another locked
        // method, because locking the same file twice within one JVM throws
        // OverlappingFileLockException.
        FileChannel.open(lockFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE).use { channel ->
            val lock = channel.lock()
            try {
                return block()
            } finally {
                lock.release()
            }
        }
    }

    // UUID strings are lowercase hex, so the id always matches the [a-z0-9_]+ id group in
    // lineRegex.
    private fun newId(): String = "mem_" + UUID.randomUUID().toString().replace("-", "").take(8)

    private fun normalize(value: String): String =
        value.lowercase().replace(Regex("\\s+"), " ").trim()

    private fun safeTopic(value: String): String {
        // Runs of characters other than a–z and 0–9 become a single dash, and dashes at either end
        // are trimmed, so "Work Notes!" becomes "work-notes", which is safe to use as a file name.
        val topic = value.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
        return topic.ifBlank { "profile" }.take(40)
    }

    companion object {
        /**
         * Text matching any of these patterns is rejected by isSafe. The last two cover "key:
         * value" style credentials and 16-digit numbers that may be grouped by spaces or dashes.
         */
        private val secretPatterns = listOf(
            Regex("""sk-[A-Za-z0-9_-]{16,}"""),
            Regex("""gh[pousr]_[A-Za-z0-9]{20,}"""),
            Regex("""AKIA[0-9A-Z]{16}"""),
            Regex("""xox[baprs]-[A-Za-z0-9-]{10,}"""),
            Regex("""-----BEGIN [A-Z ]*PRIVATE KEY-----"""),
            Regex("""(?i)\b(password|passwd|secret|token|api[_ -]?key)\s*[:=]\s*\S+"""),
            Regex("""\b\d{4}[ -]?\d{4}[ -]?\d{4}[ -]?\d{4}\b"""),
        )
    }
}
