/*
 * Holds every argument of a ChatUtils.FormSection call so the call can be replayed later. invoke
 * casts the first argument to Composer, ignores the second, and passes the stored values in the
 * same order with the composer added.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
	public final FormInfo owner;
	public final Map extras;
	public final boolean enabled;
	public final String label;
	public final int count;
	public final Function2 parent;
	public final Function0 start;
	public final Function0 end;
	public final Modifier style;
	public final int flags;

	public ContentLambda2(FormInfo owner, Map extras, boolean enabled, String label, int count, Function2 parent, Function0 start, Function0 end, Modifier style, int flags) {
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
	public final Object invoke(Object composer, Object changed) {
		Composer composerValue = (Composer) composer;
		// Sets the lowest bit of the stored flags before it0.Q converts them. The changed argument
		// does not feed into the flags at all.
		int updatedFlags = it0.Q(this.flags | 1);
		ChatUtils.FormSection(this.owner, this.extras, this.enabled, this.label, this.count, this.parent, this.start, this.end, this.style, composerValue, updatedFlags);
		return Unit.INSTANCE;
	}
}
