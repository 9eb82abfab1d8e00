/*
 * A final ToolbarBase subclass that adds no members of its own.
 */
package unnamed;

public final class ToolbarContent extends ToolbarBase {}
