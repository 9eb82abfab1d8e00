/*
 * Turns calls on the API client into app models and a usage summary. Each method makes one
 * suspending get or post, maps the response DTOs with defaults for missing or blank fields, and
 * sorts the result. The two MCP methods only post to a path built from the encoded server name and
 * return nothing.
 */
package unnamed

import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.McpServerListResponse
import dev.opencode.android.api.SavedPermissionListResponse
import dev.opencode.android.api.SessionStatsEnvelope
import dev.opencode.android.api.SkillListResponse
import dev.opencode.android.api.get
import dev.opencode.android.api.post
import java.net.URLEncoder

/**
 * Lightweight reads for catalogue screens: MCP servers, saved permission
 * grants, skills, and usage stats.
 */
class RemoteQueries(private val api: OpenCodeApiClient) {

    /**
     * URLEncoder does form encoding, where a space becomes "+", so this swap makes the text fit a
     * path segment or query value. For example, "my server" becomes "my%20server", while a literal
     * "+" was already encoded as "%2B" and is left untouched.
     */
    private fun String.encodeUrlComponent(): String =
        URLEncoder.encode(this, "UTF-8").replace("+", "%20")

    /**
     * The name is encoded, so a slash or space in it stays inside one path segment; the request
     * has no body.
     */
    suspend fun connectMcpServer(name: String) {
        api.post("/api/experimental/mcp/${name.encodeUrlComponent()}/connect", null)
    }

    suspend fun disconnectMcpServer(name: String) {
        api.post("/api/experimental/mcp/${name.encodeUrlComponent()}/disconnect", null)
    }

    suspend fun listMcpServers(): List<McpServerInfo> {
        // The global /api/mcp endpoint returns the flat list of servers with
        // their current connection status.
        val resp = api.get("/api/mcp", McpServerListResponse.serializer())
        // Status text is matched in lowercase and three spellings map to NeedsAuth, with anything
        // unknown becoming Unknown. A blank error becomes null, and servers are sorted by name
        // ignoring case.
        return resp.data.map { dto ->
            McpServerInfo(
                name = dto.name,
                status = when (dto.status.status.lowercase()) {
                    "failed"     -> McpStatus.Failed
                    "pending"    -> McpStatus.Pending
                    "connected"  -> McpStatus.Connected
                    "disabled"   -> McpStatus.Disabled
                    "needs-auth", "needs_auth", "needsauth" -> McpStatus.NeedsAuth
                    else -> McpStatus.Unknown
                },
                error = dto.status.error?.takeIf { it.isNotBlank() },
                integrationId = dto.integrationId,
            )
        }.sortedBy { it.name.lowercase() }
    }

    suspend fun listSavedPermissions(): List<SavedPermission> {
        val resp = api.get("/api/permission/saved", SavedPermissionListResponse.serializer())
        // A missing update time falls back to 0 before normalizeTimestamp, and grants are listed
        // newest first.
        return resp.permissions.map { dto ->
            SavedPermission(
                id = dto.permissionId,
                action = dto.action,
                resource = dto.resource,
                updatedAt = normalizeTimestamp(dto.time?.updatedTime?.toLong() ?: 0L),
            )
        }.sortedByDescending { it.updatedAt }
    }

    suspend fun listSkills(): List<Skill> {
        val resp = api.get("/api/skill", SkillListResponse.serializer())
        // A blank name falls back to the id as the title. Built-in skills come first because false
        // sorts before true in the first key, then skills are ordered by lowercase title.
        return resp.data.map { dto ->
            Skill(
                name = dto.id,
                title = dto.name.takeIf { it.isNotBlank() } ?: dto.id,
                description = dto.description?.takeIf { it.isNotBlank() },
                path = dto.path,
                content = dto.content,
                isBuiltIn = dto.path.startsWith("/builtin/"),
            )
        }.sortedWith(compareBy({ !it.isBuiltIn }, { it.title.lowercase() }))
    }

    suspend fun getSessionStats(timezone: String): UsageSummary {
        val tz = timezone.encodeUrlComponent()
        val resp = api.get("/api/experimental/session/stats?tools=summary&timezone=$tz", SessionStatsEnvelope.serializer())
        val data = resp.data
        val range = data.range
        val tools = data.tools
        val tokens = data.tokens
        val cache = tokens.cache
        // When the cache block is absent, both cache counts are 0.
        val cacheReadTokens = cache?.cacheRead?.toLong() ?: 0L
        val cacheWriteTokens = cache?.cacheWrite?.toLong() ?: 0L
        // Rows are grouped by "providerID/id", and each row counts input, output, reasoning and
        // both cache figures. For example, 10 input, 5 output, 0 reasoning and 2 cache reads with
        // no cache writes give 17 tokens. Models are ordered by cost, highest first.
        val model = data.models
            .groupBy { "${it.model.providerID}/${it.model.id}" }
            .map { (label, rows) ->
                ModelUsage(
                    label = label,
                    steps = rows.sumOf { it.steps },
                    tokens = rows.sumOf { row ->
                        (row.tokens.input +
                            row.tokens.output +
                            row.tokens.reasoning +
                            (row.tokens.cache?.cacheRead).value() +
                            (row.tokens.cache?.cacheWrite).value()).toLong()
                    },
                    cost = rows.sumOf { it.cost },
                )
            }
            .sortedByDescending { it.cost }

        // Arguments are positional. Tool totals stay null when the tools block is missing, and
        // range ends are normalized only when present.
        return UsageSummary(
            data.sessions,
            data.subagents,
            data.prompts,
            data.steps,
            tokens.input.toLong(),
            tokens.output.toLong(),
            tokens.reasoning.toLong(),
            cacheReadTokens,
            cacheWriteTokens,
            data.cost,
            data.activeDays,
            data.streak,
            tools?.totals?.calls,
            tools?.totals?.failed,
            range?.from?.toLong()?.let { normalizeTimestamp(it) },
            range?.to?.toLong()?.let { normalizeTimestamp(it) },
            model,
        )
    }

    /**
     * Treats a missing cache figure as zero in the per-model token sum.
     */
    private fun Double?.value(): Double = this ?: 0.0
}
