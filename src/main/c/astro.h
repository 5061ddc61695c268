/*
 * Astronomy core of astro-jni: libnova positions made topocentric and of date,
 * rise/set/peak searches, lunar phase, twilight spans and satellite passes.
 * Angles are degrees and times Julian days (UT) here; the JNI layer converts.
 * None of this is thread-safe (libnova caches statics): callers hold a lock.
 */
#ifndef ASTRO_H
#define ASTRO_H

#include "sgp4.h"

/* Bodies as the app numbers them: 0..7 Mercury..Pluto (no Earth), then Sun, Moon. */
enum { BODY_SUN = 8, BODY_MOON = 9, BODY_COUNT = 10, BODY_STAR = -1 };

typedef struct {
    double lon, lat, height; /* degrees east, degrees north, metres */
} observer;

typedef struct {
    double alt, az; /* geometric altitude, azimuth from north through east */
} horizontal;

typedef struct {
    int body;            /* BODY_* index, or BODY_STAR */
    double ra, dec;      /* star: J2000 degrees */
    double pm_ra, pm_dec; /* star: mas/year, pm_ra already multiplied by cos(dec) */
} target;

typedef struct {
    int ok; /* 0 when the event does not happen within the search */
    double jd;
    horizontal pos;
} event;

typedef struct {
    event rise, set, peak, now;
} riset;

double astro_jd_from_ms(double ms);
double astro_ms_from_jd(double jd);
const char *astro_body_name(int body);

/* Local apparent sidereal time, hours 0..24. */
double astro_lst(double jd, double lon);
/* Geocentric Sun, equator and equinox of date, km. */
void astro_sun_vector(double jd, double v[3]);
void astro_position(const target *t, const observer *o, double jd, horizontal *h);

/* Rise, peak and set of the arc above the horizon the target is on at jd, or of
 * the next one if it is below; rise and set stay unset where none is found
 * (circumpolar or never rising), the peak then being the highest point of the
 * next day if the target is up. */
void astro_riset_arc(const target *t, const observer *o, double jd, riset *r);

/* Next rise after jd and the set following it (rising), or next set and the rise
 * following it (!rising); the peak is that of the arc the pair bounds. */
void astro_riset_next(const target *t, const observer *o, double jd, int rising, riset *r);

/* First time within a day after jd the Sun's centre crosses alt degrees upward
 * (rising) or downward. Returns 0 when it doesn't. */
int astro_sun_crossing(const observer *o, double jd, double alt, int rising, double *out);

typedef struct {
    double fraction;          /* illuminated fraction 0..1 */
    int waxing;               /* elongation 0..180 degrees */
    double next_new, next_full; /* Julian days */
    const char *name;
} lunar_phase;
void astro_lunar_phase(double jd, lunar_phase *p);

/* Sun-altitude spans between jd0 and jd1 in seconds from jd0, with SunTime status
 * codes; returns the number written to out (at most max), or -1 out of memory. */
typedef struct {
    double start, end;
    int status;
} sun_span;
int astro_sun_times(const observer *o, double jd0, double jd1, sun_span *out, int max);

/* Satellites (satellite.c). */
typedef struct {
    event rise, set, peak, vis_rise, vis_set;
} sat_pass;
/* Look angles; returns 0, or an SGP4 error code. */
int sat_position(sgp4_sat *s, const observer *o, double jd, horizontal *h);
/* Sub-satellite point: geodetic degrees and height above the ellipsoid in km. */
int sat_subpoint(sgp4_sat *s, double jd, double *lat, double *lon, double *height_km);
/* The pass in progress at jd, else the next within a week. Returns 0 if none. */
int sat_next_pass(sgp4_sat *s, const observer *o, double jd, sat_pass *p);

#endif
