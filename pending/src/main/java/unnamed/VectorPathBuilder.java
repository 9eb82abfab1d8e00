/*
 * Holds one ordered list that is used in two ways. The store constructor fills it with constraint
 * controllers built from a store's trackers. Alternatively, drawing calls grow it as a path, each
 * call appending one node in call order. The byte constructor only picks the starting capacity,
 * and removeByName scans the list two entries at a time.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Objects;

public final class VectorPathBuilder {
   public final ArrayList segments;

   public VectorPathBuilder(SavedStateStore2 store) {
      store.getClass();
      String TAG = ConstraintTags.TAG;
      ValueTracker wifiCallback = (ValueTracker) store.chargingTracker;
      NetworkTracker legacyCallback = (NetworkTracker) store.networkTracker;
      TrackerController cb1 = new TrackerController(wifiCallback, (byte) 0);
      BroadcastTracker cb2 = (BroadcastTracker) store.batteryTracker;
      TrackerController cb3 = new TrackerController(cb2, (byte) 1);
      ValueTracker cb4 = (ValueTracker) store.storageTracker;
      // The three controllers built here use tracker kinds 0, 1 and 4; the network kinds 2 and 3
      // are added below only on older platforms.
      ArrayList list = CollectionBuilders.mutableListOf(new ConstraintController[]{cb1, cb3, new TrackerController(cb4, (byte) 4)});
      // From API 28 on, a single ConnectivityController backed by the system ConnectivityManager
      // takes the place of the four network-tracker controllers used on older versions.
      if (Build.VERSION.SDK_INT >= 28) {
         Object systemService = ((Context) store.context).getSystemService("connectivity");
         // Fails at once with a NullPointerException if the connectivity service is unavailable.
         systemService.getClass();
         ConnectivityManager cm = (ConnectivityManager) systemService;
         list.add(new ConnectivityController(cm));
      } else {
         // requireNonNull makes a missing networkTracker fail here, before any of the four
         // controllers is built.
         list.addAll(
            CollectionBuilders.listOf(
               new BaseConstraintController[]{
                  new TrackerController(Objects.requireNonNull(legacyCallback), (byte) 2),
                  new TrackerController(legacyCallback, (byte) 3),
                  new NetworkTypeController(legacyCallback),
                  new NetworkCapabilityController(legacyCallback)
               }
            )
         );
      }

      this.segments = list;
   }

   public VectorPathBuilder(byte kind) {
      // Kind 1 starts with room for 32 entries and any other kind with 20. This sets capacity
      // only, so the list still starts empty.
      if (kind != 1) {
         this.segments = new ArrayList(20);
      } else {
         this.segments = new ArrayList(32);
      }
   }

   public void close() {
      // Appends the shared PathClose instance, so every close in the list is the same object.
      this.segments.add(PathClose.INSTANCE);
   }

   public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      PathCurveTo node = new PathCurveTo(x1, y1, x2, y2, x3, y3);
      this.segments.add(node);
   }

   public void relativeCurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      PathRelativeCurveTo node = new PathRelativeCurveTo(x1, y1, x2, y2, x3, y3);
      this.segments.add(node);
   }

   public void horizontalLineTo(float x) {
      PathHorizontalTo node = new PathHorizontalTo(x);
      this.segments.add(node);
   }

   public void horizontalLineToRelative(float dx) {
      PathRelativeHorizontalTo node = new PathRelativeHorizontalTo(dx);
      this.segments.add(node);
   }

   public void lineTo(float x, float y) {
      PathLineTo node = new PathLineTo(x, y);
      this.segments.add(node);
   }

   public void relativeLineTo(float dx, float dy) {
      PathRelativeLineTo node = new PathRelativeLineTo(dx, dy);
      this.segments.add(node);
   }

   public void moveTo(float x, float y) {
      PathMoveTo node = new PathMoveTo(x, y);
      this.segments.add(node);
   }

   public void relativeMoveTo(float dx, float dy) {
      PathRelativeMoveTo node = new PathRelativeMoveTo(dx, dy);
      this.segments.add(node);
   }

   public void reflectiveCurveTo(float x1, float y1, float x2, float y2) {
      PathReflectiveCurveTo node = new PathReflectiveCurveTo(x1, y1, x2, y2);
      this.segments.add(node);
   }

   public void relativeReflectiveCurveTo(float x1, float y1, float x2, float y2) {
      PathRelativeReflectiveCurveTo node = new PathRelativeReflectiveCurveTo(x1, y1, x2, y2);
      this.segments.add(node);
   }

   // Entries are stored as name/value pairs; removes every pair whose name matches.
   public void removeByName(String name) {
      int pos = 0;

      while(true) {
         ArrayList segments = this.segments;
         if(pos < segments.size()) {
            // Matching ignores case, so "Id" also removes an entry stored as "id".
            if(name.equalsIgnoreCase((String)segments.get(pos))) {
               segments.remove(pos);
               segments.remove(pos);
               // Stepping back two and then forward two leaves pos unchanged, so the pair that
               // shifted into this slot is tested next. For example, with [a, 1, b, 2], removing
               // "a" gives [b, 2], and pos stays 0 so that b is checked.
               pos -= 2;
            }

            pos += 2;
            continue;
         }

         return;
      }
   }

   public void verticalLineTo(float y) {
      PathVerticalTo node = new PathVerticalTo(y);
      this.segments.add(node);
   }

   public void verticalLineToRelative(float dy) {
      PathRelativeVerticalTo node = new PathRelativeVerticalTo(dy);
      this.segments.add(node);
   }
}
