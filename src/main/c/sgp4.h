/*
 * SGP4/SDP4 satellite propagation (Spacetrack Report #3 with the corrections of
 * Vallado, Crawford, Hujsak and Kelso 2006, "improved" operation mode, WGS-72).
 * Positions come out in the TEME frame, kilometres and kilometres per second.
 */
#ifndef ASTRO_SGP4_H
#define ASTRO_SGP4_H

#define SGP4_RE_KM 6378.135 /* WGS-72 equatorial radius, the model's distance unit */
#define SGP4_MU 398600.8     /* WGS-72 gravitational parameter, km^3/s^2 */

typedef struct {
    /* mean elements from the TLE: radians, radians per minute */
    double jd_epoch; /* epoch as a UT Julian day */
    double bstar, ndot, nddot, ecco, argpo, inclo, mo, no_kozai, nodeo;

    /* near-earth coefficients */
    int deep, isimp;
    double no, con41, cc1, cc4, cc5, d2, d3, d4, delmo, eta, argpdot, omgcof, sinmao,
        t2cof, t3cof, t4cof, t5cof, x1mth2, x7thm1, mdot, nodedot, xlcof, xmcof, nodecf,
        aycof, gsto;

    /* deep space: lunar and solar periodic coefficients */
    double e3, ee2, se2, se3, sgh2, sgh3, sgh4, sh2, sh3, si2, si3, sl2, sl3, sl4,
        xgh2, xgh3, xgh4, xh2, xh3, xi2, xi3, xl2, xl3, xl4, zmol, zmos;

    /* deep space: secular rates and the 12 h / 24 h resonance terms */
    int irez;
    double dedt, didt, dmdt, dnodt, domdt, d2201, d2211, d3210, d3222, d4410, d4422,
        d5220, d5232, d5421, d5433, del1, del2, del3, xfact, xlamo;

    /* resonance integrator state; restarted whenever a call needs it */
    double atime, xli, xni;
} sgp4_sat;

/* Parses TLE lines 1 and 2 and initialises the model. Returns 0, or -1 for a
 * malformed element set. */
int sgp4_from_tle(const char *line1, const char *line2, sgp4_sat *sat);

/* Position r (km) and velocity v (km/s) in TEME, tsince minutes after the epoch.
 * Returns 0, or a positive code when the orbit has decayed or diverged. */
int sgp4_propagate(sgp4_sat *sat, double tsince, double r[3], double v[3]);

/* Greenwich mean sidereal time in radians for a UT1 Julian day (IAU 1982). */
double sgp4_gmst(double jd_ut1);

#endif
