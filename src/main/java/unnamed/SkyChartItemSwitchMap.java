/*
 * Maps each SkyChartAdapter.Item to a case number from 1 to 9, so a switch can branch on the enum
 * by looking up its ordinal. The table is built once in the static initializer, sized to the
 * enum's constant count at run time. Any constant not listed keeps 0.
 */
package unnamed;

import cc.valnerio.astroweather.SunMoon.Model.SkyChartAdapter;

public abstract class SkyChartItemSwitchMap {

   public static final int[] WhenMappings;

   static {
      // Slots are found by ordinal at run time, so the numbering stays correct if constants are
      // reordered.
      int[] mapping = new int[SkyChartAdapter.Item.values().length];
      try {
         // Each entry is guarded on its own, so a constant missing from the enum leaves only its
         // slot at 0 and class initialization still completes.
         mapping[SkyChartAdapter.Item.ShowConstellations.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowConstellationNames.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowConstellationLines.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowBrightStars.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowBrightStarNames.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowSolarSystemObjects.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowSolarSystemObjectNames.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowMessierObjects.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[SkyChartAdapter.Item.ShowMessierObjectNames.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {
      }
      WhenMappings = mapping;
   }
}
