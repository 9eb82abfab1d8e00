/*
 * Modifier element that creates a ConfigNode holding its config. On update it replaces the node's
 * config and invalidates the node only when the config has actually changed.
 */
package unnamed;

final class NodeElementWithConfig extends ModifierNodeElement {
    public final NodeConfig config;

    public NodeElementWithConfig(NodeConfig config) {
        this.config = config;
    }

    @Override
    public final ModifierNode create() {
        ConfigNode node = new ConfigNode();
        node.config = this.config;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof NodeElementWithConfig && ((NodeElementWithConfig) obj).config.equals(this.config);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        ConfigNode node = (ConfigNode) modifierNode;
        NodeConfig config = node.config;
        // Equal configs return here before assignment and invalidate, so recomposing with an
        // unchanged config causes no extra invalidation.
        if (this.config.equals(config)) return;
        node.config = this.config;
        node.invalidate();
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }
}
