// Library cases of MultiCaseCallback left out of the build (merged library code; the real library holds it)
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.KSerializer;

/**
 * Bundles many small callbacks in one p01 type. The kind field picks the branch that j runs, and
 * each branch casts both captures and arg to its own types.
 */
public final class MultiCaseCallback implements p01 {
	// Selects which of the merged lambda bodies j runs.
	public final byte kind;
	/**
	 * Holds the first captured value. Its type depends on kind. For the kind-14 constructor it is
	 * the alias list.
	 */
	public final Object firstCaptured;
	/**
	 * Holds the second captured value, also typed by kind. For the kind-14 constructor it is the
	 * Account.
	 */
	public final Object secondCaptured;

	/**
	 * Fixes kind at 14 and stores the list first and the Account second, matching the casts in
	 * case 14.
	 */
	public MultiCaseCallback(Account type, List aliasRefs) {
		this.kind = 14;
		this.secondCaptured = type;
		this.firstCaptured = aliasRefs;
	}

	/**
	 * Runs the branch for kind. A kind paired with captures of other types throws
	 * ClassCastException, and any kind without its own case runs the default branch.
	 */
	@Override
	public final Object j(Object arg) {
		byte kind = this.kind;
		// These are shared locals. one is used by case 26, index by case 0 and allSelected by the
		// default branch. result stays null, so the error paths of case 6 return null instead of
		// Unit.
		float one = 1.0F;
		int index = 0;
		int allSelected = 1;
		Unit result = null;
		switch (kind) {
		case 0: {
			List items = (List) this.firstCaptured;
			jo1 source = (jo1) this.secondCaptured;
			bi2 scope = (bi2) arg;
			// o52.E may return null, and then nothing is passed to bi2.k for these items.
			ArrayList entries = o52.E((e01) source.b, items);
			if (entries != null) {
				int size = entries.size();
				for (; index < size; index++) {
					df2 entry = (df2) entries.get(index);
					ci2 path = (ci2) entry.f;
					e01 colorProvider = (e01) entry.g;
					// An entry with no colour provider passes 0L in place of a colour.
					bi2.k(scope, path, colorProvider != null ? ((mc1) colorProvider.a()).a : 0L);
				}
			}
			return Unit.INSTANCE;
		}
		case 1: {
			KSerializer keySerializer = (KSerializer) this.firstCaptured;
			KSerializer valueSerializer = (KSerializer) this.secondCaptured;
			e10 builder = (e10) arg;
			// Adds two elements, "key" then "value", each described by the matching captured
			// serializer.
			e10.a(builder, "key", keySerializer.getDescriptor());
			e10.a(builder, "value", valueSerializer.getDescriptor());
			return Unit.INSTANCE;
		}
		case 3: {
			String label = (String) this.firstCaptured;
			e01 onClick = (e01) this.secondCaptured;
			z23 receiver = (z23) arg;
			hh1[] properties = w23.a;
			y23 property = v23.u;
			hh1 delegate = w23.a[11];
			Float value = 1.0F;
			// Sets v23.u to 1.0 on the receiver before the label and the a1 click action are
			// applied.
			receiver.a(property, value);
			w23.d(receiver, label);
			j41 action = new j41(onClick, (byte) 1);
			receiver.a(l23.b, new a1(null, action));
			return Unit.INSTANCE;
		}
		case 4: {
			c93 state = (c93) this.firstCaptured;
			oe scale = (oe) this.secondCaptured;
			kt2 layer = (kt2) arg;
			float offset = state.d.i.g();
			// The low 32 bits of layer.w hold a float bit pattern, which is read here as the
			// height.
			float height = Float.intBitsToFloat((int) (layer.w & 0xffffffffL));
			// Skips every layer update when either value is NaN or the height is zero, since the
			// height is the divisor below.
			if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0F) {
				float scaleValue = ((Number) scale.d()).floatValue();
				layer.i(by1.d(layer, scaleValue));
				layer.j(by1.e(layer, scaleValue));
				// Example: an offset of 50 and a height of 100 give (50 + 100) / 100 = 1.5, which
				// is passed to tv0.e along with 0.5.
				layer.o(tv0.e(0.5F, (offset + height) / height));
			}
			return Unit.INSTANCE;
		}
		case 5: {
			l02 target = (l02) this.firstCaptured;
			h33 extra = (h33) this.secondCaptured;
			// Appends an i02 that pairs arg with the captured h33 to target.c.
			target.c.add(new i02(arg, extra));
			return Unit.INSTANCE;
		}
		case 6: {
			g32 destination = (g32) this.firstCaptured;
			a32 controller = ((o32) this.secondCaptured).b;
			a42 options = (a42) arg;
			ds0 popUpTo = options.a;
			// Resets both popUpTo fields to 0 before any search, so every path that returns Unit
			// starts from these values.
			popUpTo.a = 0;
			popUpTo.b = 0;
			// Only a j32 destination is searched. Any other destination returns Unit with just the
			// reset.
			if (destination instanceof j32) {
				int destinationStatic = g32.j;
				Iterator hierarchy = ut0.w(destination).iterator();
				g32 current;
				g32 currentDestination;
				do {
					if (!hierarchy.hasNext()) {
						int graphStatic = j32.l;
						j32 graph = controller.c;
						if (graph != null) {
							// Once the hierarchy has no element matching the current destination,
							// this takes the last element of the l33.N sequence over the graph. It
							// copies that element's g.b into options.b and sets options.c.
							Iterator chain = l33.N(graph, new e02((byte) 10)).iterator();
							if (chain.hasNext()) {
								Object last = chain.next();
								while (chain.hasNext()) {
									last = chain.next();
								}
								options.b = ((g32) last).g.b;
								options.c = true;
								break;
							}
							// An empty sequence here, or an unset graph below, is reported through
							// ao1.h or j71.p, and the branch returns null.
							ao1.h("Sequence is empty.");
							return result;
						}
						j71.p("You must call setGraph() before calling getGraph()");
						return result;
					}
					current = (g32) hierarchy.next();
					currentDestination = controller.g();
				} while (!ie1.m(current, currentDestination != null ? currentDestination.h : null));
			}
			result = Unit.INSTANCE;
			return result;
		}
		case 7: {
			jy2 filter = (jy2) this.firstCaptured;
			q32 entry = (q32) this.secondCaptured;
			jy2.c(filter, entry);
			return new a3(entry, (byte) 14);
		}
		case 8: {
			gd3 state = (gd3) this.firstCaptured;
			z50 navigator = (z50) this.secondCaptured;
			return new tn(state, navigator, (byte) 4);
		}
		case 9: {
			o32 host = (o32) this.firstCaptured;
			hn1 owner = (hn1) this.secondCaptured;
			a32 controller = host.b;
			y22 observer = controller.r;
			// Moves the observer only when the owner has changed. It is removed from the old
			// owner's lifecycle, which is skipped if that owner or lifecycle is null, and then
			// added to the new one.
			if (!owner.equals(controller.n)) {
				hn1 previous = controller.n;
				if (previous != null) {
					kn1 lifecycle = previous.g();
					if (lifecycle != null) {
						lifecycle.f(observer);
					}
				}
				controller.n = owner;
				owner.g().a(observer);
			}
			return new lc((byte) 2);
		}
		case 10: {
			jf1 job = (tc3) this.firstCaptured;
			sm2 receiver = (sm2) this.secondCaptured;
			aa0 value = (aa0) arg;
			// Calls job.e(null) before the value reaches the receiver.
			job.e(null);
			receiver.c(value);
			return Unit.INSTANCE;
		}
		// Cases 11-14 (and the kind-14 constructor above) are app code that nothing builds, whose classes stand nowhere.
		case 11: {
			ArrayList items = (ArrayList) this.firstCaptured;
			p01 onItem = (p01) this.secondCaptured;
			nl1 listScope = (nl1) arg;
			e02 keySelector = new e02((byte) 19);
			int size = items.size();
			a5 key = new a5(keySelector, items, (byte) 21);
			nc contentType = new nc(items, (byte) 4);
			fa2 content = new fa2(items, onItem, (byte) 0);
			// Hands listScope the item count, a key builder, a content-type builder and the
			// content wrapped in v40.
			listScope.b(size, key, contentType, new v40(802480018, true, content));
			return Unit.INSTANCE;
		}
		case 12: {
			Account account = (Account) this.firstCaptured;
			p01 onItem = (p01) this.secondCaptured;
			nl1 listScope = (nl1) arg;
			s92 header = new s92(account, (byte) 10);
			// Adds one header item first. Then it adds one item per account entry, with no key
			// builder.
			nl1.a(listScope, null, new v40(1740489702, true, header), 3);
			ArrayList entries = account.entries();
			int size = entries.size();
			nc contentType = new nc(entries, (byte) 2);
			fa2 content = new fa2(entries, onItem, (byte) 1);
			listScope.b(size, null, contentType, new v40(802480018, true, content));
			return Unit.INSTANCE;
		}
		case 13: {
			Account account = (Account) this.firstCaptured;
			LoginResult login = (LoginResult) this.secondCaptured;
			MainUiState state = (MainUiState) arg;
			ProviderCatalogFactory catalog = ProviderCatalog.Companion;
			// Casts login to LoginSuccess, so any other LoginResult throws ClassCastException
			// here. The catalog is built from that success's providers.
			List providers = ((LoginSuccess) login).providers;
			return MainUiState.copy(state, null, false, false, null, null, null, null, null, null, account, login, "", null,
					null, null, null, null, null, null, ProviderCatalogFactory.fromList(providers), null, false, null, null,
					null, false, false, false, false, 1073213951);
		}
		case 14: {
			Account account = (Account) this.secondCaptured;
			Collection entries = (List) this.firstCaptured;
			MainUiState state = (MainUiState) arg;
			String id = account.id;
			// selectedId holds the account id only when the captured list is non-empty. Otherwise
			// it is null.
			String selectedId = !entries.isEmpty() ? id : null;
			return MainUiState.copy(state, null, false, false, null, null, null, null, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, false, ArcPaths.concat("Signed in to ", account.name),
					selectedId, null, true, false, false, false, 1026359295);
		}
		case 16: {
			ve2 stroke = (ve2) this.firstCaptured;
			ci2 path = (ci2) this.secondCaptured;
			bi2 scope = (bi2) arg;
			boolean x = stroke.x;
			float t = stroke.t;
			// When stroke.x is set, bi2.l is used. Otherwise scope.i gets the same two widths
			// converted by scope.V, plus 0.
			if (x) {
				bi2.l(scope, path, scope.V(t), scope.V(stroke.u));
			} else {
				scope.i(path, scope.V(t), scope.V(stroke.u), 0.0F);
			}
			return Unit.INSTANCE;
		}
		case 17: {
			jy2 filter = (jy2) this.firstCaptured;
			wj2 handler = (wj2) this.secondCaptured;
			MotionEvent event = (MotionEvent) arg;
			// Action code 0 is MotionEvent.ACTION_DOWN. Only the handler's result for a down event
			// sets filter.h to Dispatching or NotDispatching, and later events are passed on
			// without changing it.
			if (event.getActionMasked() == 0) {
				filter.h = ((Boolean) ((zd) handler.d()).j(event)).booleanValue() ? vj2.Dispatching : vj2.NotDispatching;
			} else {
				((zd) handler.d()).j(event);
			}
			return Unit.INSTANCE;
		}
		case 18: {
			bl2 owner = (bl2) this.firstCaptured;
			al2 extra = (al2) this.secondCaptured;
			mv2 value = (mv2) arg;
			owner.b.p(value, extra);
			return Unit.INSTANCE;
		}
		case 19: {
			t01 callback = (t01) this.firstCaptured;
			np2 source = (np2) this.secondCaptured;
			tp2 value = (tp2) arg;
			callback.g(source.a, value);
			return Unit.INSTANCE;
		}
		case 20: {
			p01 onChange = (p01) this.firstCaptured;
			qp2 state = (qp2) this.secondCaptured;
			String text = (String) arg;
			onChange.j(qp2.a(state, null, text, 1));
			return Unit.INSTANCE;
		}
		case 21: {
			gd3 color = (gd3) this.firstCaptured;
			gd3 width = (gd3) this.secondCaptured;
			zm0 scope = (zm0) arg;
			// Example: if scope.z maps 2 to 4 and ar.X / 2 to 20, the first call gets a radius of
			// 20 - 4 / 2 = 18.
			float strokeWidth = scope.z(2.0F);
			long colorValue = ((n20) color.getValue()).a;
			float radius = scope.z(ar.X / 2.0F);
			float halfStroke = strokeWidth / 2.0F;
			zm0.F(scope, colorValue, radius - halfStroke, 0L, new df3(strokeWidth, 0.0F, 0, 0, 30), 108);
			// The second call runs only when yk0.a ranks the width value above 0.
			if (yk0.a(((yk0) width.getValue()).f, 0.0F) > 0) {
				zm0.F(scope, ((n20) color.getValue()).a, scope.z(((yk0) width.getValue()).f) - halfStroke, 0L, vt0.a, 108);
			}
			return Unit.INSTANCE;
		}
		case 22: {
			k80 target = (k80) this.firstCaptured;
			r12 listener = (r12) this.secondCaptured;
			// target.z always gets arg first. The listener is called only when it is not null.
			target.z(arg);
			if (listener != null) {
				listener.a(arg);
			}
			return Unit.INSTANCE;
		}
		case 23: {
			ar2 recomposer = (ar2) this.firstCaptured;
			Throwable cause = (Throwable) this.secondCaptured;
			Throwable error = (Throwable) arg;
			// Holds the lock on recomposer.c while setting e and moving u to ShutDown.
			synchronized (recomposer.c) {
				if (cause != null) {
					if (error != null) {
						// A CancellationException error is dropped, and any other error is
						// attached to cause through dq2.g. With no cause, e becomes null whatever
						// the error is.
						if (error instanceof CancellationException) {
							error = null;
						}
						if (error != null) {
							dq2.g(cause, error);
						}
					}
				} else {
					cause = null;
				}
				recomposer.e = cause;
				jd3 state = recomposer.u;
				yq2 shutDown = yq2.ShutDown;
				state.k(null, shutDown);
			}
			return Unit.INSTANCE;
		}
		case 24: {
			iw2 source = (iw2) this.firstCaptured;
			x12 extra = (x12) this.secondCaptured;
			nl1 listScope = (nl1) arg;
			List items = source.b;
			oe2 keySelector = new oe2((byte) 19);
			int size = items.size();
			a5 key = new a5(keySelector, items, (byte) 22);
			my contentType = new my(items, (byte) 10);
			qy content = new qy(items, source, extra, (byte) 4);
			// Same shape as the list cases above, with the items taken from source.b and content
			// built by qy from the items, source and extra.
			listScope.b(size, key, contentType, new v40(802480018, true, content));
			return Unit.INSTANCE;
		}
		case 25: {
			b22 holder = (b22) this.firstCaptured;
			zx3 start = (zx3) this.secondCaptured;
			zx3 end = (zx3) arg;
			kr0 range = new kr0(start, end);
			// Stores a new kr0 built from the captured start and the given end in holder.a.
			holder.a.setValue(range);
			return Unit.INSTANCE;
		}
		case 26: {
			pz2 target = (pz2) this.firstCaptured;
			rz2 state = (rz2) this.secondCaptured;
			nl0 delta = (nl0) arg;
			// delta.b flips the direction to -1. The orientation chooses the last argument of
			// m72.a: 1 for Horizontal and 2 otherwise.
			float direction = delta.b ? -1.0F : one;
			long value = delta.a;
			target.a(1, m72.f(direction, state.d == rd2.Horizontal ? m72.a(value, 0.0F, 1) : m72.a(value, 0.0F, 2)));
			return Unit.INSTANCE;
		}
		case 27: {
			gc0 scope = (gc0) this.firstCaptured;
			q10 target = (q10) this.secondCaptured;
			jg text = (jg) arg;
			// Passes dq2.x the scope, jc0.UNDISPATCHED and a km1 built from the target and the
			// text.
			dq2.x(scope, null, jc0.UNDISPATCHED, new km1(target, text, null, (byte) 14), 1);
			return Unit.INSTANCE;
		}
		case 28: {
			z13 manager = (z13) this.firstCaptured;
			p01 onChange = (p01) this.secondCaptured;
			z03 value = (z03) arg;
			// Updates the manager before onChange sees the same value.
			manager.o(value);
			onChange.j(value);
			return Unit.INSTANCE;
		}
		default: {
			z13 manager = (z13) this.firstCaptured;
			Context context = (Context) this.secondCaptured;
			ak3 menu = (ak3) arg;
			// menu.a() is called both before and after the items are added.
			menu.a();
			i12 items = menu.a;
			kk3 autofill = kk3.Autofill;
			boolean canCopy = manager.k();
			c13 copyAction = new c13(manager, (byte) 7);
			Resources resources = context.getResources();
			b23 copyCallback = new b23(copyAction, null, (byte) 0);
			// Adds the copy item only when manager.k() returns true.
			if (canCopy) {
				Object copyId = bi0.y;
				String copyLabel = resources.getString(android.R.string.copy);
				items.a(new jk3(copyId, copyLabel, android.R.attr.actionModeCopyDrawable, copyCallback));
			}
			kk3 autofillAgain = kk3.Autofill;
			i23 state = manager.f;
			ArrayList selection = state.e(manager.m());
			// allSelected stays 1 unless a selectable with non-empty text has no range, or has a
			// range whose length differs from the text length. Example: text of length 5 with
			// range ends at 2 and 7 counts as fully selected, since |2 - 7| = 5.
			if (!selection.isEmpty()) {
				int size = selection.size();
				for (int position = 0; position < size; position++) {
					n02 selectable = (n02) selection.get(position);
					jg text = selectable.e();
					if (text.g.length() != 0) {
						z03 range = (z03) state.a().e(selectable.a);
						if (range == null || Math.abs(range.a.b - range.b.b) != text.g.length()) {
							allSelected = 0;
							break;
						}
					}
				}
			}
			c13 selectAllDone = new c13(manager, (byte) 8);
			c13 selectAllAction = new c13(manager, (byte) 9);
			Resources selectAllResources = context.getResources();
			b23 selectAllCallback = new b23(selectAllAction, selectAllDone, (byte) 0);
			// Offers select all only when something is still unselected.
			if (allSelected == 0) {
				Object selectAllId = bi0.A;
				String selectAllLabel = selectAllResources.getString(android.R.string.selectAll);
				items.a(new jk3(selectAllId, selectAllLabel, android.R.attr.actionModeSelectAllDrawable, selectAllCallback));
			}
			menu.a();
			return Unit.INSTANCE;
		}
		}
	}
}
