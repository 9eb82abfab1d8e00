/*
 * Keeps saved state maps keyed by caller-chosen objects and hands them to composed content.
 * RestoreContent checks a key, builds a registry from any map saved under it and remembers that
 * registry, passes it with settingsOptions to t04.H, and registers an effect bound to this store,
 * key and registry. discard removes a key's saved map only when holders has nothing to take for
 * it.
 */
package unnamed;

import java.util.Map;

public final class SavedStateStore implements SavedStateHolder {
    public static final nd2 saver;
    public final Map savedStates;
    public final StateCell holders;
    public final KeyRemover keyCheck;
    public MemoryRepository repository;

    static {
        cp2 restore = new cp2((byte) 2);
        oe2 save = new oe2((byte) 18);
        saver = new nd2(restore, save, (byte) 6);
    }

    public SavedStateStore(Map map) {
        this.savedStates = map;
        long[] longs = zx2.a;
        this.holders = new StateCell();
        this.keyCheck = new KeyRemover(this, (byte) 28);
    }

    @Override // unnamed.SavedStateHolder
    public final void RestoreContent(Object obj, SettingsOptions settingsOptions, l11 composer, int i) {
        composer.Y(533563200);
        int changed;
        // Each argument owns a bit pair in i; a zero pair lets composer.h choose the code, 4 or 2
        // for obj, 32 or 16 for settingsOptions, 256 or 128 for this.
        if ((i & 6) == 0) {
            changed = (composer.h(obj) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composer.h(settingsOptions) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= composer.h(this) ? 256 : 128;
        }
        // 147 keeps bit 1 and the low code of each pair, so the second argument is false only when
        // that masked value is 146, e.g. changed = 150 (146 | 4).
        if (composer.O(changed & 1, (changed & 147) != 146)) {
            composer.Z(obj);
            Object remembered = composer.L();
            ya empty = ComposerConstants.empty;
            if (remembered == empty) {
                KeyRemover keyRemover = this.keyCheck;
                // An unsupported key reaches Check.fail and the method returns before any registry
                // is built.
                if (!((Boolean) keyRemover.isSupported(obj)).booleanValue()) {
                    Check.fail("Type of the key ", obj, " is not supported. On Android you can only use types which can be stored inside the Bundle.");
                    return;
                }
                // map is null when nothing was saved for obj.
                Map map = (Map) this.savedStates.get(obj);
                un0 registryLocal = ew2.a;
                dw2 registry = new dw2(map, keyRemover);
                fw2 holder = new fw2(registry);
                composer.h0(holder);
                remembered = holder;
            }
            fw2 registryHolder = (fw2) remembered;
            t04.H(new ao2[]{ew2.a.a(registryHolder), pp1.a.a(registryHolder)}, settingsOptions, composer, (changed & 112) | 8);
            boolean anyChanged = composer.h(this) | composer.h(obj) | composer.h(registryHolder);
            Object effect = composer.L();
            if (anyChanged || effect == empty) {
                effect = new v4(this, obj, registryHolder, (byte) 23);
                composer.h0(effect);
            }
            he1.d(jt3.a, (PlainSpan) effect, composer);
            if (composer.y && composer.G.i == composer.z) {
                composer.z = -1;
                composer.y = false;
            }
            composer.p(false);
        } else {
            composer.R();
        }
        RecompositionScope scope = composer.s();
        if (scope != null) {
            scope.restartBlock = new ia(this, obj, settingsOptions, i, (byte) 11);
        }
    }

    @Override // unnamed.SavedStateHolder
    public final void discard(Object obj) {
        // The saved map for obj is dropped only when holders.take returns null for it.
        if (this.holders.take(obj) == null) {
            this.savedStates.remove(obj);
        }
    }

}
