/*
 * Builds a fixed catalogue of image sources, grouped into named areas, for the satellite screens.
 * Each area holds an ordered list of SatelliteChoice entries. Every entry pairs a path-like string
 * with a label resolved from string resources and a map of request parameters such as "type",
 * "area" or "satellite". The companion's areas() is the only way to get instances: it builds all
 * seven areas on the first call, stores them in a static field and returns that same list on later
 * calls. Because of this cache, labels keep the language of the Context passed on the first call.
 */
package cc.valnerio.astroweather.Satellite.Model

import android.content.Context
import cc.valnerio.astroweather.R

/**
 * The constructor is private, so every instance comes from areas(). name is a label already
 * resolved from a string resource, not a key, and choices keeps the order in which areas() added
 * them.
 */
class SatelliteArea private constructor(val name: String, val choices: List<SatelliteChoice>) {

    companion object {
        /**
         * One row of the Europe table: code is sent unchanged as the "area" parameter, and
         * visualRes and infraRes are string resource ids for the two labels that country gets.
         */
        data class EuropeCountry(val code: String, val visualRes: Int, val infraRes: Int)

        /**
         * The order of this table sets the order of the Europe choices. With "eu" first, the first
         * Europe choice is the whole-Europe visual image, and the rest follow in the order
         * written. The table has 36 rows and yields 72 choices.
         */
        private val europeCountries = listOf(
            EuropeCountry("eu", R.string.satellite_type_visual_sat24, R.string.satellite_type_infrared_sat24),
            EuropeCountry("al", R.string.satellite_type_visual_sat24_albania, R.string.satellite_type_infrared_sat24_albania),
            EuropeCountry("at", R.string.satellite_type_visual_sat24_austria, R.string.satellite_type_infrared_sat24_austria),
            EuropeCountry("be", R.string.satellite_type_visual_sat24_belgium, R.string.satellite_type_infrared_sat24_belgium),
            EuropeCountry("ba", R.string.satellite_type_visual_sat24_bosnia_and_herzegovina, R.string.satellite_type_infrared_sat24_bosnia_and_herzegovina),
            EuropeCountry("bg", R.string.satellite_type_visual_sat24_bulgaria, R.string.satellite_type_infrared_sat24_bulgaria),
            EuropeCountry("hr", R.string.satellite_type_visual_sat24_croatia, R.string.satellite_type_infrared_sat24_croatia),
            EuropeCountry("cz", R.string.satellite_type_visual_sat24_czech_republic, R.string.satellite_type_infrared_sat24_czech_republic),
            EuropeCountry("dk", R.string.satellite_type_visual_sat24_denmark, R.string.satellite_type_infrared_sat24_denmark),
            EuropeCountry("ee", R.string.satellite_type_visual_sat24_estonia, R.string.satellite_type_infrared_sat24_estonia),
            EuropeCountry("fi", R.string.satellite_type_visual_sat24_finland, R.string.satellite_type_infrared_sat24_finland),
            EuropeCountry("fr", R.string.satellite_type_visual_sat24_france, R.string.satellite_type_infrared_sat24_france),
            EuropeCountry("de", R.string.satellite_type_visual_sat24_germany, R.string.satellite_type_infrared_sat24_germany),
            EuropeCountry("gr", R.string.satellite_type_visual_sat24_greece, R.string.satellite_type_infrared_sat24_greece),
            EuropeCountry("hu", R.string.satellite_type_visual_sat24_hungary, R.string.satellite_type_infrared_sat24_hungary),
            EuropeCountry("ie", R.string.satellite_type_visual_sat24_ireland, R.string.satellite_type_infrared_sat24_ireland),
            EuropeCountry("it", R.string.satellite_type_visual_sat24_italy, R.string.satellite_type_infrared_sat24_italy),
            EuropeCountry("lv", R.string.satellite_type_visual_sat24_latvia, R.string.satellite_type_infrared_sat24_latvia),
            EuropeCountry("lt", R.string.satellite_type_visual_sat24_lithuania, R.string.satellite_type_infrared_sat24_lithuania),
            EuropeCountry("lu", R.string.satellite_type_visual_sat24_luxembourg, R.string.satellite_type_infrared_sat24_luxembourg),
            EuropeCountry("md", R.string.satellite_type_visual_sat24_moldova, R.string.satellite_type_infrared_sat24_moldova),
            EuropeCountry("me", R.string.satellite_type_visual_sat24_montenegro, R.string.satellite_type_infrared_sat24_montenegro),
            EuropeCountry("nl", R.string.satellite_type_visual_sat24_netherlands, R.string.satellite_type_infrared_sat24_netherlands),
            EuropeCountry("mk", R.string.satellite_type_visual_sat24_north_macedonia, R.string.satellite_type_infrared_sat24_north_macedonia),
            EuropeCountry("no", R.string.satellite_type_visual_sat24_norway, R.string.satellite_type_infrared_sat24_norway),
            EuropeCountry("pl", R.string.satellite_type_visual_sat24_poland, R.string.satellite_type_infrared_sat24_poland),
            EuropeCountry("pt", R.string.satellite_type_visual_sat24_portugal, R.string.satellite_type_infrared_sat24_portugal),
            EuropeCountry("ro", R.string.satellite_type_visual_sat24_romania, R.string.satellite_type_infrared_sat24_romania),
            EuropeCountry("rs", R.string.satellite_type_visual_sat24_serbia, R.string.satellite_type_infrared_sat24_serbia),
            EuropeCountry("sk", R.string.satellite_type_visual_sat24_slovakia, R.string.satellite_type_infrared_sat24_slovakia),
            EuropeCountry("si", R.string.satellite_type_visual_sat24_slovenia, R.string.satellite_type_infrared_sat24_slovenia),
            EuropeCountry("es", R.string.satellite_type_visual_sat24_spain, R.string.satellite_type_infrared_sat24_spain),
            EuropeCountry("se", R.string.satellite_type_visual_sat24_sweden, R.string.satellite_type_infrared_sat24_sweden),
            EuropeCountry("ch", R.string.satellite_type_visual_sat24_switzerland, R.string.satellite_type_infrared_sat24_switzerland),
            EuropeCountry("ua", R.string.satellite_type_visual_sat24_ukraine, R.string.satellite_type_infrared_sat24_ukraine),
            EuropeCountry("gb", R.string.satellite_type_visual_sat24_united_kingdom, R.string.satellite_type_infrared_sat24_united_kingdom)
        )

        /**
         * The cache is null until the first areas() call completes, and after that it is never
         * cleared. The Context is used only while building, and no Context is stored here.
         */
        private var sAreas: List<SatelliteArea>? = null

        /**
         * Copies the pairs into a new HashMap in argument order, so a repeated key keeps its last
         * value. With no arguments it returns an empty map, the same as the hashMapOf() calls used
         * for choices without parameters.
         */
        private fun params(vararg pairs: Pair<String, String>): HashMap<String, String> {
            return hashMapOf(*pairs)
        }

        /**
         * JvmStatic lets Java code call SatelliteArea.areas(context) directly, without going
         * through Companion.
         */
        @JvmStatic
        fun areas(context: Context): List<SatelliteArea> {
            // On a cache hit the context is ignored, so a later call with a Context in another
            // locale still returns the labels from the first build.
            sAreas?.let { return it }

            // Areas are appended in a fixed order: China, East Asia, Full Disk, Europe, United
            // States, Sun, Aurora. A position in the returned list therefore always points to the
            // same area.
            val areas = mutableListOf<SatelliteArea>()

            // China
            run {
                // China ends up with 20 choices: 1 fy4b image, 8 radar regions, 7 nmcobservation
                // types and 4 nmcforecast types. Each run block has its own choices list, so
                // choices never leak from one area into another.
                val choices = mutableListOf<SatelliteChoice>()
                
                var label = context.getString(R.string.satellite_type_true_color_fy4b)
                // This fy4b entry sends only an "area" key. The two fy4b entries under Full Disk
                // send both "type" and "area".
                choices.add(SatelliteChoice("satellite/fy4b", label, params("area" to "china")))
                
                label = context.getString(R.string.satellite_type_radar)
                // All eight radar entries share the path "satellite/radar" and differ only in
                // their "area" value. Here "chinaall" is the whole-country image and the seven
                // entries after it are regions.
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "chinaall")))
                
                label = context.getString(R.string.satellite_type_radar_north_east)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "dongbei")))
                
                label = context.getString(R.string.satellite_type_radar_north)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "huabei")))
                
                label = context.getString(R.string.satellite_type_radar_south)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "huanan")))
                
                label = context.getString(R.string.satellite_type_radar_center)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "huazhong")))
                
                label = context.getString(R.string.satellite_type_radar_north_west)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "xibei")))
                
                label = context.getString(R.string.satellite_type_radar_south_west)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "xinan")))
                
                label = context.getString(R.string.satellite_type_radar_east)
                choices.add(SatelliteChoice("satellite/radar", label, params("area" to "huadong")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_hourly_temperature)
                // The nmcobservation entries send only a "type" key and no "area".
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "hourly-temperature")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_hourly_precipitation)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "hourly-precipitation")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_hourly_winds)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "hourly-winds")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_seeing)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "seeing")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_lighting)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "lighting")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_heavyrain)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "heavyrain")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_gale)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "gale")))
                
                label = context.getString(R.string.satellite_type_nmc_observation_hail)
                choices.add(SatelliteChoice("satellite/nmcobservation", label, params("type" to "hail")))
                
                label = context.getString(R.string.satellite_type_nmc_report_precipitation_24_hours)
                // Forecast entries use a separate path, "satellite/nmcforecast", with "type"
                // values that name the period and quantity, such as "1-day-precipitation" or
                // "6-hour-precipitation".
                choices.add(SatelliteChoice("satellite/nmcforecast", label, params("type" to "1-day-precipitation")))
                
                label = context.getString(R.string.satellite_type_nmc_report_precipitation_6_hours)
                choices.add(SatelliteChoice("satellite/nmcforecast", label, params("type" to "6-hour-precipitation")))
                
                label = context.getString(R.string.satellite_type_nmc_report_temperature_high)
                choices.add(SatelliteChoice("satellite/nmcforecast", label, params("type" to "1-day-high-temp")))
                
                label = context.getString(R.string.satellite_type_nmc_report_temperature_low)
                choices.add(SatelliteChoice("satellite/nmcforecast", label, params("type" to "1-day-low-temp")))
                
                areas.add(SatelliteArea(context.getString(R.string.satellite_area_china), choices))
            }

            // East Asia
            run {
                val choices = mutableListOf<SatelliteChoice>()
                var label = context.getString(R.string.satellite_type_rgb_infrared_himawari)
                // The four East Asia entries use "satellite/cwb" with the type codes cir, ceir,
                // visi and bwir and the area "asia". Full Disk reuses the same four codes and
                // label resources with the area "semi", so the two groups differ only in their
                // "area" value.
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "cir", "area" to "asia")))

                label = context.getString(R.string.satellite_type_rgb_infrared_enhanced_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "ceir", "area" to "asia")))

                label = context.getString(R.string.satellite_type_visible_spectrum_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "visi", "area" to "asia")))

                label = context.getString(R.string.satellite_type_bw_infrared_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "bwir", "area" to "asia")))

                areas.add(SatelliteArea(context.getString(R.string.satellite_area_east_asia), choices))
            }

            // Full Disk
            run {
                val choices = mutableListOf<SatelliteChoice>()
                // This reuses the label resource of China's first choice but sends type "gclr" and
                // area "fulldisk", so choices with the same label text can request different
                // images.
                var label = context.getString(R.string.satellite_type_true_color_fy4b)
                choices.add(SatelliteChoice("satellite/fy4b", label, params("type" to "gclr", "area" to "fulldisk")))

                label = context.getString(R.string.satellite_type_natural_color_fy4b)
                choices.add(SatelliteChoice("satellite/fy4b", label, params("type" to "natr", "area" to "fulldisk")))

                label = context.getString(R.string.satellite_type_rgb_infrared_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "cir", "area" to "semi")))

                label = context.getString(R.string.satellite_type_rgb_infrared_enhanced_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "ceir", "area" to "semi")))

                label = context.getString(R.string.satellite_type_visible_spectrum_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "visi", "area" to "semi")))

                label = context.getString(R.string.satellite_type_bw_infrared_himawari)
                choices.add(SatelliteChoice("satellite/cwb", label, params("type" to "bwir", "area" to "semi")))

                label = context.getString(R.string.satellite_type_geo_color_himawari)
                // The six ranmb entries share the keys type=geocolor and area=full_disk and differ
                // only in "satellite". Those values are sent exactly as written and don't have to
                // match the resource names; for example, the meteosat10 label goes with
                // "meteosat-0deg".
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "himawari")))

                label = context.getString(R.string.satellite_type_geo_color_goes19)
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "goes-19")))

                label = context.getString(R.string.satellite_type_geo_color_goes18)
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "goes-18")))

                label = context.getString(R.string.satellite_type_geo_color_meteosat9)
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "meteosat-9")))

                label = context.getString(R.string.satellite_type_geo_color_meteosat10)
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "meteosat-0deg")))

                label = context.getString(R.string.satellite_type_geo_color_meteosat12)
                choices.add(SatelliteChoice("satellite/ranmb", label, params("type" to "geocolor", "area" to "full_disk", "satellite" to "meteosat-12")))

                areas.add(SatelliteArea(context.getString(R.string.satellite_area_full_disk), choices))
            }

            // Europe
            run {
                val choices = mutableListOf<SatelliteChoice>()
                // Each country adds its visual choice and then its infrared choice, so the list
                // alternates. For the country at table index k, the visual choice is at 2k and the
                // infrared choice at 2k+1. For example, "al" at index 1 gives choices 2 and 3.
                europeCountries.forEach { country ->
                    var label = context.getString(country.visualRes)
                    // Every Europe entry uses the path "satellite/sat24". The "type" values are
                    // "visual" and "infra", and the "area" value is the country code from the
                    // table.
                    choices.add(SatelliteChoice("satellite/sat24", label, params("type" to "visual", "area" to country.code)))

                    label = context.getString(country.infraRes)
                    choices.add(SatelliteChoice("satellite/sat24", label, params("type" to "infra", "area" to country.code)))
                }
                areas.add(SatelliteArea(context.getString(R.string.satellite_area_europe), choices))
            }

            // United States
            run {
                // The United States area has exactly one choice.
                val choices = mutableListOf<SatelliteChoice>()
                val label = context.getString(R.string.satellite_type_geo_color)
                // An empty map means this request sends no parameters. Only the path identifies
                // the image.
                choices.add(SatelliteChoice("satellite/noaa", label, hashMapOf()))
                areas.add(SatelliteArea(context.getString(R.string.satellite_area_united_states), choices))
            }

            // Sun
            run {
                // The Sun area has 9 choices: eight "satellite/soho" entries that differ only in
                // "type", then one sunspot entry on its own path.
                val choices = mutableListOf<SatelliteChoice>()

                var label = context.getString(R.string.satellite_type_eit171)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "eit171")))

                label = context.getString(R.string.satellite_type_eit195)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "eit195")))

                label = context.getString(R.string.satellite_type_eit284)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "eit284")))

                label = context.getString(R.string.satellite_type_eit304)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "eit304")))

                label = context.getString(R.string.satellite_type_hmiigr)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "hmiigr")))

                label = context.getString(R.string.satellite_type_hmimag)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "hmimag")))

                label = context.getString(R.string.satellite_type_c2)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "c2")))

                label = context.getString(R.string.satellite_type_c3)
                choices.add(SatelliteChoice("satellite/soho", label, params("type" to "c3")))

                label = context.getString(R.string.satellite_type_sunspot)
                // Like the United States entry, the sunspot image uses an empty parameter map, and
                // the path alone selects it.
                choices.add(SatelliteChoice("satellite/sohosunspot", label, hashMapOf()))

                areas.add(SatelliteArea(context.getString(R.string.satellite_area_sun), choices))
            }

            // Aurora
            run {
                val choices = mutableListOf<SatelliteChoice>()
                var label = context.getString(R.string.satellite_type_aurora_north)
                // The two aurora choices share one path and differ only in "area", either "north"
                // or "south".
                choices.add(SatelliteChoice("satellite/aurora", label, params("area" to "north")))

                label = context.getString(R.string.satellite_type_aurora_south)
                choices.add(SatelliteChoice("satellite/aurora", label, params("area" to "south")))

                // The name of this area comes from a satellite_type_ resource rather than a
                // satellite_area_ resource like the other six.
                areas.add(SatelliteArea(context.getString(R.string.satellite_type_aurora), choices))
            }

            // The cache is filled only after all seven areas are built. If a getString call throws
            // partway through, nothing is stored and the next call builds the list again from the
            // start.
            sAreas = areas
            // The caller gets the same list object that is stored in the cache. Its static type is
            // read-only List, though the object is built as a mutable list.
            return areas
        }
    }
}
