package unnamed;

/**
 * Stateless element shared through INSTANCE. Each created node is a new ChatScrollNode.
 */
public final class ChatScrollElement extends ModifierNodeElement {
    public static final ChatScrollElement INSTANCE = new ChatScrollElement();

    @Override
    public final ModifierNode create() {
        return new ChatScrollNode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is identity, and hashCode uses the identity hash to match. With one INSTANCE,
        // every use compares equal.
        return obj == this;
    }

    @Override
    public final void update(ModifierNode node) {
        // Only checks the node's type; nothing is copied to it.
        ChatScrollNode scrollNode = (ChatScrollNode) node;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}
