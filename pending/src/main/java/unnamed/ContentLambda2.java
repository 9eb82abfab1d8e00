package unnamed;

import java.util.Map;

/**
 * Holds every FormSection argument so the call can run again with a fresh composer.
 */
public final class ContentLambda2 implements t01 {
	public final FormInfo owner;
	public final Map extras;
	public final boolean enabled;
	public final String label;
	public final int count;
	public final t01 parent;
	public final e01 start;
	public final e01 end;
	public final yy1 style;
	public final int flags;

	public ContentLambda2(FormInfo owner, Map extras, boolean enabled, String label, int count, t01 parent, e01 start, e01 end, yy1 style, int flags) {
		this.owner = owner;
		this.extras = extras;
		this.enabled = enabled;
		this.label = label;
		this.count = count;
		this.parent = parent;
		this.start = start;
		this.end = end;
		this.style = style;
		this.flags = flags;
	}

	@Override
	public final Object g(Object composer, Object changed) {
		l11 composerValue = (l11) composer;
		// Bit 0 of flags is always set before it0.Q; every other captured value reaches
		// FormSection unchanged.
		int updatedFlags = it0.Q(this.flags | 1);
		ChatUtils.FormSection(this.owner, this.extras, this.enabled, this.label, this.count, this.parent, this.start, this.end, this.style, composerValue, updatedFlags);
		return Unit.INSTANCE;
	}
}
