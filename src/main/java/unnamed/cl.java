package unnamed;

/** The switch map of MarkdownHtml.wrapForFormat over ArtifactKind: MARKDOWN goes to case 2 (a page built from the Markdown), every other kind to 1. */
public final class cl {
    public static final int[] $SwitchMap$unnamed$sl = new int[ArtifactKind.values().length];

    static {
        for (ArtifactKind kind : ArtifactKind.values()) {
            $SwitchMap$unnamed$sl[kind.ordinal()] = kind == ArtifactKind.MARKDOWN ? 2 : 1;
        }
    }
}
