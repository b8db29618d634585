/*
 * Walks the positions covered by a list of IntRanges over a MeasureContext's items, one position
 * per step. The current position is the inherited size, and index names the current range. copy()
 * returns the next cursor instead of mutating this one. With ranges [2..3, 7..8], the steps are 2,
 * 3, 7, 8, and then the owner's item count. Once index reaches the range count, copy() returns the
 * same cursor.
 */
package app.layout;

import app.markdown.MarkdownToken;
import app.measure.MeasureContext;

import app.util.Node2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class RangeCursor extends Node2 {
   public final MeasureContext owner;
   public final List ranges;
   public final int index;

   @Override
   public final MarkdownToken nextType() {
      // A token kind is returned only while position+1 still lies inside the current range.
      // Otherwise the result is null, and it is also null when index is past the list.
      IntRange range = (IntRange)CollectionsKt.getOrNull(this.ranges, this.index);
      if (range != null) {
         int first = range.getFirst();
         int last = range.getLast();
         int next = this.size + 1;
         if (first <= next && next <= last) {
            return this.tokenAt(1).kind;
         }
      }

      return null;
   }

   @Override
   public final RangeCursor copy() {
      int position = this.size;
      List ranges = this.ranges;
      int count = ranges.size();
      int index = this.index;
      if (index >= count) {
         return this;
      }

      int last = ((IntRange)ranges.get(index)).getLast();
      MeasureContext owner = this.owner;
      // At the end of a range the cursor jumps to the next range's first position. When no range
      // remains, it moves to owner.items.size() while index becomes equal to the range count.
      if (position == last) {
         IntRange nextRange = (IntRange)CollectionsKt.getOrNull(ranges, ++index);
         return new RangeCursor(owner, ranges, index, nextRange != null ? nextRange.getFirst() : ((ArrayList)owner.items).size());
      }

      return new RangeCursor(owner, ranges, index, ++position);
   }

   public RangeCursor(MeasureContext owner, List ranges) {
      // With an empty range list the cursor starts at position -1.
      IntRange first = (IntRange)CollectionsKt.firstOrNull(ranges);
      this(owner, ranges, 0, first != null ? first.getFirst() : -1);
   }

   public RangeCursor(MeasureContext owner, List ranges, int index, int size) {
      this.owner = owner;
      super(owner, size, 9);
      this.ranges = ranges;
      this.index = index;
   }
}
