/*
 * SGP4/SDP4 after Spacetrack Report #3 (Hoots and Roehrich 1980) as revised by
 * Vallado et al. 2006 ("Revisiting Spacetrack Report #3"), improved mode, WGS-72.
 * Variable names follow the report's notation so the formulas can be checked
 * against it.
 */
#include "sgp4.h"

#include <math.h>
#include <stdlib.h>
#include <string.h>

#define TWOPI (2.0 * M_PI)
#define X2O3 (2.0 / 3.0)

/* WGS-72, the constants the element sets are fitted with */
#define J2 0.001082616
#define J3 -0.00000253881
#define J4 -0.00000165597
#define J3OJ2 (J3 / J2)
static double xke(void) { return 60.0 / sqrt(SGP4_RE_KM * SGP4_RE_KM * SGP4_RE_KM / SGP4_MU); }

/* lunar and solar perturbation constants of the deep-space theory */
#define ZNS 1.19459e-5
#define ZES 0.01675
#define ZNL 1.5835218e-4
#define ZEL 0.05490
#define RPTIM 4.37526908801129966e-3 /* earth rotation, rad/min */

double sgp4_gmst(double jd_ut1)
{
    double t = (jd_ut1 - 2451545.0) / 36525.0;
    double sec = -6.2e-6 * t * t * t + 0.093104 * t * t
                 + (876600.0 * 3600.0 + 8640184.812866) * t + 67310.54841;
    double g = fmod(sec * (M_PI / 180.0) / 240.0, TWOPI);
    return g < 0.0 ? g + TWOPI : g;
}

/* ---------------------------------------------------------------- deep space */

/* Terms one perturbing body (Sun or Moon) contributes, for the orbit's geometry. */
typedef struct {
    double s1, s2, s3, s4, s5, s6, s7;
    double z1, z2, z3, z11, z12, z13, z21, z22, z23, z31, z32, z33;
} third_body;

/* Orbit angles shared by the Sun and Moon terms. */
typedef struct {
    double sinim, cosim, sinomm, cosomm, snodm, cnodm, emsq, betasq, rtemsq, em, nm;
} orbit_geom;

static void body_terms(const orbit_geom *g, double zcosg, double zsing, double zcosi,
                       double zsini, double zcosh, double zsinh, double cc, third_body *b)
{
    double a1 = zcosg * zcosh + zsing * zcosi * zsinh;
    double a3 = -zsing * zcosh + zcosg * zcosi * zsinh;
    double a7 = -zcosg * zsinh + zsing * zcosi * zcosh;
    double a8 = zsing * zsini;
    double a9 = zsing * zsinh + zcosg * zcosi * zcosh;
    double a10 = zcosg * zsini;
    double a2 = g->cosim * a7 + g->sinim * a8;
    double a4 = g->cosim * a9 + g->sinim * a10;
    double a5 = -g->sinim * a7 + g->cosim * a8;
    double a6 = -g->sinim * a9 + g->cosim * a10;
    double x1 = a1 * g->cosomm + a2 * g->sinomm;
    double x2 = a3 * g->cosomm + a4 * g->sinomm;
    double x3 = -a1 * g->sinomm + a2 * g->cosomm;
    double x4 = -a3 * g->sinomm + a4 * g->cosomm;
    double x5 = a5 * g->sinomm, x6 = a6 * g->sinomm;
    double x7 = a5 * g->cosomm, x8 = a6 * g->cosomm;
    double e2 = g->emsq;

    b->z31 = 12.0 * x1 * x1 - 3.0 * x3 * x3;
    b->z32 = 24.0 * x1 * x2 - 6.0 * x3 * x4;
    b->z33 = 12.0 * x2 * x2 - 3.0 * x4 * x4;
    b->z1 = 3.0 * (a1 * a1 + a2 * a2) + b->z31 * e2;
    b->z2 = 6.0 * (a1 * a3 + a2 * a4) + b->z32 * e2;
    b->z3 = 3.0 * (a3 * a3 + a4 * a4) + b->z33 * e2;
    b->z11 = -6.0 * a1 * a5 + e2 * (-24.0 * x1 * x7 - 6.0 * x3 * x5);
    b->z12 = -6.0 * (a1 * a6 + a3 * a5)
             + e2 * (-24.0 * (x2 * x7 + x1 * x8) - 6.0 * (x3 * x6 + x4 * x5));
    b->z13 = -6.0 * a3 * a6 + e2 * (-24.0 * x2 * x8 - 6.0 * x4 * x6);
    b->z21 = 6.0 * a2 * a5 + e2 * (24.0 * x1 * x5 - 6.0 * x3 * x7);
    b->z22 = 6.0 * (a4 * a5 + a2 * a6)
             + e2 * (24.0 * (x2 * x5 + x1 * x6) - 6.0 * (x4 * x7 + x3 * x8));
    b->z23 = 6.0 * a4 * a6 + e2 * (24.0 * x2 * x6 - 6.0 * x4 * x8);
    b->z1 = b->z1 + b->z1 + g->betasq * b->z31;
    b->z2 = b->z2 + b->z2 + g->betasq * b->z32;
    b->z3 = b->z3 + b->z3 + g->betasq * b->z33;
    b->s3 = cc / g->nm;
    b->s2 = -0.5 * b->s3 / g->rtemsq;
    b->s4 = b->s3 * g->rtemsq;
    b->s1 = -15.0 * g->em * b->s4;
    b->s5 = x1 * x3 + x2 * x4;
    b->s6 = x2 * x3 + x1 * x4;
    b->s7 = x2 * x4 - x1 * x3;
}

/* Solar (ss) and lunar (sl) terms at the epoch, plus the periodic coefficients. */
static void deep_common(sgp4_sat *s, double epoch, orbit_geom *g, third_body *ss, third_body *sl)
{
    g->nm = s->no;
    g->em = s->ecco;
    g->snodm = sin(s->nodeo);
    g->cnodm = cos(s->nodeo);
    g->sinomm = sin(s->argpo);
    g->cosomm = cos(s->argpo);
    g->sinim = sin(s->inclo);
    g->cosim = cos(s->inclo);
    g->emsq = g->em * g->em;
    g->betasq = 1.0 - g->emsq;
    g->rtemsq = sqrt(g->betasq);

    /* the Moon's orbit at the epoch, from its node's regression */
    double day = epoch + 18261.5;
    double xnodce = fmod(4.5236020 - 9.2422029e-4 * day, TWOPI);
    double stem = sin(xnodce), ctem = cos(xnodce);
    double zcosil = 0.91375164 - 0.03568096 * ctem;
    double zsinil = sqrt(1.0 - zcosil * zcosil);
    double zsinhl = 0.089683511 * stem / zsinil;
    double zcoshl = sqrt(1.0 - zsinhl * zsinhl);
    double gam = 5.8351514 + 0.0019443680 * day;
    double zx = atan2(0.39785416 * stem / zsinil, zcoshl * ctem + 0.91744867 * zsinhl * stem);
    zx = gam + zx - xnodce;

    body_terms(g, 0.1945905, -0.98088458, 0.91744867, 0.39785416, g->cnodm, g->snodm,
               2.9864797e-6, ss);
    body_terms(g, cos(zx), sin(zx), zcosil, zsinil, zcoshl * g->cnodm + zsinhl * g->snodm,
               g->snodm * zcoshl - g->cnodm * zsinhl, 4.7968065e-7, sl);

    s->zmol = fmod(4.7199672 + 0.22997150 * day - gam, TWOPI);
    s->zmos = fmod(6.2565837 + 0.017201977 * day, TWOPI);

    s->se2 = 2.0 * ss->s1 * ss->s6;
    s->se3 = 2.0 * ss->s1 * ss->s7;
    s->si2 = 2.0 * ss->s2 * ss->z12;
    s->si3 = 2.0 * ss->s2 * (ss->z13 - ss->z11);
    s->sl2 = -2.0 * ss->s3 * ss->z2;
    s->sl3 = -2.0 * ss->s3 * (ss->z3 - ss->z1);
    s->sl4 = -2.0 * ss->s3 * (-21.0 - 9.0 * g->emsq) * ZES;
    s->sgh2 = 2.0 * ss->s4 * ss->z32;
    s->sgh3 = 2.0 * ss->s4 * (ss->z33 - ss->z31);
    s->sgh4 = -18.0 * ss->s4 * ZES;
    s->sh2 = -2.0 * ss->s2 * ss->z22;
    s->sh3 = -2.0 * ss->s2 * (ss->z23 - ss->z21);

    s->ee2 = 2.0 * sl->s1 * sl->s6;
    s->e3 = 2.0 * sl->s1 * sl->s7;
    s->xi2 = 2.0 * sl->s2 * sl->z12;
    s->xi3 = 2.0 * sl->s2 * (sl->z13 - sl->z11);
    s->xl2 = -2.0 * sl->s3 * sl->z2;
    s->xl3 = -2.0 * sl->s3 * (sl->z3 - sl->z1);
    s->xl4 = -2.0 * sl->s3 * (-21.0 - 9.0 * g->emsq) * ZEL;
    s->xgh2 = 2.0 * sl->s4 * sl->z32;
    s->xgh3 = 2.0 * sl->s4 * (sl->z33 - sl->z31);
    s->xgh4 = -18.0 * sl->s4 * ZEL;
    s->xh2 = -2.0 * sl->s2 * sl->z22;
    s->xh3 = -2.0 * sl->s2 * (sl->z23 - sl->z21);
}

/* Secular rates and, for 12 h and 24 h orbits, the resonance coefficients. */
static void deep_init(sgp4_sat *s, const orbit_geom *g, const third_body *ss,
                      const third_body *sl, double xpidot)
{
    double emsq = g->emsq, sinim = g->sinim, cosim = g->cosim;
    int low_incl = s->inclo < 5.2359877e-2 || s->inclo > M_PI - 5.2359877e-2;

    s->irez = 0;
    if (s->no > 0.0034906585 && s->no < 0.0052359877)
        s->irez = 1; /* synchronous */
    if (s->no >= 8.26e-3 && s->no <= 9.24e-3 && s->ecco >= 0.5)
        s->irez = 2; /* half-day, Molniya-like */

    double ses = ss->s1 * ZNS * ss->s5;
    double sis = ss->s2 * ZNS * (ss->z11 + ss->z13);
    double sls = -ZNS * ss->s3 * (ss->z1 + ss->z3 - 14.0 - 6.0 * emsq);
    double sghs = ss->s4 * ZNS * (ss->z31 + ss->z33 - 6.0);
    double shs = low_incl ? 0.0 : -ZNS * ss->s2 * (ss->z21 + ss->z23);
    if (sinim != 0.0)
        shs /= sinim;
    double sgs = sghs - cosim * shs;

    s->dedt = ses + sl->s1 * ZNL * sl->s5;
    s->didt = sis + sl->s2 * ZNL * (sl->z11 + sl->z13);
    s->dmdt = sls - ZNL * sl->s3 * (sl->z1 + sl->z3 - 14.0 - 6.0 * emsq);
    double sghl = sl->s4 * ZNL * (sl->z31 + sl->z33 - 6.0);
    double shll = low_incl ? 0.0 : -ZNL * sl->s2 * (sl->z21 + sl->z23);
    s->domdt = sgs + sghl;
    s->dnodt = shs;
    if (sinim != 0.0) {
        s->domdt -= cosim / sinim * shll;
        s->dnodt += shll / sinim;
    }
    if (s->irez == 0)
        return;

    double theta = fmod(s->gsto, TWOPI);
    double aonv = pow(s->no / xke(), X2O3);
    if (s->irez == 2) {
        double cosisq = cosim * cosim, em = s->ecco, eoc = em * emsq;
        double g201 = -0.306 - (em - 0.64) * 0.440;
        double g211, g310, g322, g410, g422, g520, g521, g532, g533;
        if (em <= 0.65) {
            g211 = 3.616 - 13.2470 * em + 16.2900 * emsq;
            g310 = -19.302 + 117.3900 * em - 228.4190 * emsq + 156.5910 * eoc;
            g322 = -18.9068 + 109.7927 * em - 214.6334 * emsq + 146.5816 * eoc;
            g410 = -41.122 + 242.6940 * em - 471.0940 * emsq + 313.9530 * eoc;
            g422 = -146.407 + 841.8800 * em - 1629.014 * emsq + 1083.4350 * eoc;
            g520 = -532.114 + 3017.977 * em - 5740.032 * emsq + 3708.2760 * eoc;
        } else {
            g211 = -72.099 + 331.819 * em - 508.738 * emsq + 266.724 * eoc;
            g310 = -346.844 + 1582.851 * em - 2415.925 * emsq + 1246.113 * eoc;
            g322 = -342.585 + 1554.908 * em - 2366.899 * emsq + 1215.972 * eoc;
            g410 = -1052.797 + 4758.686 * em - 7193.992 * emsq + 3651.957 * eoc;
            g422 = -3581.690 + 16178.110 * em - 24462.770 * emsq + 12422.520 * eoc;
            g520 = em > 0.715 ? -5149.66 + 29936.92 * em - 54087.36 * emsq + 31324.56 * eoc
                              : 1464.74 - 4664.75 * em + 3763.64 * emsq;
        }
        if (em < 0.7) {
            g533 = -919.22770 + 4988.6100 * em - 9064.7700 * emsq + 5542.21 * eoc;
            g521 = -822.71072 + 4568.6173 * em - 8491.4146 * emsq + 5337.524 * eoc;
            g532 = -853.66600 + 4690.2500 * em - 8624.7700 * emsq + 5341.4 * eoc;
        } else {
            g533 = -37995.780 + 161616.52 * em - 229838.20 * emsq + 109377.94 * eoc;
            g521 = -51752.104 + 218913.95 * em - 309468.16 * emsq + 146349.42 * eoc;
            g532 = -40023.880 + 170470.89 * em - 242699.48 * emsq + 115605.82 * eoc;
        }
        double sini2 = sinim * sinim;
        double f220 = 0.75 * (1.0 + 2.0 * cosim + cosisq);
        double f221 = 1.5 * sini2;
        double f321 = 1.875 * sinim * (1.0 - 2.0 * cosim - 3.0 * cosisq);
        double f322 = -1.875 * sinim * (1.0 + 2.0 * cosim - 3.0 * cosisq);
        double f441 = 35.0 * sini2 * f220;
        double f442 = 39.3750 * sini2 * sini2;
        double f522 = 9.84375 * sinim * (sini2 * (1.0 - 2.0 * cosim - 5.0 * cosisq)
                                         + 0.33333333 * (-2.0 + 4.0 * cosim + 6.0 * cosisq));
        double f523 = sinim * (4.92187512 * sini2 * (-2.0 - 4.0 * cosim + 10.0 * cosisq)
                               + 6.56250012 * (1.0 + 2.0 * cosim - 3.0 * cosisq));
        double f542 = 29.53125 * sinim
                      * (2.0 - 8.0 * cosim + cosisq * (-12.0 + 8.0 * cosim + 10.0 * cosisq));
        double f543 = 29.53125 * sinim
                      * (-2.0 - 8.0 * cosim + cosisq * (12.0 + 8.0 * cosim - 10.0 * cosisq));
        double temp1 = 3.0 * s->no * s->no * aonv * aonv, temp;
        temp = temp1 * 1.7891679e-6;
        s->d2201 = temp * f220 * g201;
        s->d2211 = temp * f221 * g211;
        temp1 *= aonv;
        temp = temp1 * 3.7393792e-7;
        s->d3210 = temp * f321 * g310;
        s->d3222 = temp * f322 * g322;
        temp1 *= aonv;
        temp = 2.0 * temp1 * 7.3636953e-9;
        s->d4410 = temp * f441 * g410;
        s->d4422 = temp * f442 * g422;
        temp1 *= aonv;
        temp = temp1 * 1.1428639e-7;
        s->d5220 = temp * f522 * g520;
        s->d5232 = temp * f523 * g532;
        temp = 2.0 * temp1 * 2.1765803e-9;
        s->d5421 = temp * f542 * g521;
        s->d5433 = temp * f543 * g533;
        s->xlamo = fmod(s->mo + s->nodeo + s->nodeo - theta - theta, TWOPI);
        s->xfact = s->mdot + s->dmdt + 2.0 * (s->nodedot + s->dnodt - RPTIM) - s->no;
    } else {
        double g200 = 1.0 + emsq * (-2.5 + 0.8125 * emsq);
        double g310 = 1.0 + 2.0 * emsq;
        double g300 = 1.0 + emsq * (-6.0 + 6.60937 * emsq);
        double f220 = 0.75 * (1.0 + cosim) * (1.0 + cosim);
        double f311 = 0.9375 * sinim * sinim * (1.0 + 3.0 * cosim) - 0.75 * (1.0 + cosim);
        double f330 = 1.875 * (1.0 + cosim) * (1.0 + cosim) * (1.0 + cosim);
        double d1 = 3.0 * s->no * s->no * aonv * aonv;
        s->del2 = 2.0 * d1 * f220 * g200 * 1.7891679e-6;
        s->del3 = 3.0 * d1 * f330 * g300 * 2.2123015e-7 * aonv;
        s->del1 = d1 * f311 * g310 * 2.1460748e-6 * aonv;
        s->xlamo = fmod(s->mo + s->nodeo + s->argpo - theta, TWOPI);
        s->xfact = s->mdot + xpidot - RPTIM + s->dmdt + s->domdt + s->dnodt - s->no;
    }
    s->xli = s->xlamo;
    s->xni = s->no;
    s->atime = 0.0;
}

/* Secular lunar-solar drift and resonance integration to time t (minutes). */
static void deep_secular(sgp4_sat *s, double t, double *em, double *argpm, double *inclm,
                         double *mm, double *nodem, double *nm)
{
    const double stepp = 720.0, step2 = 259200.0;

    *em += s->dedt * t;
    *inclm += s->didt * t;
    *argpm += s->domdt * t;
    *nodem += s->dnodt * t;
    *mm += s->dmdt * t;
    if (s->irez == 0)
        return;

    /* Euler-Maclaurin integration in half-day steps from the epoch or the last stop */
    if (s->atime == 0.0 || t * s->atime <= 0.0 || fabs(t) < fabs(s->atime)) {
        s->atime = 0.0;
        s->xni = s->no;
        s->xli = s->xlamo;
    }
    double delt = t > 0.0 ? stepp : -stepp;
    double xndt, xldot, xnddt, ft;
    for (;;) {
        if (s->irez != 2) {
            const double fasx2 = 0.13130908, fasx4 = 2.8843198, fasx6 = 0.37448087;
            xndt = s->del1 * sin(s->xli - fasx2) + s->del2 * sin(2.0 * (s->xli - fasx4))
                   + s->del3 * sin(3.0 * (s->xli - fasx6));
            xldot = s->xni + s->xfact;
            xnddt = s->del1 * cos(s->xli - fasx2) + 2.0 * s->del2 * cos(2.0 * (s->xli - fasx4))
                    + 3.0 * s->del3 * cos(3.0 * (s->xli - fasx6));
        } else {
            const double g22 = 5.7686396, g32 = 0.95240898, g44 = 1.8014998, g52 = 1.0508330,
                         g54 = 4.4108898;
            double xomi = s->argpo + s->argpdot * s->atime, x2omi = xomi + xomi;
            double xli = s->xli, x2li = xli + xli;
            xndt = s->d2201 * sin(x2omi + xli - g22) + s->d2211 * sin(xli - g22)
                   + s->d3210 * sin(xomi + xli - g32) + s->d3222 * sin(-xomi + xli - g32)
                   + s->d4410 * sin(x2omi + x2li - g44) + s->d4422 * sin(x2li - g44)
                   + s->d5220 * sin(xomi + xli - g52) + s->d5232 * sin(-xomi + xli - g52)
                   + s->d5421 * sin(xomi + x2li - g54) + s->d5433 * sin(-xomi + x2li - g54);
            xldot = s->xni + s->xfact;
            xnddt = s->d2201 * cos(x2omi + xli - g22) + s->d2211 * cos(xli - g22)
                    + s->d3210 * cos(xomi + xli - g32) + s->d3222 * cos(-xomi + xli - g32)
                    + s->d5220 * cos(xomi + xli - g52) + s->d5232 * cos(-xomi + xli - g52)
                    + 2.0 * (s->d4410 * cos(x2omi + x2li - g44) + s->d4422 * cos(x2li - g44)
                             + s->d5421 * cos(xomi + x2li - g54)
                             + s->d5433 * cos(-xomi + x2li - g54));
        }
        xnddt *= xldot;
        if (fabs(t - s->atime) < stepp) {
            ft = t - s->atime;
            break;
        }
        s->xli += xldot * delt + xndt * step2;
        s->xni += xndt * delt + xnddt * step2;
        s->atime += delt;
    }
    *nm = s->xni + xndt * ft + xnddt * ft * ft * 0.5;
    double xl = s->xli + xldot * ft + xndt * ft * ft * 0.5;
    double theta = fmod(s->gsto + t * RPTIM, TWOPI);
    if (s->irez != 1)
        *mm = xl - 2.0 * *nodem + 2.0 * theta;
    else
        *mm = xl - *nodem - *argpm + theta;
}

/* Lunar-solar periodics at time t, applied to the elements in place. */
static void deep_periodics(const sgp4_sat *s, double t, double *ep, double *inclp,
                           double *nodep, double *argpp, double *mp)
{
    double zm = s->zmos + ZNS * t;
    double zf = zm + 2.0 * ZES * sin(zm), sinzf = sin(zf);
    double f2 = 0.5 * sinzf * sinzf - 0.25, f3 = -0.5 * sinzf * cos(zf);
    double ses = s->se2 * f2 + s->se3 * f3;
    double sis = s->si2 * f2 + s->si3 * f3;
    double sls = s->sl2 * f2 + s->sl3 * f3 + s->sl4 * sinzf;
    double sghs = s->sgh2 * f2 + s->sgh3 * f3 + s->sgh4 * sinzf;
    double shs = s->sh2 * f2 + s->sh3 * f3;

    zm = s->zmol + ZNL * t;
    zf = zm + 2.0 * ZEL * sin(zm);
    sinzf = sin(zf);
    f2 = 0.5 * sinzf * sinzf - 0.25;
    f3 = -0.5 * sinzf * cos(zf);
    double pe = ses + s->ee2 * f2 + s->e3 * f3;
    double pinc = sis + s->xi2 * f2 + s->xi3 * f3;
    double pl = sls + s->xl2 * f2 + s->xl3 * f3 + s->xl4 * sinzf;
    double pgh = sghs + s->xgh2 * f2 + s->xgh3 * f3 + s->xgh4 * sinzf;
    double ph = shs + s->xh2 * f2 + s->xh3 * f3;

    *inclp += pinc;
    *ep += pe;
    double sinip = sin(*inclp), cosip = cos(*inclp);
    if (*inclp >= 0.2) {
        ph /= sinip;
        pgh -= cosip * ph;
        *argpp += pgh;
        *nodep += ph;
        *mp += pl;
    } else {
        /* Lyddane's form, which stays finite at small inclinations */
        double sinop = sin(*nodep), cosop = cos(*nodep);
        double alfdp = sinip * sinop + ph * cosop + pinc * cosip * sinop;
        double betdp = sinip * cosop - ph * sinop + pinc * cosip * cosop;
        *nodep = fmod(*nodep, TWOPI);
        double xls = *mp + *argpp + pl + pgh + (cosip - pinc * sinip) * *nodep;
        double xnoh = *nodep;
        *nodep = atan2(alfdp, betdp);
        if (fabs(xnoh - *nodep) > M_PI)
            *nodep += *nodep < xnoh ? TWOPI : -TWOPI;
        *mp += pl;
        *argpp = xls - *mp - cosip * *nodep;
    }
}

/* ------------------------------------------------------------ initialisation */

static int sgp4_init(sgp4_sat *s)
{
    const double ss = 78.0 / SGP4_RE_KM + 1.0;
    const double qzms2t = pow((120.0 - 78.0) / SGP4_RE_KM, 4.0);
    double epoch = s->jd_epoch - 2433281.5; /* days since 1950 Jan 0 */

    /* recover the original mean motion and semi-major axis from the Kozai mean motion */
    double eccsq = s->ecco * s->ecco, omeosq = 1.0 - eccsq, rteosq = sqrt(omeosq);
    double cosio = cos(s->inclo), cosio2 = cosio * cosio, sinio = sin(s->inclo);
    double ak = pow(xke() / s->no_kozai, X2O3);
    double d1 = 0.75 * J2 * (3.0 * cosio2 - 1.0) / (rteosq * omeosq);
    double del = d1 / (ak * ak);
    double adel = ak * (1.0 - del * del - del * (1.0 / 3.0 + 134.0 * del * del / 81.0));
    del = d1 / (adel * adel);
    s->no = s->no_kozai / (1.0 + del);
    double ao = pow(xke() / s->no, X2O3);
    double po = ao * omeosq, posq = po * po, rp = ao * (1.0 - s->ecco);
    double con42 = 1.0 - 5.0 * cosio2;
    s->con41 = -con42 - cosio2 - cosio2;
    s->gsto = sgp4_gmst(s->jd_epoch);
    if (s->no <= 0.0 || omeosq <= 0.0)
        return -1;

    /* drag: the atmosphere's density parameters depend on the perigee height */
    s->isimp = rp < 220.0 / SGP4_RE_KM + 1.0;
    double sfour = ss, qzms24 = qzms2t, perige = (rp - 1.0) * SGP4_RE_KM;
    if (perige < 156.0) {
        sfour = perige < 98.0 ? 20.0 : perige - 78.0;
        qzms24 = pow((120.0 - sfour) / SGP4_RE_KM, 4.0);
        sfour = sfour / SGP4_RE_KM + 1.0;
    }
    double pinvsq = 1.0 / posq, tsi = 1.0 / (ao - sfour);
    s->eta = ao * s->ecco * tsi;
    double etasq = s->eta * s->eta, eeta = s->ecco * s->eta, psisq = fabs(1.0 - etasq);
    double coef = qzms24 * pow(tsi, 4.0), coef1 = coef / pow(psisq, 3.5);
    double cc2 = coef1 * s->no
                 * (ao * (1.0 + 1.5 * etasq + eeta * (4.0 + etasq))
                    + 0.375 * J2 * tsi / psisq * s->con41 * (8.0 + 3.0 * etasq * (8.0 + etasq)));
    s->cc1 = s->bstar * cc2;
    double cc3 = s->ecco > 1.0e-4 ? -2.0 * coef * tsi * J3OJ2 * s->no * sinio / s->ecco : 0.0;
    s->x1mth2 = 1.0 - cosio2;
    s->cc4 = 2.0 * s->no * coef1 * ao * omeosq
             * (s->eta * (2.0 + 0.5 * etasq) + s->ecco * (0.5 + 2.0 * etasq)
                - J2 * tsi / (ao * psisq)
                      * (-3.0 * s->con41 * (1.0 - 2.0 * eeta + etasq * (1.5 - 0.5 * eeta))
                         + 0.75 * s->x1mth2 * (2.0 * etasq - eeta * (1.0 + etasq))
                               * cos(2.0 * s->argpo)));
    s->cc5 = 2.0 * coef1 * ao * omeosq * (1.0 + 2.75 * (etasq + eeta) + eeta * etasq);

    /* secular rates from J2 and J4 */
    double cosio4 = cosio2 * cosio2;
    double temp1 = 1.5 * J2 * pinvsq * s->no;
    double temp2 = 0.5 * temp1 * J2 * pinvsq;
    double temp3 = -0.46875 * J4 * pinvsq * pinvsq * s->no;
    s->mdot = s->no + 0.5 * temp1 * rteosq * s->con41
              + 0.0625 * temp2 * rteosq * (13.0 - 78.0 * cosio2 + 137.0 * cosio4);
    s->argpdot = -0.5 * temp1 * con42 + 0.0625 * temp2 * (7.0 - 114.0 * cosio2 + 395.0 * cosio4)
                 + temp3 * (3.0 - 36.0 * cosio2 + 49.0 * cosio4);
    double xhdot1 = -temp1 * cosio;
    s->nodedot = xhdot1 + (0.5 * temp2 * (4.0 - 19.0 * cosio2) + 2.0 * temp3 * (3.0 - 7.0 * cosio2))
                          * cosio;
    double xpidot = s->argpdot + s->nodedot;
    s->omgcof = s->bstar * cc3 * cos(s->argpo);
    s->xmcof = s->ecco > 1.0e-4 ? -X2O3 * coef * s->bstar / eeta : 0.0;
    s->nodecf = 3.5 * omeosq * xhdot1 * s->cc1;
    s->t2cof = 1.5 * s->cc1;
    /* guard the division for retrograde equatorial orbits */
    double den = fabs(cosio + 1.0) > 1.5e-12 ? 1.0 + cosio : 1.5e-12;
    s->xlcof = -0.25 * J3OJ2 * sinio * (3.0 + 5.0 * cosio) / den;
    s->aycof = -0.5 * J3OJ2 * sinio;
    s->delmo = pow(1.0 + s->eta * cos(s->mo), 3.0);
    s->sinmao = sin(s->mo);
    s->x7thm1 = 7.0 * cosio2 - 1.0;

    /* periods of 225 minutes or more get the deep-space (SDP4) terms */
    s->deep = TWOPI / s->no >= 225.0;
    if (s->deep) {
        orbit_geom g;
        third_body sun, moon;
        s->isimp = 1;
        deep_common(s, epoch, &g, &sun, &moon);
        deep_init(s, &g, &sun, &moon, xpidot);
    }
    if (!s->isimp) {
        double cc1sq = s->cc1 * s->cc1;
        s->d2 = 4.0 * ao * tsi * cc1sq;
        double temp = s->d2 * tsi * s->cc1 / 3.0;
        s->d3 = (17.0 * ao + sfour) * temp;
        s->d4 = 0.5 * temp * ao * tsi * (221.0 * ao + 31.0 * sfour) * s->cc1;
        s->t3cof = s->d2 + 2.0 * cc1sq;
        s->t4cof = 0.25 * (3.0 * s->d3 + s->cc1 * (12.0 * s->d2 + 10.0 * cc1sq));
        s->t5cof = 0.2 * (3.0 * s->d4 + 12.0 * s->cc1 * s->d3 + 6.0 * s->d2 * s->d2
                          + 15.0 * cc1sq * (2.0 * s->d2 + cc1sq));
    }
    return 0;
}

/* ------------------------------------------------------------- propagation */

int sgp4_propagate(sgp4_sat *s, double t, double r[3], double v[3])
{
    /* secular gravity and drag */
    double xmdf = s->mo + s->mdot * t;
    double argpdf = s->argpo + s->argpdot * t;
    double nodedf = s->nodeo + s->nodedot * t;
    double argpm = argpdf, mm = xmdf, t2 = t * t;
    double nodem = nodedf + s->nodecf * t2;
    double tempa = 1.0 - s->cc1 * t;
    double tempe = s->bstar * s->cc4 * t;
    double templ = s->t2cof * t2;
    if (!s->isimp) {
        double delomg = s->omgcof * t;
        double delm = s->xmcof * (pow(1.0 + s->eta * cos(xmdf), 3.0) - s->delmo);
        double temp = delomg + delm, t3 = t2 * t, t4 = t3 * t;
        mm = xmdf + temp;
        argpm = argpdf - temp;
        tempa -= s->d2 * t2 + s->d3 * t3 + s->d4 * t4;
        tempe += s->bstar * s->cc5 * (sin(mm) - s->sinmao);
        templ += s->t3cof * t3 + t4 * (s->t4cof + t * s->t5cof);
    }
    double nm = s->no, em = s->ecco, inclm = s->inclo;
    if (s->deep)
        deep_secular(s, t, &em, &argpm, &inclm, &mm, &nodem, &nm);
    if (nm <= 0.0)
        return 2;
    double am = pow(xke() / nm, X2O3) * tempa * tempa;
    nm = xke() / pow(am, 1.5);
    em -= tempe;
    if (em >= 1.0 || em < -0.001)
        return 1;
    if (em < 1.0e-6)
        em = 1.0e-6;
    mm += s->no * templ;
    double xlm = mm + argpm + nodem;
    nodem = fmod(nodem, TWOPI);
    argpm = fmod(argpm, TWOPI);
    xlm = fmod(xlm, TWOPI);
    mm = fmod(xlm - argpm - nodem, TWOPI);

    /* lunar-solar periodics */
    double ep = em, xincp = inclm, argpp = argpm, nodep = nodem, mp = mm;
    double sinip = sin(inclm), cosip = cos(inclm);
    double aycof = s->aycof, xlcof = s->xlcof, con41 = s->con41, x1mth2 = s->x1mth2,
           x7thm1 = s->x7thm1;
    if (s->deep) {
        deep_periodics(s, t, &ep, &xincp, &nodep, &argpp, &mp);
        if (xincp < 0.0) {
            xincp = -xincp;
            nodep += M_PI;
            argpp -= M_PI;
        }
        if (ep < 0.0 || ep > 1.0)
            return 3;
        sinip = sin(xincp);
        cosip = cos(xincp);
        aycof = -0.5 * J3OJ2 * sinip;
        double den = fabs(cosip + 1.0) > 1.5e-12 ? 1.0 + cosip : 1.5e-12;
        xlcof = -0.25 * J3OJ2 * sinip * (3.0 + 5.0 * cosip) / den;
        con41 = 3.0 * cosip * cosip - 1.0;
        x1mth2 = 1.0 - cosip * cosip;
        x7thm1 = 7.0 * cosip * cosip - 1.0;
    }

    /* long-period periodics, then Kepler's equation for the eccentric longitude */
    double axnl = ep * cos(argpp);
    double temp = 1.0 / (am * (1.0 - ep * ep));
    double aynl = ep * sin(argpp) + temp * aycof;
    double xl = mp + argpp + nodep + temp * xlcof * axnl;
    double u = fmod(xl - nodep, TWOPI);
    double eo1 = u, tem5 = 9999.9, sineo1 = 0.0, coseo1 = 1.0;
    for (int k = 0; fabs(tem5) >= 1.0e-12 && k < 10; k++) {
        sineo1 = sin(eo1);
        coseo1 = cos(eo1);
        tem5 = (u - aynl * coseo1 + axnl * sineo1 - eo1) / (1.0 - coseo1 * axnl - sineo1 * aynl);
        if (fabs(tem5) >= 0.95)
            tem5 = tem5 > 0.0 ? 0.95 : -0.95; /* keep Newton's steps bounded */
        eo1 += tem5;
    }

    /* short-period periodics */
    double ecose = axnl * coseo1 + aynl * sineo1;
    double esine = axnl * sineo1 - aynl * coseo1;
    double el2 = axnl * axnl + aynl * aynl;
    double pl = am * (1.0 - el2);
    if (pl < 0.0)
        return 4;
    double rl = am * (1.0 - ecose);
    double rdotl = sqrt(am) * esine / rl;
    double rvdotl = sqrt(pl) / rl;
    double betal = sqrt(1.0 - el2);
    temp = esine / (1.0 + betal);
    double sinu = am / rl * (sineo1 - aynl - axnl * temp);
    double cosu = am / rl * (coseo1 - axnl + aynl * temp);
    double su = atan2(sinu, cosu);
    double sin2u = (cosu + cosu) * sinu, cos2u = 1.0 - 2.0 * sinu * sinu;
    temp = 1.0 / pl;
    double temp1 = 0.5 * J2 * temp, temp2 = temp1 * temp;
    double mrt = rl * (1.0 - 1.5 * temp2 * betal * con41) + 0.5 * temp1 * x1mth2 * cos2u;
    su -= 0.25 * temp2 * x7thm1 * sin2u;
    double xnode = nodep + 1.5 * temp2 * cosip * sin2u;
    double xinc = xincp + 1.5 * temp2 * cosip * sinip * cos2u;
    double mvt = rdotl - nm * temp1 * x1mth2 * sin2u / xke();
    double rvdot = rvdotl + nm * temp1 * (x1mth2 * cos2u + 1.5 * con41) / xke();

    /* orientation vectors */
    double sinsu = sin(su), cossu = cos(su), snod = sin(xnode), cnod = cos(xnode);
    double sini = sin(xinc), cosi = cos(xinc);
    double xmx = -snod * cosi, xmy = cnod * cosi;
    double ux = xmx * sinsu + cnod * cossu, uy = xmy * sinsu + snod * cossu, uz = sini * sinsu;
    double vx = xmx * cossu - cnod * sinsu, vy = xmy * cossu - snod * sinsu, vz = sini * cossu;
    double vkmpersec = SGP4_RE_KM * xke() / 60.0;
    r[0] = mrt * ux * SGP4_RE_KM;
    r[1] = mrt * uy * SGP4_RE_KM;
    r[2] = mrt * uz * SGP4_RE_KM;
    v[0] = (mvt * ux + rvdot * vx) * vkmpersec;
    v[1] = (mvt * uy + rvdot * vy) * vkmpersec;
    v[2] = (mvt * uz + rvdot * vz) * vkmpersec;
    return mrt < 1.0 ? 6 : 0; /* below the surface: decayed */
}

/* -------------------------------------------------------------- TLE parsing */

/* Copies columns [from, from+len) of a line, or returns 0 when the line is short. */
static int field(const char *line, int from, int len, char *buf)
{
    if ((int)strlen(line) < from + len)
        return 0;
    memcpy(buf, line + from, len);
    buf[len] = '\0';
    return 1;
}

static int parse_double(const char *line, int from, int len, double *out)
{
    char buf[32], *end;
    if (!field(line, from, len, buf))
        return 0;
    *out = strtod(buf, &end);
    while (*end == ' ')
        end++;
    return end != buf && *end == '\0';
}

/* TLE "assumed decimal point" notation: sign, five digits, signed exponent, e.g. -11606-4 */
static int parse_exp(const char *line, int from, double *out)
{
    char buf[16], num[16];
    if (!field(line, from, 8, buf))
        return 0;
    num[0] = buf[0] == '-' ? '-' : '+';
    num[1] = '.';
    memcpy(num + 2, buf + 1, 5);
    num[7] = 'e';
    num[8] = buf[6] == ' ' ? '+' : buf[6];
    num[9] = buf[7];
    num[10] = '\0';
    for (int i = 2; i < 7; i++)
        if (num[i] == ' ')
            num[i] = '0';
    char *end;
    *out = strtod(num, &end);
    return *end == '\0';
}

int sgp4_from_tle(const char *l1, const char *l2, sgp4_sat *s)
{
    const double deg = M_PI / 180.0, xpdotp = 1440.0 / TWOPI;
    double year, days, ecc;
    char buf[16];

    memset(s, 0, sizeof *s);
    if (!l1 || !l2 || l1[0] != '1' || l2[0] != '2')
        return -1;
    if (!parse_double(l1, 18, 2, &year) || !parse_double(l1, 20, 12, &days)
        || !parse_double(l1, 33, 10, &s->ndot) || !parse_exp(l1, 44, &s->nddot)
        || !parse_exp(l1, 53, &s->bstar))
        return -1;
    if (!parse_double(l2, 8, 8, &s->inclo) || !parse_double(l2, 17, 8, &s->nodeo)
        || !field(l2, 26, 7, buf) || !parse_double(l2, 34, 8, &s->argpo)
        || !parse_double(l2, 43, 8, &s->mo) || !parse_double(l2, 52, 11, &s->no_kozai))
        return -1;
    for (int i = 0; i < 7; i++)
        if (buf[i] == ' ')
            buf[i] = '0';
    ecc = strtod(buf, NULL) * 1e-7;

    /* two-digit years: 57..99 are the 1900s */
    int y = (int)year + (year < 57 ? 2000 : 1900);
    /* Julian day of January 0.0 of year y (valid 1901..2099) */
    double jan0 = 367.0 * y - floor(7.0 * y / 4.0) + 30.0 + 1721013.5;
    s->jd_epoch = jan0 + days;

    s->ecco = ecc;
    s->inclo *= deg;
    s->nodeo *= deg;
    s->argpo *= deg;
    s->mo *= deg;
    s->no_kozai /= xpdotp;
    s->ndot /= xpdotp * 1440.0;
    s->nddot /= xpdotp * 1440.0 * 1440.0;
    if (s->no_kozai <= 0.0 || s->ecco >= 1.0)
        return -1;
    return sgp4_init(s);
}
