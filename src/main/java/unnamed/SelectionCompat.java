/*
 * Wraps the accessibility Selection and SelectionPosition constructors as static factories.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class SelectionCompat {
   public static AccessibilityNodeInfo.Selection newSelection(AccessibilityNodeInfo.SelectionPosition start, AccessibilityNodeInfo.SelectionPosition end) {
      // Each factory only calls the matching constructor, so callers must run where these platform
      // classes exist.
      return new AccessibilityNodeInfo.Selection(start, end);
   }

   /**
    * Has an empty body, as does noOpReset below.
    */
   public static void noOp() {
   }

   public static void noOpReset() {
   }

   public static AccessibilityNodeInfo.SelectionPosition newSelectionPosition(View view, int position) {
      // Anchors a single position to a view.
      return new AccessibilityNodeInfo.SelectionPosition(view, position);
   }

   public static AccessibilityNodeInfo.SelectionPosition newSelectionPositionRange(View view, int start, int end) {
      // Anchors a start and end range to a view.
      return new AccessibilityNodeInfo.SelectionPosition(view, start, end);
   }

   public static AccessibilityNodeInfo.SelectionPosition newNodeSelectionPosition(AccessibilityNodeInfo node, int position) {
      // Anchors a position to an accessibility node instead of a view.
      return new AccessibilityNodeInfo.SelectionPosition(node, position);
   }
}
