/*
 * Positions from libnova made apparent and topocentric, and event searches over
 * time. libnova returns J2000 equatorial coordinates, so they are precessed and
 * nutated to the date here, and the parallax is applied (it matters for the Moon).
 */
#include "astro.h"

#include <libnova/libnova.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define DEG (M_PI / 180.0)
#define AU_KM 149597870.7
/* TT - UT. libnova's table extrapolates to about 134 s today; the measured value
 * is near 69 s and drifts slowly, which is far below what the app can show. */
#define DELTA_T (69.2 / 86400.0)
#define SECOND (1.0 / 86400.0)
#define MINUTE (1.0 / 1440.0)
#define SEARCH_SPAN 1.5              /* days searched for one rise or set */
#define REFRACTION (34.0 / 60.0)     /* horizon refraction, degrees */
#define SUN_HORIZON (-0.8333)        /* upper limb on the refracted horizon */
#define MOON_RADIUS_KM 1737.4

static double norm360(double a)
{
    a = fmod(a, 360.0);
    return a < 0.0 ? a + 360.0 : a;
}

static double norm180(double a)
{
    a = norm360(a);
    return a > 180.0 ? a - 360.0 : a;
}

double astro_jd_from_ms(double ms) { return ms / 86400000.0 + 2440587.5; }
double astro_ms_from_jd(double jd) { return (jd - 2440587.5) * 86400000.0; }

const char *astro_body_name(int body)
{
    static const char *names[BODY_COUNT] = {"Mercury", "Venus", "Mars", "Jupiter", "Saturn",
                                            "Uranus", "Neptune", "Pluto", "Sun", "Moon"};
    return body >= 0 && body < BODY_COUNT ? names[body] : "";
}

double astro_lst(double jd, double lon)
{
    double h = fmod(ln_get_apparent_sidereal_time(jd) + lon / 15.0, 24.0);
    return h < 0.0 ? h + 24.0 : h;
}

/* Geocentric J2000 position of a solar-system body and its distance in AU. */
static void body_j2000(int body, double jde, struct ln_equ_posn *p, double *au)
{
    switch (body) {
    case 0: ln_get_mercury_equ_coords(jde, p); *au = ln_get_mercury_earth_dist(jde); break;
    case 1: ln_get_venus_equ_coords(jde, p); *au = ln_get_venus_earth_dist(jde); break;
    case 2: ln_get_mars_equ_coords(jde, p); *au = ln_get_mars_earth_dist(jde); break;
    case 3: ln_get_jupiter_equ_coords(jde, p); *au = ln_get_jupiter_earth_dist(jde); break;
    case 4: ln_get_saturn_equ_coords(jde, p); *au = ln_get_saturn_earth_dist(jde); break;
    case 5: ln_get_uranus_equ_coords(jde, p); *au = ln_get_uranus_earth_dist(jde); break;
    case 6: ln_get_neptune_equ_coords(jde, p); *au = ln_get_neptune_earth_dist(jde); break;
    case 7: ln_get_pluto_equ_coords(jde, p); *au = ln_get_pluto_earth_dist(jde); break;
    case BODY_SUN: ln_get_solar_equ_coords(jde, p); *au = ln_get_earth_solar_dist(jde); break;
    default:
        /* the full ELP series costs ~30x more for 0.001 degree */
        ln_get_lunar_equ_coords_prec(jde, p, 1e-5);
        *au = ln_get_lunar_earth_dist(jde) / AU_KM;
        break;
    }
}

/* Searches evaluate positions hundreds of times over a day or two, and a planet
 * costs up to 0.5 ms in libnova. They interpolate instead (quadratically, in
 * geocentric J2000 vectors) between nodes on a fixed grid, half a day apart (two
 * hours for the Moon); that is far below an arcsecond off. Nodes are cached; the
 * cache is guarded by the callers' lock like libnova's own. */
typedef struct {
    int used, body;
    long k;
    double v[3];
} grid_node;

static const double *node_vector(int body, long k, double step)
{
    static grid_node cache[64];
    static int next;
    for (int i = 0; i < 64; i++)
        if (cache[i].used && cache[i].body == body && cache[i].k == k)
            return cache[i].v;
    grid_node *n = &cache[next++ % 64];
    struct ln_equ_posn p;
    double au;
    body_j2000(body, k * step, &p, &au);
    n->used = 1;
    n->body = body;
    n->k = k;
    n->v[0] = au * cos(p.dec * DEG) * cos(p.ra * DEG);
    n->v[1] = au * cos(p.dec * DEG) * sin(p.ra * DEG);
    n->v[2] = au * sin(p.dec * DEG);
    return n->v;
}

static void body_j2000_fast(int body, double jde, struct ln_equ_posn *p, double *au)
{
    double step = body == BODY_MOON ? 1.0 / 12.0 : 0.5, x = jde / step, v[3];
    long k = lround(x);
    double u = x - k;
    const double *a = node_vector(body, k - 1, step), *b = node_vector(body, k, step),
                 *c = node_vector(body, k + 1, step);
    for (int i = 0; i < 3; i++)
        v[i] = b[i] + 0.5 * u * (c[i] - a[i]) + 0.5 * u * u * (c[i] - 2.0 * b[i] + a[i]);
    *au = sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    p->ra = norm360(atan2(v[1], v[0]) / DEG);
    p->dec = asin(v[2] / *au) / DEG;
}

/* J2000 to the true equator and equinox of the date: precession, then nutation
 * (Meeus 23.1). */
static void j2000_to_date(struct ln_equ_posn *p, double jde)
{
    struct ln_equ_posn m;
    struct ln_nutation n;
    ln_get_equ_prec(p, jde, &m);
    ln_get_nutation(jde, &n);
    double eps = (n.ecliptic + n.obliquity) * DEG, a = m.ra * DEG, td = tan(m.dec * DEG);
    p->ra = norm360(m.ra + (cos(eps) + sin(eps) * sin(a) * td) * n.longitude
                    - cos(a) * td * n.obliquity);
    p->dec = m.dec + sin(eps) * cos(a) * n.longitude + sin(a) * n.obliquity;
}

void astro_sun_vector(double jd, double v[3])
{
    struct ln_equ_posn p;
    double au;
    body_j2000(BODY_SUN, jd + DELTA_T, &p, &au);
    j2000_to_date(&p, jd + DELTA_T);
    double r = au * AU_KM;
    v[0] = r * cos(p.dec * DEG) * cos(p.ra * DEG);
    v[1] = r * cos(p.dec * DEG) * sin(p.ra * DEG);
    v[2] = r * sin(p.dec * DEG);
}

static void equ_to_hrz(double ra, double dec, const observer *o, double jd, horizontal *h)
{
    double ha = (astro_lst(jd, o->lon) * 15.0 - ra) * DEG, d = dec * DEG, f = o->lat * DEG;
    double s = sin(f) * sin(d) + cos(f) * cos(d) * cos(ha);
    h->alt = asin(s > 1.0 ? 1.0 : s < -1.0 ? -1.0 : s) / DEG;
    h->az = norm360(atan2(-cos(d) * sin(ha), sin(d) * cos(f) - cos(d) * sin(f) * cos(ha)) / DEG);
}

/* Topocentric apparent position, plus the altitude the target's centre has when
 * it rises or sets; fast interpolates the body's orbit. */
static void locate(const target *t, const observer *o, double jd, int fast, horizontal *h,
                   double *h0)
{
    double jde = jd + DELTA_T;
    struct ln_equ_posn p;
    if (t->body == BODY_STAR) {
        double years = (jde - 2451545.0) / 365.25, cd = cos(t->dec * DEG);
        p.ra = t->ra + (cd > 1e-9 ? t->pm_ra / cd : 0.0) * years / 3.6e6;
        p.dec = t->dec + t->pm_dec * years / 3.6e6;
        j2000_to_date(&p, jde);
        struct ln_equ_posn ab;
        ln_get_equ_aber(&p, jde, &ab);
        p = ab;
        *h0 = -REFRACTION;
    } else {
        double au;
        struct ln_equ_posn par;
        struct ln_lnlat_posn geo = {o->lon, o->lat};
        if (fast)
            body_j2000_fast(t->body, jde, &p, &au);
        else
            body_j2000(t->body, jde, &p, &au);
        j2000_to_date(&p, jde);
        ln_get_parallax(&p, au, &geo, o->height, jd, &par);
        p.ra += par.ra;
        p.dec += par.dec;
        if (t->body == BODY_SUN)
            *h0 = SUN_HORIZON;
        else if (t->body == BODY_MOON)
            *h0 = -REFRACTION - asin(MOON_RADIUS_KM / (au * AU_KM)) / DEG;
        else
            *h0 = -REFRACTION;
    }
    equ_to_hrz(p.ra, p.dec, o, jd, h);
}

void astro_position(const target *t, const observer *o, double jd, horizontal *h)
{
    double h0;
    locate(t, o, jd, 0, h, &h0);
}

/* Altitude above the event's threshold: the target's own horizon when level is NAN. */
static double above(const target *t, const observer *o, double jd, double level)
{
    horizontal h;
    double h0;
    locate(t, o, jd, 1, &h, &h0);
    return h.alt - (isnan(level) ? h0 : level);
}

/* Altitude changes at most by the Earth's turn times cos(latitude) plus the
 * target's own motion (the Moon's, with parallax, below 1 degree an hour).
 * Stepping by distance / rate therefore cannot jump over a crossing. */
static double max_rate(const observer *o) { return (15.05 * cos(o->lat * DEG) + 1.0) * 24.0; }

/* Crossing of level nearest to `from` between from and to (to < from searches
 * back in time), upward in time if dir > 0, else downward. */
static int find_crossing(const target *t, const observer *o, double level, double from,
                         double to, int dir, double *out)
{
    double sgn = to >= from ? 1.0 : -1.0, rate = max_rate(o);
    double x0 = from, f0 = above(t, o, x0, level);
    while (sgn * (to - x0) > 0.0) {
        double step = fabs(f0) / rate;
        step = step < 3.0 * MINUTE ? 3.0 * MINUTE : step > 0.125 ? 0.125 : step;
        double x1 = x0 + sgn * step;
        if (sgn * (x1 - to) > 0.0)
            x1 = to;
        double f1 = above(t, o, x1, level);
        double a = sgn > 0 ? x0 : x1, fa = sgn > 0 ? f0 : f1;
        double b = sgn > 0 ? x1 : x0, fb = sgn > 0 ? f1 : f0;
        if ((dir > 0 && fa < 0.0 && fb >= 0.0) || (dir < 0 && fa >= 0.0 && fb < 0.0)) {
            while (b - a > 0.5 * SECOND) {
                double m = 0.5 * (a + b), fm = above(t, o, m, level);
                if ((fm < 0.0) == (fa < 0.0))
                    a = m, fa = fm;
                else
                    b = m;
            }
            *out = 0.5 * (a + b);
            return 1;
        }
        x0 = x1;
        f0 = f1;
    }
    return 0;
}

static void set_event(event *e, const target *t, const observer *o, double jd)
{
    e->ok = 1;
    e->jd = jd;
    astro_position(t, o, jd, &e->pos);
}

/* Highest point between a and b: coarse samples, then a golden-section search
 * around the best one. */
static void find_peak(const target *t, const observer *o, double a, double b, event *e)
{
    const int n = 24;
    const double g = 0.5 * (sqrt(5.0) - 1.0);
    double h = (b - a) / n, best = a, best_alt = -1e9;
    for (int i = 0; i <= n; i++) {
        double alt = above(t, o, a + i * h, 0.0);
        if (alt > best_alt)
            best_alt = alt, best = a + i * h;
    }
    double lo = best - h < a ? a : best - h, hi = best + h > b ? b : best + h;
    double x1 = hi - g * (hi - lo), x2 = lo + g * (hi - lo);
    double f1 = above(t, o, x1, 0.0), f2 = above(t, o, x2, 0.0);
    while (hi - lo > SECOND) {
        if (f1 > f2) {
            hi = x2, x2 = x1, f2 = f1, x1 = hi - g * (hi - lo);
            f1 = above(t, o, x1, 0.0);
        } else {
            lo = x1, x1 = x2, f1 = f2, x2 = lo + g * (hi - lo);
            f2 = above(t, o, x2, 0.0);
        }
    }
    set_event(e, t, o, 0.5 * (lo + hi));
}

void astro_riset_arc(const target *t, const observer *o, double jd, riset *r)
{
    double x;
    memset(r, 0, sizeof *r);
    set_event(&r->now, t, o, jd);
    int up = above(t, o, jd, NAN) >= 0.0;
    if (up) {
        if (find_crossing(t, o, NAN, jd, jd - SEARCH_SPAN, 1, &x))
            set_event(&r->rise, t, o, x);
        if (find_crossing(t, o, NAN, jd, jd + SEARCH_SPAN, -1, &x))
            set_event(&r->set, t, o, x);
    } else if (find_crossing(t, o, NAN, jd, jd + SEARCH_SPAN, 1, &x)) {
        set_event(&r->rise, t, o, x);
        if (find_crossing(t, o, NAN, x, x + SEARCH_SPAN, -1, &x))
            set_event(&r->set, t, o, x);
    }
    if (up || r->rise.ok) {
        double a = r->rise.ok ? r->rise.jd : jd;
        find_peak(t, o, a, r->set.ok ? r->set.jd : a + 1.0, &r->peak);
    }
}

void astro_riset_next(const target *t, const observer *o, double jd, int rising, riset *r)
{
    double x, a;
    event *first = rising ? &r->rise : &r->set, *second = rising ? &r->set : &r->rise;
    memset(r, 0, sizeof *r);
    set_event(&r->now, t, o, jd);
    if (find_crossing(t, o, NAN, jd, jd + SEARCH_SPAN, rising ? 1 : -1, &x)) {
        set_event(first, t, o, x);
        if (find_crossing(t, o, NAN, x, x + SEARCH_SPAN, rising ? -1 : 1, &x))
            set_event(second, t, o, x);
    } else if (find_crossing(t, o, NAN, jd, jd + SEARCH_SPAN, rising ? -1 : 1, &x)) {
        /* the first event never comes (circumpolar stretch): report the other */
        set_event(second, t, o, x);
    }
    if (r->rise.ok && r->set.ok && r->rise.jd < r->set.jd) {
        find_peak(t, o, r->rise.jd, r->set.jd, &r->peak);
    } else if (r->set.ok) {
        /* the arc ending at the set began at the rise before it */
        if (!find_crossing(t, o, NAN, r->set.jd, r->set.jd - SEARCH_SPAN, 1, &a))
            a = r->set.jd - 1.0;
        find_peak(t, o, a, r->set.jd, &r->peak);
    } else if (r->rise.ok) {
        find_peak(t, o, r->rise.jd, r->rise.jd + 1.0, &r->peak);
    }
}

int astro_sun_crossing(const observer *o, double jd, double alt, int rising, double *out)
{
    target sun = {BODY_SUN, 0, 0, 0, 0};
    return find_crossing(&sun, o, alt, jd, jd + 1.0, rising ? 1 : -1, out);
}

/* ---------------------------------------------------------------- the Moon */

/* Moon's ecliptic longitude minus the Sun's, degrees 0..360. */
static double elongation(double jd)
{
    const double eps = 23.4392911 * DEG; /* J2000 obliquity: both are J2000 positions */
    struct ln_equ_posn p;
    double au, lon[2];
    for (int i = 0; i < 2; i++) {
        body_j2000(i ? BODY_MOON : BODY_SUN, jd + DELTA_T, &p, &au);
        lon[i] = atan2(sin(p.ra * DEG) * cos(eps) + tan(p.dec * DEG) * sin(eps), cos(p.ra * DEG));
    }
    return norm360((lon[1] - lon[0]) / DEG);
}

/* First time after jd the elongation reaches `goal` degrees. */
static double next_elongation(double jd, double goal)
{
    const double rate = 360.0 / 29.530589; /* mean synodic motion, degrees a day */
    double t = jd + norm360(goal - elongation(jd)) / rate;
    for (int i = 0; i < 30; i++) {
        double d = norm180(goal - elongation(t));
        t += d / rate;
        if (fabs(d) < 1e-5)
            break;
    }
    return t < jd ? next_elongation(jd + 1.0, goal) : t;
}

void astro_lunar_phase(double jd, lunar_phase *p)
{
    /* principal phases are named within half a day (6 degrees) of the exact moment */
    static const char *names[8] = {"New Moon", "Waxing Crescent", "First Quarter",
                                   "Waxing Gibbous", "Full Moon", "Waning Gibbous",
                                   "Last Quarter", "Waning Crescent"};
    double e = elongation(jd), q = fmod(e, 90.0);
    int k = (int)(e / 90.0) % 4;
    p->fraction = ln_get_lunar_disk(jd + DELTA_T);
    p->waxing = e < 180.0;
    if (q < 6.1)
        p->name = names[2 * k];
    else if (q > 90.0 - 6.1)
        p->name = names[(2 * k + 2) % 8];
    else
        p->name = names[2 * k + 1];
    p->next_new = next_elongation(jd, 0.0);
    p->next_full = next_elongation(jd, 180.0);
}

/* --------------------------------------------------------------- twilight */

/* Band edges, degrees: night | astronomical | nautical | blue hour | civil |
 * golden hour (from sunrise/sunset to 6 degrees) | day. */
static const double edges[6] = {-18.0, -12.0, -6.0, -4.0, SUN_HORIZON, 6.0};

static int band_of(double alt)
{
    int b = 0;
    while (b < 6 && alt >= edges[b])
        b++;
    return b;
}

/* SunTime codes: bands 1..5 are 2..6 while the Sun climbs, 12..8 while it sinks,
 * 17..13 when it turns within the band; night is 1 and day 7. */
static int status_of(int band, int prev, int next)
{
    if (band == 0)
        return 1;
    if (band == 6)
        return 7;
    int climbs = (prev >= 0 ? prev < band : 1) && (next >= 0 ? next > band : 1);
    int sinks = (prev >= 0 ? prev > band : 1) && (next >= 0 ? next < band : 1);
    if (prev < 0 && next < 0)
        climbs = sinks = 0;
    return climbs ? band + 1 : sinks ? 13 - band : 18 - band;
}

int astro_sun_times(const observer *o, double jd0, double jd1, sun_span *out, int max)
{
    target sun = {BODY_SUN, 0, 0, 0, 0};
    double rate = max_rate(o);

    /* crossings over a window a day wider each side, so end spans get a direction;
     * the Sun crosses at most 12 band edges a day */
    double x0 = jd0 - 1.0, end = jd1 + 1.0;
    int cap = 16 * (int)(end - x0 + 1.0), n = 0;
    double *cross = malloc((cap + 2) * sizeof *cross);
    int *bands = malloc((cap + 1) * sizeof *bands);
    if (!cross || !bands) {
        free(cross);
        free(bands);
        return -1;
    }
    double alt0 = above(&sun, o, x0, 0.0);
    bands[0] = band_of(alt0);
    cross[0] = x0;
    while (x0 < end && n < cap) {
        double dist = 90.0;
        for (int i = 0; i < 6; i++)
            dist = fmin(dist, fabs(alt0 - edges[i]));
        double step = fmin(fmax(dist / rate, MINUTE), 0.08);
        double x1 = fmin(x0 + step, end);
        double alt1 = above(&sun, o, x1, 0.0);
        int b0 = band_of(alt0), b1 = band_of(alt1);
        /* one crossing per edge passed, normally one */
        for (int b = b0; b != b1 && n < cap; b += b1 > b0 ? 1 : -1) {
            double level = edges[b1 > b0 ? b : b - 1], t;
            if (!find_crossing(&sun, o, level, x0, x1, b1 > b0 ? 1 : -1, &t))
                t = 0.5 * (x0 + x1);
            cross[++n] = t;
            bands[n] = b1 > b0 ? b + 1 : b - 1;
        }
        x0 = x1;
        alt0 = alt1;
    }
    cross[n + 1] = end;

    int count = 0;
    for (int i = 0; i <= n && count < max; i++) {
        double s = fmax(cross[i], jd0), e = fmin(cross[i + 1], jd1);
        if (e <= s)
            continue;
        out[count].start = (s - jd0) * 86400.0;
        out[count].end = (e - jd0) * 86400.0;
        out[count].status = status_of(bands[i], i > 0 ? bands[i - 1] : -1, i < n ? bands[i + 1] : -1);
        count++;
    }
    free(cross);
    free(bands);
    return count;
}
