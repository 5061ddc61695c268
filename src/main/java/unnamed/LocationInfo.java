/*
 * Read-only view of a location's priority, name, coordinates, accuracy and bearing.
 */
package unnamed;

public interface LocationInfo {
   Integer getPriority();

   String getName();

   double getLongitude();

   double getLatitude();

   double getAltitude();

   double getAccuracy();

   double getBearing();
}
