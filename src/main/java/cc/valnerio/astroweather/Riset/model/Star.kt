/*
 * Converts sexagesimal coordinates to decimal degrees and holds a fixed catalogue of bright stars.
 * CreateDoubleHMS and CreateDoubleDMS turn hour or degree, minute and second triples into degrees,
 * and each Star in the companion object is built from them when the companion is first
 * initialized. Star implements FixedObject and names itself only through a string resource id. The
 * stars list gathers every declared entry for callers that walk the catalogue.
 */
package cc.valnerio.astroweather.Riset.model

import cc.valnerio.astroweather.R

/**
 * 创建一个度分秒数据
 * @param degree 度数
 * @param minute 分钟数，正负应当和度数一致
 * @param second 秒数，正负应当和度数一致
 * @return 根据度分秒计算出来的角度
 */
fun CreateDoubleDMS(degree: Int, minute: Int, second: Double): Double {
    // Minute and second are folded into one fraction of a degree before the sign of degree is
    // applied, e.g. 42 min 58.0171 s gives 0.7 + 0.0161159 = 0.7161159.
    val result = minute / 60.0 + second / 3600.0
    // For a negative degree the fraction is subtracted, so callers pass minute and second as
    // positive numbers: (-16, 42, 58.0171) gives -16.7161159, as Sirius uses. A degree of 0 takes
    // the plus branch, so an angle between 0 and -1 must carry its sign in minute and second
    // instead, as Mintaka does; negative minutes with a negative degree would move the result
    // toward zero.
    return if (degree >= 0) degree + result else degree - result
}

/**
 * 创建一个时分秒数据
 * @param hour 小时数
 * @param minute 分钟数
 * @param second 秒数
 * @return 根据时分秒计算出来的角度
 */
fun CreateDoubleHMS(hour: Int, minute: Int, second: Double): Double {
    // Converts hours to degrees at 15° per hour, so one minute is 0.25° and one second 1/240°;
    // nothing checks the ranges. Sirius (6, 45, 8.91728) gives 90 + 11.25 + 0.0371553 =
    // 101.2871553, and hour values below 24 keep the result under 360.
    return hour * 15.0 + minute / 4.0 + second / 240
}

/**
 * Immutable catalogue entry: the companion entries give ra and dec in decimal degrees through the
 * helpers above, magnitude is the number to compare, while magnitudeDescription and spectralClass
 * are free display text, and name is a string resource id. distance carries no unit in its type.
 */
class Star(
    override val ra: Double,
    override val dec: Double,
    val distance: Double,
    override val magnitude: Double,

    val magnitudeDescription: String,
    val spectralClass: String,

    val name: Int,
) : FixedObject {

    /**
     * Exposes the name resource id through FixedObject; non-null here even though the interface
     * declares Int?.
     */
    override val nameID: Int
        get() = name

    /**
     * Always null, so a Star is named only through nameID and callers must resolve the resource to
     * get text.
     */
    override val nameText: String?
        get() = null

    /**
     * Entries are initialized in declaration order when the companion is first touched, which is
     * why stars comes last; an entry referenced before its own declaration would not be
     * initialized yet.
     */
    companion object {
        /**
         * Its magnitude of -1.46 is the lowest in the catalogue. The description uses a
         * typographic minus sign rather than ASCII '-', so magnitudeDescription is for display and
         * not for parsing back into magnitude.
         */
        val Sirius = Star(
            CreateDoubleHMS(6, 45, 8.91728),
            CreateDoubleDMS(-16, 42, 58.0171),
            8.6,
            -1.46,

            "−1.46",
            "A0mA1 Va, DA2",

            R.string.riset_star_sirius,
        )
        /**
         * ra (6, 23, 57.10988) gives 90 + 5.75 + 0.2379578 = 95.9879578; dec (-52, 41, 44.381)
         * gives -(52 + 0.6833333 + 0.0123281) = -52.6956614.
         */
        val Canopus = Star(
            CreateDoubleHMS(6, 23, 57.10988),
            CreateDoubleDMS(-52, 41, 44.381),
            310.0,
            -0.74,

            "−0.74",
            "A9 II",

            R.string.riset_star_canopus,
        )
        /**
         * Its distance of 4.4 is the smallest value in the catalogue. The name resource is
         * riset_star_rigil_kent, so a property name and its resource name need not match; the
         * description text may hold several figures while magnitude holds one.
         */
        val AlphaCentauri = Star(
            CreateDoubleHMS(14, 39, 36.494),
            CreateDoubleDMS(-60, 50, 2.3737),
            4.4,
            -0.27,

            "−0.27 (0.01 + 1.33)",
            "G2 V, K1 V",

            R.string.riset_star_rigil_kent,
        )
        /**
         * +19 is only unary plus on the Int literal; dec gives 19 + 0.1666667 + 0.0155556 =
         * 19.1822222.
         */
        val Arcturus = Star(
            CreateDoubleHMS(14, 15, 39.7),
            CreateDoubleDMS(+19, 10, 56.0),
            37.0,
            -0.05,

            "−0.05",
            "K0 III",

            R.string.riset_star_arcturus,
        )
        /**
         * ra (18, 36, 56.33635) gives 270 + 9 + 0.2347348 = 279.2347348; dec (38, 47, 1.2802)
         * gives 38.7836889.
         */
        val Vega = Star(
            CreateDoubleHMS(18, 36, 56.33635),
            CreateDoubleDMS(+38, 47, 1.2802),
            25.0,
            0.03,

            "0.03 (−0.02–0.07var)",
            "A0 Va",

            R.string.riset_star_vega,
        )
        val Capella = Star(
            CreateDoubleHMS(5, 16, 41.35871),
            CreateDoubleDMS(+45, 59, 52.7693),
            43.0,
            0.08,

            "0.08 (0.03–0.16var)",
            "K0 III, G1 III",

            R.string.riset_star_capella,
        )
        val Rigel = Star(
            CreateDoubleHMS(5, 14, 32.2721),
            CreateDoubleDMS(-8, 12, 5.8981),
            860.0,
            0.13,

            "0.13 (0.05–0.18var)",
            "B8 Ia",

            R.string.riset_star_rigel,
        )
        /**
         * The degree is written without '+' here, which is the same value as +5; dec gives 5 +
         * 0.2166667 + 0.0083209 = 5.2249876.
         */
        val Procyon = Star(
            CreateDoubleHMS(7, 38, 18.1195),
            CreateDoubleDMS(5, 13, 29.9552),
            11.0,
            0.34,

            "0.34",
            "F5 IV-V",

            R.string.riset_star_procyon,
        )
        val Archernar = Star(
            CreateDoubleHMS(1, 37, 42.84548),
            CreateDoubleDMS(-57, 14, 12.3101),
            139.0,
            0.46,

            "0.46 (0.40–0.46var)",
            "B6 Vep",

            R.string.riset_star_archernar,
        )
        /**
         * magnitude holds the single value 0.5 while the description text carries the range, so
         * editing one field never updates the other.
         */
        val Betelgeuse = Star(
            CreateDoubleHMS(5, 55, 10.30536),
            CreateDoubleDMS(7, 24, 25.4304),
            700.0,
            0.5,

            "0.50 (0.0–1.6var)",
            "M1-M2 Ia-ab",

            R.string.riset_star_betelgeuse,
        )
        val BetaCentauri = Star(
            CreateDoubleHMS(14, 3, 48.40535),
            CreateDoubleDMS(-60, 22, 22.9266),
            390.0,
            0.61,

            "0.61",
            "B1 III",

            R.string.riset_star_hadar,
        )
        /**
         * Shares magnitude 0.76 with AlphaCrucis, so any ordering by magnitude meets a tie here
         * and depends on the sort's tie handling.
         */
        val Altair = Star(
            CreateDoubleHMS(19, 50, 46.99855),
            CreateDoubleDMS(8, 52, 5.9563),
            17.0,
            0.76,

            "0.76",
            "A7 V",

            R.string.riset_star_altair,
        )
        val AlphaCrucis = Star(
            CreateDoubleHMS(12, 26, 35.89522),
            CreateDoubleDMS(-63, 5, 56.7343),
            320.0,
            0.76,

            "0.76 (1.33 + 1.73)",
            "B0.5 IV, B1 V",

            R.string.riset_star_acrux,
        )
        val Aldebaran = Star(
            CreateDoubleHMS(4, 35, 55.23907),
            CreateDoubleDMS(16, 30, 33.4885),
            65.0,
            0.86,

            "0.86 (0.75–0.95var)",
            "K5 III",

            R.string.riset_star_aldebaran,
        )
        /**
         * dec (-26, 25, 55.2094) gives -(26 + 0.4166667 + 0.0153359) = -26.4320026.
         */
        val Antares = Star(
            CreateDoubleHMS(16, 29, 24.4597),
            CreateDoubleDMS(-26, 25, 55.2094),
            550.0,
            0.96,

            "0.96 (0.6–1.6var)",
            "M1.5 Iab-Ib, B2.5 V",

            R.string.riset_star_antares,
        )
        val Spica = Star(
            CreateDoubleHMS(13, 25, 11.579),
            CreateDoubleDMS(-11, 9, 40.75),
            250.0,
            0.97,

            "0.97 (0.97–1.04var)",
            "B1 III-IV, B2 V",

            R.string.riset_star_spica,
        )
        val Pollux = Star(
            CreateDoubleHMS(7, 45, 18.94987),
            CreateDoubleDMS(28, 1, 34.316),
            34.0,
            1.14,

            "1.14",
            "K0 III",

            R.string.riset_star_pollux,
        )
        val Fomalhaut = Star(
            CreateDoubleHMS(22, 57, 39.0465),
            CreateDoubleDMS(-29, 37, 20.05),
            25.0,
            1.16,

            "1.16",
            "A3 V",

            R.string.riset_star_fomalhaut,
        )
        /**
         * Its distance of 2615.0 is the largest value in the catalogue; dec (+45, 16, 49.0) gives
         * 45.2802778.
         */
        val Deneb = Star(
            CreateDoubleHMS(20, 41, 25.9),
            CreateDoubleDMS(+45, 16, 49.0),
            2615.0,
            1.25,

            "1.25 (1.21–1.29var)",
            "A2 Ia",

            R.string.riset_star_deneb,
        )
        /**
         * Same magnitude 1.25 as Deneb, another tie; dec (-59, 41, 19.5792) gives -59.6887720.
         */
        val BetaCrucis = Star(
            CreateDoubleHMS(12, 47, 43.26877),
            CreateDoubleDMS(-59, 41, 19.5792),
            280.0,
            1.25,

            "1.25 (1.23–1.31var)",
            "B0.5 III, B2 V",

            R.string.riset_star_mimosa,
        )
        val Regulus = Star(
            CreateDoubleHMS(10, 8, 22.311),
            CreateDoubleDMS(+11, 58, 1.95),
            79.0,
            1.39,

            "1.39",
            "B8 IVn",

            R.string.riset_star_regulus,
        )
        val EpsilonCanisMajoris = Star(
            CreateDoubleHMS(6, 58, 37.6),
            CreateDoubleDMS(-28, 58, 19.0),
            430.0,
            1.50,

            "1.50",
            "B2 II",

            R.string.riset_star_adhara,
        )
        /**
         * LambdaScorpii and Castor both hold 1.62, and GammaCrucis and Bellatrix both hold 1.64,
         * so pairs of equal magnitude recur through the catalogue.
         */
        val LambdaScorpii = Star(
            CreateDoubleHMS(17, 33, 36.52),
            CreateDoubleDMS(-37, 6, 13.76),
            570.0,
            1.62,

            "1.62",
            "B2 IV",

            R.string.riset_star_shaula,
        )
        val Castor = Star(
            CreateDoubleHMS(7, 34, 35.863),
            CreateDoubleDMS(31, 53, 17.79),
            52.0,
            1.62,

            "1.62 (1.98 + 2.97)",
            "A1 V, Am",

            R.string.riset_star_castor,
        )
        val GammaCrucis = Star(
            CreateDoubleHMS(12, 31, 9.95961),
            CreateDoubleDMS(-57, 6, 47.5684),
            88.0,
            1.64,

            "1.64",
            "M3.5 III",

            R.string.riset_star_gacrux,
        )
        val Bellatrix = Star(
            CreateDoubleHMS(5, 25, 7.86325),
            CreateDoubleDMS(+6, 20, 58.9318),
            240.0,
            1.64,

            "1.64",
            "B2 III",

            R.string.riset_star_bellatrix,
        )
        val BetaTauri = Star(
            CreateDoubleHMS(5, 26, 17.51312),
            CreateDoubleDMS(+28, 36, 26.8261),
            130.0,
            1.65,

            "1.65",
            "B7 III",

            R.string.riset_star_elnath,
        )
        val BetaCarinae = Star(
            CreateDoubleHMS(9, 13, 11.98846),
            CreateDoubleDMS(-69, 43, 1.9473),
            110.0,
            1.69,

            "1.69",
            "A1 III",

            R.string.riset_star_miaplacidus,
        )
        /**
         * With degree -1 the negative branch still applies: (-1, 12, 6.9) gives -(1 + 0.2 +
         * 0.0019167) = -1.2019167, unlike Mintaka, whose degree is 0.
         */
        val Alnilam = Star(
            CreateDoubleHMS(5, 36, 12.8),
            CreateDoubleDMS(-1, 12, 6.9),
            2000.0,
            1.69,

            "1.69 (1.64–1.74var)",
            "B0 Ia",

            R.string.riset_star_alnilam,
        )
        val GammaVelorum = Star(
            CreateDoubleHMS(8, 9, 31.95013),
            CreateDoubleDMS(-47, 20, 11.7108),
            840.0,
            1.72,

            "1.72 (1.81–1.87var + 4.27)",
            "WC8, O7.5III",

            R.string.riset_star_regor,
        )
        val AlphaGruis = Star(
            CreateDoubleHMS(22, 8, 13.98473),
            CreateDoubleDMS(-46, 57, 39.5078),
            100.0,
            1.74,

            "1.74",
            "B6 V",

            R.string.riset_star_alnair,
        )
        val EpsilonUrsaeMajoris = Star(
            CreateDoubleHMS(12, 54, 1.74959),
            CreateDoubleDMS(55, 57, 35.3627),
            81.0,
            1.77,

            "1.77",
            "A1 III-IVp kB9",

            R.string.riset_star_alioth,
        )
        /**
         * dec (-1, 56, 34.2649) gives -(1 + 0.9333333 + 0.0095180) = -1.9428514.
         */
        val Alnitak = Star(
            CreateDoubleHMS(5, 40, 45.52666),
            CreateDoubleDMS(-1, 56, 34.2649),
            820.0,
            1.77,

            "1.77",
            "O9.5 Iab, B1 IV, B0 III",

            R.string.riset_star_alnitak,
        )
        val AlphaUrsaeMajoris = Star(
            CreateDoubleHMS(11, 3, 43.67152),
            CreateDoubleDMS(61, 45, 3.7249),
            120.0,
            1.79,

            "1.79",
            "K0 III, F0 V",

            R.string.riset_star_dubhe,
        )
        val AlphaPersei = Star(
            CreateDoubleHMS(3, 24, 19.37009),
            CreateDoubleDMS(49, 51, 40.2455),
            590.0,
            1.80,

            "1.80",
            "F5 Ib",

            R.string.riset_star_mirfak,
        )
        val DeltaCanisMajoris = Star(
            CreateDoubleHMS(7, 8, 23.48608),
            CreateDoubleDMS(-26, 23, 35.5474),
            1800.0,
            1.82,

            "1.82",
            "F8 Ia",

            R.string.riset_star_wezen,
        )
        val ThetaScorpii = Star(
            CreateDoubleHMS(17, 37, 19.12985),
            CreateDoubleDMS(-42, 59, 52.1808),
            270.0,
            1.84,

            "1.84",
            "F0 II",

            R.string.riset_star_sargas,
        )
        val EpsilonSagittarii = Star(
            CreateDoubleHMS(18, 24, 10.3184),
            CreateDoubleDMS(-34, 23, 4.6193),
            140.0,
            1.85,

            "1.85",
            "B9.5 III",

            R.string.riset_star_kaus_australis,
        )
        val EpsilonCarinae = Star(
            CreateDoubleHMS(8, 22, 30.83526),
            CreateDoubleDMS(-59, 30, 34.1431),
            630.0,
            1.86,

            "1.86",
            "K3 III, B2 Vp",

            R.string.riset_star_avior,
        )
        val EtaUrsaeMajoris = Star(
            CreateDoubleHMS(13, 47, 32.42776),
            CreateDoubleDMS(49, 18, 47.7602),
            100.0,
            1.86,

            "1.86",
            "B3 V",

            R.string.riset_star_alkaid,
        )
        val BetaAurigae = Star(
            CreateDoubleHMS(5, 59, 31.72293),
            CreateDoubleDMS(44, 56, 50.7573),
            100.0,
            1.90,

            "1.90 (1.89–1.94var)",
            "A1mIV+A1mIV",

            R.string.riset_star_menkalinan,
        )
        val AlphaTrianguliAustralis = Star(
            CreateDoubleHMS(16, 48, 39.89508),
            CreateDoubleDMS(-69, 1, 39.7626),
            420.0,
            1.91,

            "1.91",
            "K2 IIb-IIIa",

            R.string.riset_star_atria,
        )
        val GammaGeminorum = Star(
            CreateDoubleHMS(6, 37, 42.7105),
            CreateDoubleDMS(16, 23, 57.4095),
            100.0,
            1.92,

            "1.92",
            "A1.5 IV+",

            R.string.riset_star_alhena,
        )
        val AlphaPavonis = Star(
            CreateDoubleHMS(20, 25, 38.85705),
            CreateDoubleDMS(-56, 44, 6.323),
            180.0,
            1.94,

            "1.94",
            "B3 V",

            R.string.riset_star_peacock,
        )
        val DeltaVelorum = Star(
            CreateDoubleHMS(8, 44, 42.226),
            CreateDoubleDMS(-54, 42, 31.76),
            80.0,
            1.96,

            "1.96 (1.99–2.39var + 5.57)",
            "A1 Va(n), F7.5 V",

            R.string.riset_star_alsephina,
        )
        val BetaCanisMajoris = Star(
            CreateDoubleHMS(6, 22, 41.98535),
            CreateDoubleDMS(-17, 57, 21.3073),
            500.0,
            1.98,

            "1.98",
            "B1 II-III",

            R.string.riset_star_mirzam,
        )
        val Alphard = Star(
            CreateDoubleHMS(9, 27, 35.2433),
            CreateDoubleDMS(-8, 39, 30.969),
            180.0,
            2.00,

            "2.00",
            "K3 II-III",

            R.string.riset_star_alphard,
        )
        /**
         * Polaris (1.98) comes after Alphard (2.00) and before Hamal (2.00), so declaration order
         * and list order are not strictly by magnitude; sort explicitly where order matters. ra
         * gives 37.9545417 and dec 89 + 0.25 + 0.0141111 = 89.2641111.
         */
        val Polaris = Star(
            CreateDoubleHMS(2, 31, 49.09),
            CreateDoubleDMS(89, 15, 50.8),
            430.0,
            1.98,

            "1.98 (1.86–2.13var)",
            "F7 Ib",

            R.string.riset_star_polaris,
        )
        val Hamal = Star(
            CreateDoubleHMS(2, 7, 10.4057),
            CreateDoubleDMS(23, 27, 44.7032),
            66.0,
            2.00,

            "2.00",
            "K1 IIIb",

            R.string.riset_star_hamal,
        )
        val GammaLeonis = Star(
            CreateDoubleHMS(10, 19, 58.35056),
            CreateDoubleDMS(19, 50, 29.3468),
            130.0,
            2.08,

            "2.08 (2.37 + 3.64)",
            "K0 III, G7 IIIb",

            R.string.riset_star_algieba,
        )
        /**
         * Another break in magnitude order: 2.02 follows GammaLeonis at 2.08.
         */
        val BetaCeti = Star(
            CreateDoubleHMS(0, 43, 35.3709),
            CreateDoubleDMS(-17, 59, 11.7827),
            96.0,
            2.02,

            "2.02",
            "K0 III",

            R.string.riset_star_diphda,
        )
        val ZetaUrsaeMajoris = Star(
            CreateDoubleHMS(13, 23, 55.54048),
            CreateDoubleDMS(54, 55, 31.2671),
            78.0,
            2.04,

            "2.04",
            "A2 Vp, A2 Vp, Am",

            R.string.riset_star_mizar,
        )
        val SigmaSagittarii = Star(
            CreateDoubleHMS(18, 55, 15.9265),
            CreateDoubleDMS(-26, 17, 48.2068),
            220.0,
            2.05,

            "2.05",
            "B2.5 V",

            R.string.riset_star_nunki,
        )
        val ThetaCentauri = Star(
            CreateDoubleHMS(14, 6, 40.9475),
            CreateDoubleDMS(-36, 22, 11.8371),
            61.0,
            2.06,

            "2.06",
            "K0 III",

            R.string.riset_star_menkent,
        )
        val BetaAndromedae = Star(
            CreateDoubleHMS(1, 9, 43.92388),
            CreateDoubleDMS(35, 37, 14.0075),
            200.0,
            2.05,

            "2.05 (2.01–2.10var)",
            "M0 III",

            R.string.riset_star_mirach,
        )
        /**
         * ra (0, 8, 23.25988) gives 0 + 2 + 0.0969162 = 2.0969162; an hour of 0 adds nothing, so
         * right ascensions near zero stay small positive values.
         */
        val AlphaAndromedae = Star(
            CreateDoubleHMS(0, 8, 23.25988),
            CreateDoubleDMS(29, 5, 25.552),
            97.0,
            2.06,

            "2.06",
            "B8 IVpMnHg, A3 V",

            R.string.riset_star_alpheratz,
        )
        val AlphaOphiuchi = Star(
            CreateDoubleHMS(17, 34, 56.06945),
            CreateDoubleDMS(12, 33, 36.1346),
            47.0,
            2.07,

            "2.07",
            "A5 III",

            R.string.riset_star_rasalhague,
        )
        /**
         * dec (74, 9, 19.8142) gives 74 + 0.15 + 0.0055039 = 74.1555039.
         */
        val BetaUrsaeMinoris = Star(
            CreateDoubleHMS(14, 50, 42.3258),
            CreateDoubleDMS(74, 9, 19.8142),
            130.0,
            2.08,

            "2.08",
            "K4 III",

            R.string.riset_star_kochab,
        )
        val Saiph = Star(
            CreateDoubleHMS(5, 47, 45.3888),
            CreateDoubleDMS(-9, 40, 10.5777),
            720.0,
            2.09,

            "2.09",
            "B0.5 Ia",

            R.string.riset_star_saiph,
        )
        val Denebola = Star(
            CreateDoubleHMS(11, 49, 3.57834),
            CreateDoubleDMS(14, 34, 19.409),
            36.0,
            2.11,

            "2.11",
            "A3 Va",

            R.string.riset_star_denebola,
        )
        val Algol = Star(
            CreateDoubleHMS(3, 8, 10.1324),
            CreateDoubleDMS(40, 57, 20.328),
            93.0,
            2.12,

            "2.12 (2.1–3.39var)",
            "B8 V, K0 IV, A7m",

            R.string.riset_star_algol,
        )
        val BetaGruis = Star(
            CreateDoubleHMS(22, 42, 40.0502),
            CreateDoubleDMS(-46, 53, 4.4752),
            170.0,
            2.15,

            "2.15 (2.0–2.3var)",
            "M5 III",

            R.string.riset_star_tiaki,
        )
        val GammaCentauri = Star(
            CreateDoubleHMS(12, 41, 31.04008),
            CreateDoubleDMS(-48, 57, 35.5375),
            130.0,
            2.17,

            "2.17",
            "A0 III, A0 III",

            R.string.riset_star_muhlifain,
        )
        val IotaCarinae = Star(
            CreateDoubleHMS(9, 17, 5.4068),
            CreateDoubleDMS(-59, 16, 30.8353),
            690.0,
            2.21,

            "2.21",
            "A9 Ib",

            R.string.riset_star_aspidiske,
        )
        val LambdaVelorum = Star(
            CreateDoubleHMS(9, 7, 59.7578),
            CreateDoubleDMS(-43, 25, 57.3273),
            570.0,
            2.21,

            "2.21 (2.14–2.30var)",
            "K4 Ib",

            R.string.riset_star_suhail,
        )
        val AlphaCoronaeBorealis = Star(
            CreateDoubleHMS(15, 34, 41.268),
            CreateDoubleDMS(26, 52, 52.89),
            75.0,
            2.23,

            "2.23 (2.21–2.32var)",
            "A0 V, G5 V",

            R.string.riset_star_alphecca,
        )
        /**
         * An Int degree of 0 cannot carry a minus sign, so minute and second are negative instead:
         * the fraction is -0.2833333 - 0.0157618 = -0.2990951, and the degree >= 0 branch adds it
         * to 0, giving -0.2990951.
         */
        val Mintaka = Star(
            CreateDoubleHMS(5, 32, 0.40009),
            CreateDoubleDMS(0, -17, -56.7424),
            900.0,
            2.23,

            "2.23 (2.23–2.35var)",
            "O9.5 II, B1 V, B0 IV",

            R.string.riset_star_mintaka,
        )
        val GammaCygni = Star(
            CreateDoubleHMS(20, 22, 13.7018),
            CreateDoubleDMS(40, 15, 24.045),
            1500.0,
            2.23,

            "2.23",
            "F8 Iab",

            R.string.riset_star_sadr,
        )
        val GammaDraconis = Star(
            CreateDoubleHMS(17, 56, 36.3698),
            CreateDoubleDMS(51, 29, 20.0242),
            150.0,
            2.23,

            "2.23",
            "K5 III",

            R.string.riset_star_eltanin,
        )
        val AlphaCassiopeiae = Star(
            CreateDoubleHMS(0, 40, 30.4405),
            CreateDoubleDMS(56, 32, 14.392),
            230.0,
            2.24,

            "2.24",
            "K0 IIIa",

            R.string.riset_star_schedar,
        )
        /**
         * Zero minutes add nothing: ra (8, 3, 35.1) gives 120 + 0.75 + 0.14625 = 120.89625, and
         * dec (-40, 0, 11.6) gives -40.0032222.
         */
        val ZetaPuppis = Star(
            CreateDoubleHMS(8, 3, 35.1),
            CreateDoubleDMS(-40, 0, 11.6),
            1080.0,
            2.25,

            "2.25",
            "O4 If(n)p",

            R.string.riset_star_naos,
        )
        val GammaAndromedae = Star(
            CreateDoubleHMS(2, 3, 53.9531),
            CreateDoubleDMS(42, 19, 47.009),
            350.0,
            2.26,

            "2.26",
            "K3 IIb, B9.5 V, B9.5 V, A0 V",

            R.string.riset_star_almach,
        )
        val BetaCassiopeiae = Star(
            CreateDoubleHMS(0, 9, 10.68518),
            CreateDoubleDMS(59, 8, 59.212),
            54.0,
            2.28,

            "2.28 (2.25–2.31var)",
            "F2 III",

            R.string.riset_star_caph,
        )
        val EpsilonBootis = Star(
            CreateDoubleHMS(14, 44, 59.21746),
            CreateDoubleDMS(27, 4, 27.2099),
            202.0,
            2.29,

            "2.29",
            "K0 II-III, A2 V",

            R.string.riset_star_izar,
        )
        val AlphaLupi = Star(
            CreateDoubleHMS(14, 41, 55.75579),
            CreateDoubleDMS(-47, 23, 17.5155),
            550.0,
            2.30,

            "2.30 (2.29–2.34var)",
            "B1.5 III",

            R.string.riset_star_alpha_lupi,
        )
        /**
         * magnitude is written 2.3 and the text 2.30; as a Double they are the same value, so
         * numeric comparisons do not depend on the spelling.
         */
        val EpsilonCentauri = Star(
            CreateDoubleHMS(13, 39, 53.25774),
            CreateDoubleDMS(-53, 27, 59.0081),
            380.0,
            2.3,

            "2.30 (2.29–2.31var)",
            "B1III",

            R.string.riset_star_epsilon_cen,
        )
        /**
         * ra (16, 0, 20.00528) gives 240 + 0 + 0.0833553 = 240.0833553.
         */
        val DeltaScorpii = Star(
            CreateDoubleHMS(16, 0, 20.00528),
            CreateDoubleDMS(-22, 37, 18.1431),
            400.0,
            2.31,

            "2.31 (1.6–2.32var)",
            "B0.3 IV, B1-3 V",

            R.string.riset_star_dschubba,
        )
        val EpsilonScorpii = Star(
            CreateDoubleHMS(16, 50, 9.8),
            CreateDoubleDMS(-34, 17, 36.0),
            65.0,
            2.31,

            "2.31",
            "K1 III",

            R.string.riset_star_larawag,
        )
        val EtaCentauri = Star(
            CreateDoubleHMS(14, 35, 30.42416),
            CreateDoubleDMS(-42, 9, 28.1708),
            310.0,
            2.35,

            "2.35 (2.30–2.41var)",
            "B1.5 Vne",

            R.string.riset_star_eta_centauri,
        )
        val BetaUrsaeMajoris = Star(
            CreateDoubleHMS(11, 1, 50.47654),
            CreateDoubleDMS(56, 22, 56.7339),
            79.0,
            2.37,

            "2.37",
            "A1 IVps",

            R.string.riset_star_merak,
        )
        val AlphaPhoeniciss = Star(
            CreateDoubleHMS(0, 26, 17.0514),
            CreateDoubleDMS(-42, 18, 21.5539),
            77.0,
            2.38,

            "2.38",
            "K0.5 IIIb",

            R.string.riset_star_ankaa,
        )
        val KappaScorpii = Star(
            CreateDoubleHMS(17, 42, 29.2752),
            CreateDoubleDMS(-39, 1, 47.9391),
            460.0,
            2.39,

            "2.39",
            "B1.5 III",

            R.string.riset_star_kappa_scorpii,
        )
        val EpsilonPegasi = Star(
            CreateDoubleHMS(21, 44, 11.15614),
            CreateDoubleDMS(9, 52, 30.0311),
            670.0,
            2.40,

            "2.40 (0.7–3.0var)",
            "K2 Ib",

            R.string.riset_star_enif,
        )
        val BetaPegasi = Star(
            CreateDoubleHMS(23, 3, 46.45746),
            CreateDoubleDMS(28, 4, 58.0336),
            200.0,
            2.42,

            "2.42 (2.31–2.74var)",
            "M2.5 II-IIIe",

            R.string.riset_star_scheat,
        )
        val EtaOphiuchi = Star(
            CreateDoubleHMS(17, 10, 22.68689),
            CreateDoubleDMS(-15, 43, 29.6639),
            88.0,
            2.43,

            "2.43",
            "A1 IV, A1 IV",

            R.string.riset_star_sabik,
        )
        val GammaUrsaeMajoris = Star(
            CreateDoubleHMS(11, 53, 49.84732),
            CreateDoubleDMS(53, 41, 41.135),
            84.0,
            2.44,

            "2.44",
            "A0 Ve",

            R.string.riset_star_phecda,
        )
        val EtaCanisMajoris = Star(
            CreateDoubleHMS(7, 24, 5.70228),
            CreateDoubleDMS(-29, 18, 11.1798),
            2000.0,
            2.45,

            "2.45",
            "B5 Ia",

            R.string.riset_star_aludra,
        )
        val KappaVelorum = Star(
            CreateDoubleHMS(9, 22, 6.81761),
            CreateDoubleDMS(-55, 0, 38.4017),
            540.0,
            2.46,

            "2.46",
            "B2 IV",

            R.string.riset_star_markeb,
        )
        val GammaCassiopeiae = Star(
            CreateDoubleHMS(0, 56, 42.50108),
            CreateDoubleDMS(60, 43, 0.2984),
            610.0,
            2.47,

            "2.47 (1.6–3.0var)",
            "B0.5 IVe",

            R.string.riset_star_gamma_cassiopeiae,
        )
        /**
         * ra (23, 4, 45.65345) gives 345 + 1 + 0.1902227 = 346.1902227, close to the top of the 0
         * to 360 range.
         */
        val AlphaPegasi = Star(
            CreateDoubleHMS(23, 4, 45.65345),
            CreateDoubleDMS(15, 12, 18.9617),
            140.0,
            2.48,

            "2.48",
            "A0 IV",

            R.string.riset_star_markab,
        )
        val EpsilonCygni = Star(
            CreateDoubleHMS(20, 46, 12.68236),
            CreateDoubleDMS(33, 58, 12.925),
            72.0,
            2.48,

            "2.48",
            "K0 III-IV",

            R.string.riset_star_aljanah,
        )
        /**
         * Last entry, with the highest magnitude in the catalogue, 2.50; ra (16, 5, 26.23198)
         * gives 240 + 1.25 + 0.1092999 = 241.3592999.
         */
        val BetaScorpii = Star(
            CreateDoubleHMS(16, 5, 26.23198),
            CreateDoubleDMS(-19, 48, 19.63),
            404.0,
            2.50,

            "2.50",
            "B0.5 IV-V, B1.5 V, B2 V",

            R.string.riset_star_acrab,
        )

        /**
         * Holds all 92 entries declared above, in declaration order, as a read-only List built
         * once when the companion is initialized; GalacticCenter is not part of it.
         */
        val stars = listOf(
            Sirius, Canopus, AlphaCentauri, Arcturus, Vega, Capella, Rigel, Procyon,
            Archernar, Betelgeuse, BetaCentauri, Altair, AlphaCrucis, Aldebaran,
            Antares, Spica, Pollux, Fomalhaut, Deneb, BetaCrucis, Regulus,
            EpsilonCanisMajoris, LambdaScorpii, Castor, GammaCrucis, Bellatrix, BetaTauri,
            BetaCarinae, Alnilam, GammaVelorum, AlphaGruis, EpsilonUrsaeMajoris, Alnitak,
            AlphaUrsaeMajoris, AlphaPersei, DeltaCanisMajoris, ThetaScorpii, EpsilonSagittarii, EpsilonCarinae,
            EtaUrsaeMajoris, BetaAurigae, AlphaTrianguliAustralis, GammaGeminorum, AlphaPavonis, DeltaVelorum,
            BetaCanisMajoris, Alphard, Polaris, Hamal, GammaLeonis, BetaCeti,
            ZetaUrsaeMajoris, SigmaSagittarii, ThetaCentauri, BetaAndromedae, AlphaAndromedae, AlphaOphiuchi,
            BetaUrsaeMinoris, Saiph, Denebola, Algol, BetaGruis, GammaCentauri,
            IotaCarinae, LambdaVelorum, AlphaCoronaeBorealis, Mintaka, GammaCygni, GammaDraconis,
            AlphaCassiopeiae, ZetaPuppis, GammaAndromedae, BetaCassiopeiae, EpsilonBootis, AlphaLupi,
            EpsilonCentauri, DeltaScorpii, EpsilonScorpii, EtaCentauri, BetaUrsaeMajoris, AlphaPhoeniciss,
            KappaScorpii, EpsilonPegasi, BetaPegasi, EtaOphiuchi, GammaUrsaeMajoris, EtaCanisMajoris,
            KappaVelorum, GammaCassiopeiae, AlphaPegasi, EpsilonCygni, BetaScorpii,
        )
    }
}
