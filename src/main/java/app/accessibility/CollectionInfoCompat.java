/*
 * Wraps a platform accessibility CollectionInfo or CollectionItemInfo in an untyped holder, built
 * through two static factories. The held value can later be replaced only through a reference
 * check against the value the caller last read.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ConcurrentModificationException;

import app.nodes.NodeValue;

public final class CollectionInfoCompat {
  public Object value;

  public CollectionInfoCompat(Object obj) {
    this.value = obj;
  }

  public static CollectionInfoCompat obtainCollectionItemInfo(
      int index, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
    return new CollectionInfoCompat(
        AccessibilityNodeInfo.CollectionItemInfo.obtain(
            index, rowSpan, columnIndex, columnSpan, heading, selected));
  }

  /**
   * The caller passes selectionMode before hierarchical, and the platform obtain call receives
   * them the other way round, so keep both orders as they are.
   */
  public static CollectionInfoCompat obtainCollectionInfo(
      int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
    return new CollectionInfoCompat(
        AccessibilityNodeInfo.CollectionInfo.obtain(
            rowCount, columnCount, hierarchical, selectionMode));
  }

  /**
   * The check compares references, not equals. On a mismatch it throws
   * ConcurrentModificationException and leaves value untouched.
   */
  public void compareAndSet(Object expect, NodeValue update) {
    if (this.value != expect) {
      throw new ConcurrentModificationException();
    }
    this.value = update;
  }

  public CollectionInfoCompat() {}
}
