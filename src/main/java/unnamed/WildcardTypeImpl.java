/*
 * Immutable WildcardType built from reflection bound arrays: exactly one upper bound and at most
 * one lower bound, where a lower bound requires the upper bound to be Object. Equality is
 * delegated to TypeUtil so it compares with any WildcardType implementation.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType {
   public final Type lowerBound;
   public final Type upperBound;

   /**
    * Example: one upper bound Number and no lower bounds gives ? extends Number; upper Object with
    * lower Integer gives ? super Integer; two lower bounds are rejected.
    */
   public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
      // throwIllegalArgument never returns normally
      if (lowerBounds.length > 1) {
         CompatHelper.throwIllegalArgument();
         throw null;
      } else if (upperBounds.length != 1) {
         CompatHelper.throwIllegalArgument();
         throw null;
      } else {
         if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            TypeUtil.checkType(lowerBounds[0]);
            // A wildcard with a super bound cannot also narrow its upper bound, so anything but
            // Object is rejected.
            if (upperBounds[0] != Object.class) {
               CompatHelper.throwIllegalArgument();
               throw null;
            } else {
               this.lowerBound = lowerBounds[0];
               this.upperBound = Object.class;
            }
         } else {
            Objects.requireNonNull(upperBounds[0]);
            TypeUtil.checkType(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
         }
      }
   }

   public final Type[] getUpperBounds() {
      return new Type[]{this.upperBound};
   }

   public final Type[] getLowerBounds() {
      // An absent lower bound yields the shared empty array instead of a one-element array.
      return this.lowerBound != null ? new Type[]{this.lowerBound} : TypeUtil.EMPTY_TYPE_ARRAY;
   }

   public final String toString() {
      Type upperBound;
      if (this.lowerBound != null) {
         upperBound = this.lowerBound;
         return "? super " + TypeUtil.typeToString(upperBound);
      } else {
         upperBound = this.upperBound;
         // An upper bound of Object alone prints as the bare ? form.
         return upperBound == Object.class ? "?" : "? extends " + TypeUtil.typeToString(upperBound);
      }
   }

   public final boolean equals(Object other) {
      return other instanceof WildcardType && TypeUtil.typesEqual(this, (WildcardType)other);
   }

   public final int hashCode() {
      // Using 1 when there is no lower bound keeps the lower-bound term well defined before XOR
      // with the upper-bound term.
      int lowerHash = this.lowerBound != null ? 31 + this.lowerBound.hashCode() : 1;
      int upperHash = 31 + this.upperBound.hashCode();
      return lowerHash ^ upperHash;
   }
}
