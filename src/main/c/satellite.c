/*
 * Satellites seen from the ground: SGP4 positions turned into look angles,
 * sub-satellite points, and passes with the part of them that can be seen.
 */
#include "astro.h"

#include <math.h>
#include <string.h>

#define DEG (M_PI / 180.0)
#define SECOND (1.0 / 86400.0)
#define WGS84_A 6378.137
#define WGS84_F (1.0 / 298.257223563)
#define SUN_RADIUS_KM 696000.0
#define DARK_SKY (-6.0) /* Sun's altitude below which a lit satellite stands out */

static double dot(const double a[3], const double b[3]) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }

/* TEME position at jd; ECEF too when ecef is given (rotation by GMST, polar
 * motion ignored). */
static int locate(sgp4_sat *s, double jd, double teme[3], double ecef[3])
{
    double v[3];
    int rc = sgp4_propagate(s, (jd - s->jd_epoch) * 1440.0, teme, v);
    if (rc)
        return rc;
    if (ecef) {
        double g = sgp4_gmst(jd), c = cos(g), sn = sin(g);
        ecef[0] = c * teme[0] + sn * teme[1];
        ecef[1] = -sn * teme[0] + c * teme[1];
        ecef[2] = teme[2];
    }
    return 0;
}

static void observer_ecef(const observer *o, double p[3])
{
    double e2 = WGS84_F * (2.0 - WGS84_F), sl = sin(o->lat * DEG), cl = cos(o->lat * DEG);
    double n = WGS84_A / sqrt(1.0 - e2 * sl * sl), h = o->height / 1000.0;
    p[0] = (n + h) * cl * cos(o->lon * DEG);
    p[1] = (n + h) * cl * sin(o->lon * DEG);
    p[2] = (n * (1.0 - e2) + h) * sl;
}

/* Topocentric look angles from an ECEF position. */
static void look(const double sat[3], const observer *o, horizontal *h)
{
    double p[3], d[3];
    observer_ecef(o, p);
    for (int i = 0; i < 3; i++)
        d[i] = sat[i] - p[i];
    double sf = sin(o->lat * DEG), cf = cos(o->lat * DEG);
    double sl = sin(o->lon * DEG), cl = cos(o->lon * DEG);
    double south = sf * cl * d[0] + sf * sl * d[1] - cf * d[2];
    double east = -sl * d[0] + cl * d[1];
    double up = cf * cl * d[0] + cf * sl * d[1] + sf * d[2];
    h->alt = atan2(up, sqrt(south * south + east * east)) / DEG;
    h->az = atan2(east, -south) / DEG;
    if (h->az < 0.0)
        h->az += 360.0;
}

int sat_position(sgp4_sat *s, const observer *o, double jd, horizontal *h)
{
    double r[3], e[3];
    int rc = locate(s, jd, r, e);
    if (!rc)
        look(e, o, h);
    return rc;
}

int sat_subpoint(sgp4_sat *s, double jd, double *lat, double *lon, double *height_km)
{
    double r[3], e[3];
    int rc = locate(s, jd, r, e);
    if (rc)
        return rc;
    double e2 = WGS84_F * (2.0 - WGS84_F), p = hypot(e[0], e[1]);
    double phi = atan2(e[2], p * (1.0 - e2));
    for (int i = 0; i < 6; i++) { /* Bowring-style fixed point, converges in a few steps */
        double sp = sin(phi), n = WGS84_A / sqrt(1.0 - e2 * sp * sp);
        phi = atan2(e[2] + n * e2 * sp, p);
    }
    double sp = sin(phi);
    *lat = phi / DEG;
    *lon = atan2(e[1], e[0]) / DEG;
    *height_km = p * cos(phi) + e[2] * sp - WGS84_A * sqrt(1.0 - e2 * sp * sp);
    return 0;
}

/* In sunlight unless the Earth hides the Sun's centre (half-way through the
 * penumbra, which LEO satellites cross in a few seconds). */
static int sunlit(const double teme[3], double jd)
{
    double sun[3], d[3], m[3];
    astro_sun_vector(jd, sun);
    for (int i = 0; i < 3; i++)
        d[i] = sun[i] - teme[i], m[i] = -teme[i];
    double rs = sqrt(dot(teme, teme)), ds = sqrt(dot(d, d));
    double c = dot(m, d) / (rs * ds);
    double sep = acos(c > 1.0 ? 1.0 : c < -1.0 ? -1.0 : c);
    return sep >= asin(SGP4_RE_KM / rs);
}

typedef struct {
    sgp4_sat *s;
    const observer *o;
    int err;
} pass_ctx;

static double alt_at(pass_ctx *c, double jd)
{
    horizontal h;
    if (sat_position(c->s, c->o, jd, &h)) {
        c->err = 1;
        return -90.0;
    }
    return h.alt;
}

static int visible_at(pass_ctx *c, double jd)
{
    double r[3], e[3];
    horizontal h, sun_h;
    target sun = {BODY_SUN, 0, 0, 0, 0};
    if (locate(c->s, jd, r, e))
        return 0;
    look(e, c->o, &h);
    if (h.alt < 0.0 || !sunlit(r, jd))
        return 0;
    astro_position(&sun, c->o, jd, &sun_h);
    return sun_h.alt < DARK_SKY;
}

/* Horizon crossing between a (side `below` is below the horizon) and b. */
static double bisect_alt(pass_ctx *c, double a, double b)
{
    int a_below = alt_at(c, a) < 0.0;
    while (fabs(b - a) > 0.2 * SECOND) {
        double m = 0.5 * (a + b);
        if ((alt_at(c, m) < 0.0) == a_below)
            a = m;
        else
            b = m;
    }
    return 0.5 * (a + b);
}

static double bisect_visible(pass_ctx *c, double a, double b)
{
    int va = visible_at(c, a);
    while (fabs(b - a) > 0.2 * SECOND) {
        double m = 0.5 * (a + b);
        if (visible_at(c, m) == va)
            a = m;
        else
            b = m;
    }
    return 0.5 * (a + b);
}

static void sat_event(pass_ctx *c, double jd, event *e)
{
    e->ok = !sat_position(c->s, c->o, jd, &e->pos);
    e->jd = jd;
}

/* Shortest time (days) before a satellite now `from_above` degrees of arc beyond
 * the observer's horizon circle can rise: arc over the fastest angular speed. */
static double time_to_rise(pass_ctx *c, double jd)
{
    sgp4_sat *s = c->s;
    double r[3], e[3], p[3];
    if (locate(s, jd, r, e))
        return 0.0;
    observer_ecef(c->o, p);
    double cpsi = dot(e, p) / sqrt(dot(e, e) * dot(p, p));
    double psi = acos(cpsi > 1.0 ? 1.0 : cpsi < -1.0 ? -1.0 : cpsi);
    double a = pow(60.0 / sqrt(pow(SGP4_RE_KM, 3) / SGP4_MU) / s->no, 2.0 / 3.0) * SGP4_RE_KM;
    double apogee = a * (1.0 + s->ecco), ecc = s->ecco;
    double reach = acos(SGP4_RE_KM / apogee) + 3.0 * DEG; /* margin: ellipsoid, height, drag */
    /* fastest apparent motion: at perigee, plus the Earth turning beneath (rad/min) */
    double w = s->no * (1.0 + ecc) * (1.0 + ecc) / pow(1.0 - ecc * ecc, 1.5) + 0.0044;
    return psi > reach ? (psi - reach) / w / 1440.0 : 0.0;
}

int sat_next_pass(sgp4_sat *s, const observer *o, double jd, sat_pass *p)
{
    pass_ctx c = {s, o, 0};
    double period = 2.0 * M_PI / s->no / 1440.0; /* days */
    double step = fmax(10.0 * SECOND, period / 600.0);
    double x, rise, set;

    memset(p, 0, sizeof *p);
    if (alt_at(&c, jd) >= 0.0) {
        /* a pass in progress: walk back to its rise */
        for (x = jd; x > jd - 1.0 && !c.err && alt_at(&c, x - step) >= 0.0; x -= step)
            ;
        if (c.err || x <= jd - 1.0)
            return 0; /* always up (or failing): no pass to report */
        rise = bisect_alt(&c, x - step, x);
    } else {
        /* skip ahead as far as the orbit allows, then in small steps near the horizon */
        double prev = jd;
        for (x = jd; x < jd + 7.0 && !c.err; prev = x, x += fmax(step, time_to_rise(&c, x))) {
            if (alt_at(&c, x) >= 0.0)
                break;
        }
        if (c.err || x >= jd + 7.0)
            return 0;
        rise = bisect_alt(&c, fmax(prev, x - step), x);
    }

    /* follow the pass to its set, remembering the highest sample */
    double best = rise, best_alt = -90.0;
    for (x = rise + step; x < rise + 1.0 && !c.err; x += step) {
        double a = alt_at(&c, x);
        if (a < 0.0)
            break;
        if (a > best_alt)
            best_alt = a, best = x;
    }
    if (c.err || x >= rise + 1.0)
        return 0;
    set = bisect_alt(&c, x, x - step);

    /* peak: golden-section search around the best sample */
    const double g = 0.5 * (sqrt(5.0) - 1.0);
    double lo = fmax(rise, best - step), hi = fmin(set, best + step);
    while (hi - lo > 0.2 * SECOND) {
        double x1 = hi - g * (hi - lo), x2 = lo + g * (hi - lo);
        if (alt_at(&c, x1) > alt_at(&c, x2))
            hi = x2;
        else
            lo = x1;
    }
    sat_event(&c, rise, &p->rise);
    sat_event(&c, set, &p->set);
    sat_event(&c, 0.5 * (lo + hi), &p->peak);

    /* visible stretch: the first one within the pass */
    double vstep = step, prev = rise; /* 10 s for low orbits, longer for slow high ones */
    for (x = rise; x <= set; prev = x, x = fmin(x + vstep, set)) {
        int now = visible_at(&c, x);
        if (now && !p->vis_rise.ok)
            sat_event(&c, x == rise ? rise : bisect_visible(&c, prev, x), &p->vis_rise);
        if (!now && p->vis_rise.ok) {
            sat_event(&c, bisect_visible(&c, prev, x), &p->vis_set);
            break;
        }
        if (x == set) {
            if (p->vis_rise.ok)
                sat_event(&c, set, &p->vis_set);
            break;
        }
    }
    return p->rise.ok && p->set.ok && p->peak.ok;
}
