package unnamed;

import cc.valnerio.astroweather.Astroweather.Model.AstroForecast;
import cc.valnerio.astroweather.Astroweather.Model.CivilForecast;
import cc.valnerio.astroweather.Event.EventModel;
import cc.valnerio.astroweather.Location.LocationSuggestionAdapter$LocationComplete;
import cc.valnerio.astroweather.Other.models.MapTile;
import cc.valnerio.astroweather.Satellite.Model.SatelliteModel;
import cc.valnerio.astroweather.SunMoon.Model.SatelliteTLE;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each call takes a Continuation as its last argument and returns Object, so it is called from a
 * coroutine and its typed result arrives through the continuation.
 */
public interface ForecastApi {
	
	/**
	 * 获取事件
	 *
	 * @return 历史记录事件列表
	 */
	@GET("newhistory")
	Object getEventHistory(
			@Query("startTime") double startTime,
			@Query("endTime") double endTime,
			@Query("lang") String lang,
			Continuation<? super List<EventModel>> continuation
	);
	
	/**
	 * 获取卫星 TLE 数据
	 *
	 * @param lang 语言
	 * @return 卫星 TLE 列表
	 */
	
	@GET("tles")
	Object getSatelliteTles(@Query("lang") String lang, @Query("shortName") boolean shortName, Continuation<? super List<SatelliteTLE>> continuation);
	
	/**
	 * 获取单个卫星的 TLE 数据
	 *
	 * @param lang     语言
	 * @return 卫星 TLE
	 */
	@GET("tle")
	Object getSatelliteTle(@Query("lang") String lang, @Query("shortName") boolean shortName, @Query("line0") String line0, Continuation<? super SatelliteTLE> continuation);
	
	/**
	 * 获取天文预测数据
	 *
	 * @param lon  经度
	 * @param lat  纬度
	 * @param alt  海拔
	 * @param lang 语言
	 * @return 天文预测数据
	 */
	@GET("astro")
	Object getAstroForecast(@Query("lon") double lon, @Query("lat") double lat, @Query("alt") double alt, @Query("lang") String lang, Continuation<? super AstroForecast> continuation);
	
	/**
	 * 获取卫星模型
	 *
	 * @param path 模型路径
	 * @return 卫星模型
	 */
	@GET("{path}")
	Object getSatelliteModel(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> queryMap, Continuation<? super SatelliteModel> continuation);
	
	
	/**
	 * 获取地图瓦片
	 *
	 * @param z    缩放等级
	 * @param x    x 坐标
	 * @param y    y 坐标
	 * @param name 类别
	 * @return 瓦片
	 */
	@GET("maptile")
	Object getMapTile(@Query("x") int x, @Query("y") int y, @Query("z") int z, @Query("name") String name, Continuation<? super MapTile> continuation);
	
	/**
	 * 获取民用预报数据
	 *
	 * @param lon  经度
	 * @param lat  纬度
	 * @param lang 语言
	 * @return 民用预报数据
	 */
	@GET("civil")
	Object getCivilForecast(@Query("lon") double lon, @Query("lat") double lat, @Query("lang") String lang, Continuation<? super CivilForecast> continuation);
	
	/**
	 * 下载指定地址的内容
	 *
	 * @param url 地址
	 * @return 响应体
	 */
	@GET
	Object downloadUrl(@Url String url, Continuation<? super ResponseBody> continuation);
	
	/**
	 * 获取关键词和坐标补全
	 *
	 * @param eastLongitude  最东侧经度
	 * @param northLatitude  最北侧纬度
	 * @param southLatitude  最南侧纬度
	 * @param westLongitude  最西侧经度
	 * @param keyword 搜索关键词或坐标
	 * @param lang    语言
	 * @return 关键词补全列表或坐标补全列表
	 */
	
	@GET("locationcompletion")
	Object getLocationSuggestions(@Query("lang") String lang, @Query("keyword") String keyword, @Query("eastLongitude") Double eastLongitude, @Query("northLatitude") Double northLatitude, @Query("southLatitude") Double southLatitude, @Query("westLongitude") Double westLongitude, Continuation<? super LocationSuggestionAdapter$LocationComplete> continuation);
}
