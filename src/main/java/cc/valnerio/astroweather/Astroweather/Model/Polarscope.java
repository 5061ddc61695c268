/*
 * Immutable value object: the constructor sets four final fields once (two ints, a double ratio
 * and a rotateScope flag), and plain getters return them unchanged.
 */
package cc.valnerio.astroweather.Astroweather.Model;

public final class Polarscope {
   private final int name;
   private final int image;
   private final double ratio;
   private final boolean rotateScope;

   public Polarscope(int name, int image, double ratio, boolean rotateScope) {
      this.name = name;
      this.image = image;
      this.ratio = ratio;
      this.rotateScope = rotateScope;
   }

   public final int getName() {
      return this.name;
   }

   public final int getImage() {
      return this.image;
   }

   public final double getRatio() {
      return this.ratio;
   }

   public final boolean getRotateScope() {
      return this.rotateScope;
   }
}
