/*
 * Runs one of several small actions chosen by label, with owner and to supplied at construction
 * and cast by each case. Label 10 reads the first clipboard item as text and, once trimmed, passes
 * it to the view model's setInput when it is non-empty. Labels 19 and 26 call the owner function
 * with a field taken from to. Label 27 and every other label call it with to itself.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import dev.opencode.android.MainActivity;
import dev.opencode.android.sessions.ChatProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SwitchingTask implements Function0 {
	public final byte label;
	public final Object owner;
	public final Object to;

	@Override
	public final Object invoke() {
		final byte label = this.label;
		// The merged library labels (0 to 9, 13 to 17, 20 to 25, 28), the memory-file labels 11 and
		// 12 (MemoryFileStore stays out; MemoryStore.delete and apply do them) and label 18 are not
		// built.
		switch (label) {
			case 10: {
				Context context = (MainActivity) this.owner;
				ProviderSetupViewModel viewModel = (ProviderSetupViewModel) this.to;
				ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
				String text;
				if (clipboard != null) {
					ClipData primaryClip = clipboard.getPrimaryClip();
					if (primaryClip != null) {
						// A clip with no items is treated like no clip, so getItemAt(0) is reached
						// only when at least one item exists.
						if (primaryClip.getItemCount() <= 0) {
							primaryClip = null;
						}
						ClipData.Item item;
						CharSequence sequence;
						if (primaryClip != null && (item = primaryClip.getItemAt(0)) != null
								&& (sequence = item.coerceToText(context)) != null) {
							text = sequence.toString();
						} else {
							text = null;
						}
					} else {
						text = null;
					}
				} else {
					text = null;
				}
				// A missing clipboard, clip, item or text becomes an empty string and is ignored,
				// so existing input is replaced only by text with non-whitespace content.
				String trimmed = StringsKt.trim(text == null ? "" : text).toString();
				if (trimmed.length() > 0) {
					viewModel.setInput(trimmed);
				}
				return Unit.INSTANCE;
			}
			case 19:
				((Function1) this.owner).invoke(((ChoiceItem) this.to).value);
				return Unit.INSTANCE;
			case 26:
				((Function1) this.owner).invoke(((ChatProject) this.to).projectId);
				return Unit.INSTANCE;
			case 27:
				((Function1) this.owner).invoke(this.to);
				return Unit.INSTANCE;
			default:
				((Function1) this.owner).invoke(this.to);
				return Unit.INSTANCE;
		}
	}

	public SwitchingTask(Object owner, Object to, byte label) {
		this.label = label;
		this.owner = owner;
		this.to = to;
	}
}
