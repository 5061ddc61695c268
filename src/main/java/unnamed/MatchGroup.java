/*
 * Holds the text and index range of one regex match group, with value equality over both fields.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class MatchGroup {
   public final String value;
   public final IntRange range;

   public MatchGroup(String value, IntRange range) {
      this.value = value;
      this.range = range;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof MatchGroup) {
            MatchGroup that = (MatchGroup)other;
            // Both fields must be non-null, since equals and hashCode call methods on them.
            if(this.value.equals(that.value) && this.range.equals(that.range)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Combines the hashes as 31 * value hash + range hash, matching the two fields compared in
      // equals.
      int result = this.value.hashCode() * 31;
      IntRange range = this.range;
      return result + range.hashCode();
   }

   public String toString() {
      return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
   }
}
