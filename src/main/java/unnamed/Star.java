/*
 * Holds a fixed catalogue of bright stars as immutable value objects and presents each one through
 * the LocationInfo interface. CATALOG is built once when the class initialises, from constructor
 * calls that pass literal coordinates, motions, magnitudes, spectral classes and an Android string
 * resource id for the name. Every field is final and of a primitive or String type, so instances
 * share no mutable state and need no particular call order. The LocationInfo accessors return
 * stored fields directly, mapping each star attribute onto one of the interface's location-style
 * getters.
 */
package unnamed;

import cc.valnerio.astroweather.R;

import java.util.List;

/**
 * Declared final, so the field-to-accessor mapping below cannot be changed by a subclass; a Star
 * can therefore be passed anywhere a LocationInfo is accepted.
 */
public final class Star implements LocationInfo {
    /**
     * Contains 92 entries whose numeric magnitudes run from −1.46 (Sirius, first) to 2.50 (Acrab,
     * last). The list is mostly in brightness order but not strictly: Polaris at 1.98 follows
     * Alphard at 2.00, and Algieba at 2.08 precedes Diphda at 2.02. Code that needs a sorted order
     * must sort by magnitude itself rather than rely on position. Each entry's arguments follow
     * the constructor order: right ascension, declination, the two proper motions, magnitude,
     * magnitude text, spectral type and name resource.
     */
    public static final List<Star> CATALOG = CollectionUtils.listOf(new Star[]{
            new Star(101.28708333333333, -16.71611111111111, -553.0, -1205.0, -1.46, "\u22121.46", "A0mA1 Va, DA2", R.string.riset_star_sirius),
            new Star(95.98791666666666, -52.69583333333333, 22.0, 21.0, -0.74, "\u22120.74", "A9 II", R.string.riset_star_canopus),
            new Star(219.89958333333334, -60.83527777777778, -3642.0, 699.0, -0.27, "\u22120.27 (0.01 + 1.33)", "G2 V, K1 V", R.string.riset_star_rigil_kent),
            new Star(213.91541666666666, 19.1825, -1093.0, -1998.0, -0.05, "\u22120.05", "K0 III", R.string.riset_star_arcturus),
            new Star(279.2345833333333, 38.78361111111111, 202.0, 286.0, 0.03, "0.03 (\u22120.02\u20130.07var)", "A0 Va", R.string.riset_star_vega),
            new Star(79.1725, 45.99805555555556, 76.0, -425.0, 0.08, "0.08 (0.03\u20130.16var)", "K0 III, G1 III", R.string.riset_star_capella),
            new Star(78.63458333333334, -8.201666666666666, 0.0, -1.0, 0.13, "0.13 (0.05\u20130.18var)", "B8 Ia", R.string.riset_star_rigel),
            new Star(114.82541666666667, 5.2250000000000005, -710.0, -1022.9999999999999, 0.34, "0.34", "F5 IV-V", R.string.riset_star_procyon),
            new Star(24.42875, -57.236666666666665, 95.0, -35.0, 0.46, "0.46 (0.40\u20130.46var)", "B6 Vep", R.string.riset_star_achernar),
            new Star(88.79291666666667, 7.406944444444445, 26.0, 9.0, 0.5, "0.50 (0.0\u20131.6var)", "M1-M2 Ia-ab", R.string.riset_star_betelgeuse),
            new Star(210.95583333333335, -60.37305555555555, -32.0, -19.0, 0.61, "0.61", "B1 III", R.string.riset_star_hadar),
            new Star(297.6958333333333, 8.868333333333334, 538.0, 386.0, 0.76, "0.76", "A7 V", R.string.riset_star_atair),
            new Star(186.64958333333334, -63.09916666666667, -36.0, -12.0, 0.76, "0.76 (1.33 + 1.73)", "B0.5 IV, B1 V", R.string.riset_star_acrux),
            new Star(68.98, 16.509166666666665, 63.0, -190.0, 0.86, "0.86 (0.75\u20130.95var)", "K5 III", R.string.riset_star_aldebaran),
            new Star(247.35166666666666, -26.431944444444447, -10.0, -20.0, 0.96, "0.96 (0.6\u20131.6var)", "M1.5 Iab-Ib, B2.5 V", R.string.riset_star_antares),
            new Star(201.29833333333335, -11.161388888888888, -41.0, -28.0, 0.97, "0.97 (0.97\u20131.04var)", "B1 III-IV, B2 V", R.string.riset_star_spica),
            new Star(116.32875, 28.02611111111111, -628.0, -46.0, 1.14, "1.14", "K0 III", R.string.riset_star_pollux),
            new Star(344.41291666666666, -29.622222222222224, 333.0, -165.0, 1.16, "1.16", "A3 V", R.string.riset_star_fomalhaut),
            new Star(310.35791666666665, 45.280277777777776, 3.0, 2.0, 1.25, "1.25 (1.21\u20131.29var)", "A2 Ia", R.string.riset_star_deneb),
            new Star(191.93, -59.68861111111111, -48.0, -14.0, 1.25, "1.25 (1.23\u20131.31var)", "B0.5 III, B2 V", R.string.riset_star_mimosa),
            new Star(152.09291666666667, 11.967222222222222, -248.0, 6.0, 1.39, "1.39", "B8 IVn", R.string.riset_star_regulus),
            new Star(104.65625, -28.97222222222222, 4.0, 3.0, 1.5, "1.50", "B2 II", R.string.riset_star_adharaz),
            new Star(263.40208333333334, -37.10388888888889, -1.0, -29.0, 1.62, "1.62", "B2 IV", R.string.riset_star_shaula),
            new Star(113.65, 31.88861111111111, -172.0, -99.0, 1.62, "1.62 (1.98 + 2.97)", "A1 V, Am", R.string.riset_star_castor),
            new Star(187.79125, -57.11333333333334, 23.0, -262.0, 1.64, "1.64", "M3.5 III", R.string.riset_star_gacrux),
            new Star(81.28291666666667, 6.349722222222222, -9.0, -14.0, 1.64, "1.64", "B2 III", R.string.riset_star_bellatrix),
            new Star(81.57291666666667, 28.6075, 22.0, -175.0, 1.65, "1.65", "B7 III", R.string.riset_star_elnath),
            new Star(138.3, -69.71722222222222, -162.0, 108.0, 1.69, "1.69", "A1 III", R.string.riset_star_miaplacidus),
            new Star(84.05333333333333, -1.2019444444444445, 1.0, -2.0, 1.69, "1.69 (1.64\u20131.74var)", "B0 Ia", R.string.riset_star_alnilam),
            new Star(122.38333333333334, -47.336666666666666, -4.0, 6.0, 1.72, "1.72 (1.81\u20131.87var + 4.27)", "WC8, O7.5III", R.string.riset_star_regor),
            new Star(332.05833333333334, -46.961111111111116, 129.0, -151.0, 1.74, "1.74", "B6 V", R.string.riset_star_alnair),
            new Star(193.50708333333333, 55.959722222222226, 112.0, -6.0, 1.77, "1.77", "A1 III-IVp kB9", R.string.riset_star_alioth),
            new Star(85.18958333333333, -1.9427777777777777, 3.0, -2.0, 1.77, "1.77", "O9.5 Iab, B1 IV, B0 III", R.string.riset_star_alnitak),
            new Star(165.93208333333334, 61.75083333333333, -119.0, -67.0, 1.79, "1.79", "K0 III, F0 V", R.string.riset_star_dubhe),
            new Star(51.08083333333333, 49.86111111111111, 24.0, -26.0, 1.8, "1.80", "F5 Ib", R.string.riset_star_mirfak),
            new Star(107.09791666666666, -26.393333333333334, -3.0, 4.0, 1.82, "1.82", "F8 Ia", R.string.riset_star_wezen),
            new Star(264.33, -42.99777777777778, 15.0, -2.0, 1.84, "1.84", "F0 II", R.string.riset_star_sargas),
            new Star(276.04291666666666, -34.38472222222222, -38.0, -124.0, 1.85, "1.85", "B9.5 III", R.string.riset_star_kaus_australis),
            new Star(125.62833333333333, -59.50972222222222, -26.0, 14.0, 1.86, "1.86", "K3 III, B2 Vp", R.string.riset_star_avior),
            new Star(206.885, 49.31333333333333, -122.0, -11.0, 1.86, "1.86", "B3 V", R.string.riset_star_alkaid),
            new Star(89.88208333333333, 44.9475, -57.0, 0.0, 1.9, "1.90 (1.89\u20131.94var)", "A1mIV+A1mIV", R.string.riset_star_menkalinan),
            new Star(252.16625, -69.02777777777777, 14.0, -34.0, 1.91, "1.91", "K2 IIb-IIIa", R.string.riset_star_atria),
            new Star(99.42791666666666, 16.399166666666666, 42.0, -42.0, 1.92, "1.92", "A1.5 IV+", R.string.riset_star_alhena),
            new Star(306.4120833333333, -56.735, 7.0, -89.0, 1.94, "1.94", "B3 V", R.string.riset_star_peacock),
            new Star(131.17583333333334, -54.708333333333336, 23.0, -78.0, 1.96, "1.96 (1.99\u20132.39var + 5.57)", "A1 Va(n), F7.5 V", R.string.riset_star_alsephina),
            new Star(95.675, -17.95583333333333, -6.0, 0.0, 1.98, "1.98", "B1 II-III", R.string.riset_star_mirzam),
            new Star(141.89666666666668, -8.658611111111112, -14.0, 33.0, 2.0, "2.00", "K3 II-III", R.string.riset_star_alphard),
            new Star(37.95291666666667, 89.26416666666667, 38.0, -15.0, 1.98, "1.98 (1.86\u20132.13var)", "F7 Ib", R.string.riset_star_polaris),
            new Star(31.793333333333333, 23.4625, 190.0, -148.0, 2.0, "2.00", "K1 IIIb", R.string.riset_star_hamal),
            new Star(154.99291666666667, 19.841666666666665, 306.0, -147.0, 2.08, "2.08 (2.37 + 3.64)", "K0 III, G7 IIIb", R.string.riset_star_algieba),
            new Star(10.8975, -17.986666666666668, 234.0, 33.0, 2.02, "2.02", "K0 III", R.string.riset_star_diphda),
            new Star(200.98125, 54.92527777777777, 122.0, -20.0, 2.04, "2.04", "A2 Vp, A2 Vp, Am", R.string.riset_star_mizar),
            new Star(283.81625, -26.296666666666667, 13.0, -54.0, 2.05, "2.05", "B2.5 V", R.string.riset_star_nunki),
            new Star(211.67083333333332, -36.37, -519.0, -519.0, 2.06, "2.06", "K0 III", R.string.riset_star_menkent),
            new Star(17.432916666666667, 35.620555555555555, 178.0, -114.0, 2.05, "2.05 (2.01\u20132.10var)", "M0 III", R.string.riset_star_mirach),
            new Star(2.0970833333333334, 29.090555555555554, 136.0, -163.0, 2.06, "2.06", "B8 IVpMnHg, A3 V", R.string.riset_star_alpheratz),
            new Star(263.73375, 12.56, 120.0, -226.0, 2.07, "2.07", "A5 III", R.string.riset_star_rasalhague),
            new Star(222.67625, 74.15555555555557, -31.0, 12.0, 2.08, "2.08", "K4 III", R.string.riset_star_kochab),
            new Star(86.93916666666667, -9.669722222222221, 2.0, -2.0, 2.09, "2.09", "B0.5 Ia", R.string.riset_star_saiph),
            new Star(177.265, 14.571944444444444, -497.0, -114.0, 2.11, "2.11", "A3 Va", R.string.riset_star_denebola),
            new Star(47.04208333333333, 40.955555555555556, 4.0, -1.0, 2.12, "2.12 (2.1\u20133.39var)", "B8 V, K0 IV, A7m", R.string.riset_star_algol),
            new Star(340.6670833333333, -46.88472222222222, 137.0, -8.0, 2.15, "2.15 (2.0\u20132.3var)", "M5 III", R.string.riset_star_tiaki),
            new Star(190.37916666666666, -48.959722222222226, -189.0, -5.0, 2.17, "2.17", "A0 III, A0 III", R.string.riset_star_muhlifain),
            new Star(139.2725, -59.275277777777774, -20.0, 8.0, 2.21, "2.21", "A9 Ib", R.string.riset_star_aspidiske),
            new Star(136.99916666666667, -43.4325, -19.0, 13.0, 2.21, "2.21 (2.14\u20132.30var)", "K4 Ib", R.string.riset_star_suhail),
            new Star(233.67208333333335, 26.71472222222222, 121.0, -89.0, 2.23, "2.23 (2.21\u20132.32var)", "A0 V, G5 V", R.string.riset_star_alphecca),
            new Star(83.00166666666667, -0.29916666666666664, 1.0, -2.0, 2.23, "2.23 (2.23\u20132.35var)", "O9.5 II, B1 V, B0 IV", R.string.riset_star_mintaka),
            new Star(305.5570833333333, 40.25666666666667, 4.0, 0.0, 2.23, "2.23", "F8 Iab", R.string.riset_star_sadr),
            new Star(269.15166666666664, 51.48888888888889, -8.0, -19.0, 2.23, "2.23", "K5 III", R.string.riset_star_eltanin),
            new Star(10.127083333333333, 56.53722222222222, 53.0, -32.0, 2.24, "2.24", "K0 IIIa", R.string.riset_star_schedar),
            new Star(120.89625, -40.00333333333333, -27.0, 12.0, 2.25, "2.25", "O4 If(n)p", R.string.riset_star_naos),
            new Star(30.975, 42.32972222222222, 45.0, -52.0, 2.26, "2.26", "K3 IIb, B9.5 V, B9.5 V, A0 V", R.string.riset_star_almach),
            new Star(2.294583333333333, 59.14972222222222, 525.0, -181.0, 2.28, "2.28 (2.25\u20132.31var)", "F2 III", R.string.riset_star_caph),
            new Star(221.24666666666667, 27.074166666666667, -49.0, 21.0, 2.29, "2.29", "K0 II-III, A2 V", R.string.riset_star_izar),
            new Star(220.4825, -47.388333333333335, -21.0, -18.0, 2.3, "2.30 (2.29\u20132.34var)", "B1.5 III", R.string.riset_star_alpha_lupi),
            new Star(204.97166666666666, -53.46638888888889, -28.0, -16.0, 2.3, "2.30 (2.29\u20132.31var)", "B1III", R.string.riset_star_epsilon_cen),
            new Star(240.08333333333334, -22.621666666666666, -12.0, -22.0, 2.31, "2.31 (1.6\u20132.32var)", "B0.3 IV, B1-3 V", R.string.riset_star_dschubba),
            new Star(252.54083333333332, -34.29333333333333, -611.0, -255.0, 2.31, "2.31", "K1 III", R.string.riset_star_larawag),
            new Star(218.87666666666667, -42.157777777777774, -35.0, -35.0, 2.35, "2.35 (2.30\u20132.41var)", "B1.5 Vne", R.string.riset_star_eta_centauri),
            new Star(165.46041666666667, 56.3825, 82.0, 34.0, 2.37, "2.37", "A1 IVps", R.string.riset_star_merak),
            new Star(6.570833333333334, -42.30611111111111, 203.0, -396.0, 2.38, "2.38", "K0.5 IIIb", R.string.riset_star_ankaa),
            new Star(265.6220833333333, -39.03, -6.0, -27.0, 2.39, "2.39", "B1.5 III", R.string.riset_star_kappa_scorpii),
            new Star(326.0466666666667, 9.875, 31.0, -1.0, 2.4, "2.40 (0.7\u20133.0var)", "K2 Ib", R.string.riset_star_enif),
            new Star(345.94375, 28.08277777777778, 189.0, 137.0, 2.42, "2.42 (2.31\u20132.74var)", "M2.5 II-IIIe", R.string.riset_star_scheat),
            new Star(257.59458333333333, -15.724722222222223, 39.0, 98.0, 2.43, "2.43", "A1 IV, A1 IV", R.string.riset_star_sabik),
            new Star(178.4575, 53.69472222222222, 95.0, 12.0, 2.44, "2.44", "A0 Ve", R.string.riset_star_phecda),
            new Star(111.02375, -29.303055555555556, -4.0, 5.0, 2.45, "2.45", "B5 Ia", R.string.riset_star_aludra),
            new Star(140.52833333333334, -55.01083333333333, -8.0, 9.0, 2.46, "2.46", "B2 IV", R.string.riset_star_markeb),
            new Star(14.177083333333334, 60.71666666666667, 26.0, -5.0, 2.47, "2.47 (1.6\u20133.0var)", "B0.5 IVe", R.string.riset_star_gamma_cassiopeiae),
            new Star(346.1904166666667, 15.205277777777777, 63.0, -42.0, 2.48, "2.48", "A0 IV", R.string.riset_star_markab),
            new Star(311.55291666666665, 33.97027777777778, 356.0, 328.0, 2.48, "2.48", "K0 III-IV", R.string.riset_star_aljanah),
            new Star(241.35916666666665, -19.805555555555557, -6.0, -19.0, 2.5, "2.50", "B0.5 IV-V, B1.5 V, B2 V", R.string.riset_star_acrab)
    });

    /**
     * Right ascension is given in decimal degrees, not hours, and catalogue values lie between
     * about 2.10 (Alpheratz) and 346.19 (Markab). For example, Sirius at 101.287° corresponds to
     * 101.287 / 15 ≈ 6.75 hours.
     */
    public final double rightAscension;
    /**
     * Declination is in decimal degrees, with negative values south of the celestial equator. For
     * example, Polaris sits at 89.26°, close to the pole, and Miaplacidus at −69.72°.
     */
    public final double declination;
    /**
     * Proper motion components are signed, and both use the same scale. Menkent's entry shows −519
     * for each, while Sirius has −553 in right ascension and −1205 in declination. Several entries
     * are zero in one component, such as Rigel's 0.0 in right ascension.
     */
    public final double properMotionRa;
    public final double properMotionDec;
    /**
     * Holds the single combined apparent magnitude, where smaller means brighter and values can be
     * negative. It matches the leading figure of magnitudeText, for example 0.03 for Vega's "0.03
     * (−0.02–0.07var)".
     */
    public final double magnitude;
    /**
     * Holds display text that starts with the combined magnitude and uses the Unicode minus sign
     * U+2212 rather than an ASCII hyphen. Parentheses may add a variability range marked "var",
     * such as Betelgeuse's "0.0–1.6var". They may instead give component magnitudes joined by " +
     * ", as in Castor's "1.98 + 2.97", or a mix of both, as in Regor. Parsing this string back
     * into a number must allow for these forms.
     */
    public final String magnitudeText;
    /**
     * Lists one spectral class per component, separated by commas. For example, Mintaka carries
     * three classes and Almach four, so the number of comma-separated parts differs from star to
     * star.
     */
    public final String spectralType;
    /**
     * Holds an id from the generated R.string class. The star's display name comes from resolving
     * this id against app resources, because getName supplies no text.
     */
    public final int nameResId;

    /**
     * Stores every argument exactly as given and applies no range or null checks. Values outside
     * the ranges shown in CATALOG, or a null text, would pass through unchanged to the accessors.
     */
    public Star(double rightAscension, double declination, double properMotionRa, double properMotionDec, double magnitude, String magnitudeText, String spectralType, int nameResId) {
        this.rightAscension = rightAscension;
        this.declination = declination;
        this.properMotionRa = properMotionRa;
        this.properMotionDec = properMotionDec;
        this.magnitude = magnitude;
        this.magnitudeText = magnitudeText;
        this.spectralType = spectralType;
        this.nameResId = nameResId;
    }

    /**
     * Returns the name resource id as the priority. Any ordering by priority therefore follows the
     * numeric values of the generated resource ids, not magnitude or position in CATALOG.
     */
    @Override
    public final Integer getPriority() {
        return nameResId;
    }

    /**
     * Always returns null. Callers that read names through LocationInfo must handle null and look
     * up the name through nameResId instead.
     */
    @Override
    public final String getName() {
        return null;
    }

    /**
     * Backs the longitude accessor with the declination proper motion. For Sirius this returns
     * −1205.0.
     */
    @Override
    public final double getLongitude() {
        return properMotionDec;
    }

    /**
     * Backs the latitude accessor with the right-ascension proper motion. For Sirius this returns
     * −553.0.
     */
    @Override
    public final double getLatitude() {
        return properMotionRa;
    }

    /**
     * Returns the declination, in degrees, through the altitude accessor. For Sirius this gives
     * −16.716.
     */
    @Override
    public final double getAltitude() {
        return declination;
    }

    /**
     * Returns the magnitude through the accuracy accessor. The value can therefore be negative,
     * for example −1.46 for Sirius and −0.74 for Canopus.
     */
    @Override
    public final double getAccuracy() {
        return magnitude;
    }

    /**
     * Returns the right ascension, in degrees from 0 to 360, through the bearing accessor. For
     * Sirius this gives 101.287.
     */
    @Override
    public final double getBearing() {
        return rightAscension;
    }
}
