package unnamed

import dev.opencode.android.R

/** The export sheet's format names (ContentLambda4 kind 4). */
object ExportFormats {
    @JvmStatic
    fun labelRes(format: ExportFormat): Int = when (format) {
        ExportFormat.MARKDOWN -> R.string.artifacts_format_markdown
        ExportFormat.PDF -> R.string.artifacts_format_pdf
        ExportFormat.HTML -> R.string.artifacts_format_html
        ExportFormat.SVG -> R.string.artifacts_format_svg
        ExportFormat.MERMAID -> R.string.artifacts_format_mermaid
        ExportFormat.TEXT -> R.string.artifacts_format_text
    }
}

/** Whether a format is the artifact's own file type (the export sheet marks it "original format"). */
object ArtifactExports {
    @JvmStatic
    fun isOriginal(kind: ArtifactKind, format: ExportFormat): Boolean = when (kind) {
        ArtifactKind.HTML -> format == ExportFormat.HTML
        ArtifactKind.SVG -> format == ExportFormat.SVG
        ArtifactKind.MERMAID -> format == ExportFormat.MERMAID
        ArtifactKind.MARKDOWN -> format == ExportFormat.MARKDOWN
    }
}
