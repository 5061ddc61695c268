/*
 * Pairs a weather search listener with a live weather result; both are plain mutable fields.
 */
package unnamed;

import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;

public final class WeatherLiveHolder {

    public WeatherSearch.OnWeatherSearchListener listener;

    public LocalWeatherLiveResult liveResult;

}
