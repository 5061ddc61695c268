/*
 * JNI side of astro-jni (cc.valnerio.astroweather.Utils.AstroJNI).
 *
 * Conventions, shared by every method:
 *  - the observer comes as (longitude, latitude, elevation), the order all callers
 *    pass: degrees east, degrees north, metres above sea level;
 *  - AstroPosition carries radians: elevation is the geometric altitude (no
 *    refraction), azimuth counts from north through east, 0..2pi;
 *  - star coordinates are J2000 degrees (right ascension too), proper motions
 *    mas/year with the right-ascension one already multiplied by cos(dec);
 *  - object ids: 0..7 Mercury..Pluto, 8 Sun, 9 Moon;
 *  - a null event (rise, set, peak, visible rise/set) means it does not happen
 *    within the search.
 * libnova is not thread-safe, so all computing runs under one mutex; Java objects
 * are built after it is released.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>

#include "astro.h"
#include "sgp4.h"

#define DEG (M_PI / 180.0)
#define MODEL "cc/valnerio/astroweather/SunMoon/Model/"
#define POS "L" MODEL "AstroPosition;"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static struct {
    jclass date, list, position, riset, sun_moon, phase, star, pass, status, sun_time;
    jmethodID date_new, date_ms, list_new, list_add, position_new, riset_new, sun_moon_new,
        phase_new, star_new, pass_new, status_new, sun_time_new;
} J;

/* Looks up a class and keeps a global reference; the models are fixed, so once. */
static jclass find(JNIEnv *env, const char *name)
{
    jclass local = (*env)->FindClass(env, name);
    if (!local)
        return NULL;
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
#define CLASS(field, name) if (!(J.field = find(env, name))) return JNI_ERR
#define METHOD(field, cls, name, sig) \
    if (!(J.field = (*env)->GetMethodID(env, J.cls, name, sig))) return JNI_ERR
    CLASS(date, "java/util/Date");
    CLASS(list, "java/util/ArrayList");
    CLASS(position, MODEL "AstroPosition");
    CLASS(riset, MODEL "AstroRiset");
    CLASS(sun_moon, MODEL "SunMoonRiset");
    CLASS(phase, MODEL "LunarPhase");
    CLASS(star, MODEL "StarRiset");
    CLASS(pass, MODEL "SatellitePass");
    CLASS(status, MODEL "SatelliteStatus");
    CLASS(sun_time, MODEL "SunTime");
    METHOD(date_new, date, "<init>", "(J)V");
    METHOD(date_ms, date, "getTime", "()J");
    METHOD(list_new, list, "<init>", "()V");
    METHOD(list_add, list, "add", "(Ljava/lang/Object;)Z");
    METHOD(position_new, position, "<init>", "(DDJ)V");
    METHOD(riset_new, riset, "<init>", "(" POS POS POS POS "Ljava/lang/String;)V");
    METHOD(sun_moon_new, sun_moon, "<init>", "(L" MODEL "AstroRiset;L" MODEL "AstroRiset;)V");
    METHOD(phase_new, phase, "<init>", "(JJLjava/lang/String;DZ)V");
    METHOD(star_new, star, "<init>", "(" POS POS POS POS ")V");
    METHOD(pass_new, pass, "<init>", "(" POS POS POS POS POS ")V");
    METHOD(status_new, status, "<init>", "(DDD)V");
    METHOD(sun_time_new, sun_time, "<init>", "(DDI)V");
#undef CLASS
#undef METHOD
    return JNI_VERSION_1_6;
}

/* ------------------------------------------------------------------ helpers */

static void throw_new(JNIEnv *env, const char *cls, const char *msg)
{
    jclass c = (*env)->FindClass(env, cls);
    if (c)
        (*env)->ThrowNew(env, c, msg);
}

/* Julian day of a java.util.Date; throws NullPointerException for null. */
static int get_jd(JNIEnv *env, jobject date, double *jd)
{
    if (!date) {
        throw_new(env, "java/lang/NullPointerException", "date is null");
        return 0;
    }
    jlong ms = (*env)->CallLongMethod(env, date, J.date_ms);
    if ((*env)->ExceptionCheck(env))
        return 0;
    *jd = astro_jd_from_ms((double)ms);
    return 1;
}

static jlong to_ms(double jd) { return (jlong)llround(astro_ms_from_jd(jd)); }

static jobject new_position(JNIEnv *env, const event *e)
{
    if (!e->ok)
        return NULL;
    return (*env)->NewObject(env, J.position, J.position_new, e->pos.alt * DEG, e->pos.az * DEG,
                             to_ms(e->jd));
}

static jobject new_riset(JNIEnv *env, const riset *r, const char *name)
{
    jstring jname = (*env)->NewStringUTF(env, name);
    if (!jname)
        return NULL;
    return (*env)->NewObject(env, J.riset, J.riset_new, new_position(env, &r->rise),
                             new_position(env, &r->set), new_position(env, &r->peak),
                             new_position(env, &r->now), jname);
}

static int body_ok(JNIEnv *env, jint id)
{
    if (id >= 0 && id < BODY_COUNT)
        return 1;
    throw_new(env, "java/lang/IllegalArgumentException", "objectId must be 0..9");
    return 0;
}

/* Parses a TLE; 0 with a Java exception pending for null lines, -1 for bad ones. */
static int get_tle(JNIEnv *env, jstring line1, jstring line2, sgp4_sat *sat)
{
    if (!line1 || !line2) {
        throw_new(env, "java/lang/NullPointerException", "TLE line is null");
        return 0;
    }
    const char *l1 = (*env)->GetStringUTFChars(env, line1, NULL);
    const char *l2 = l1 ? (*env)->GetStringUTFChars(env, line2, NULL) : NULL;
    int rc = l1 && l2 && sgp4_from_tle(l1, l2, sat) == 0 ? 1 : -1;
    if (l1)
        (*env)->ReleaseStringUTFChars(env, line1, l1);
    if (l2)
        (*env)->ReleaseStringUTFChars(env, line2, l2);
    return rc;
}

#define FN(name) JNICALL Java_cc_valnerio_astroweather_Utils_AstroJNI_##name

/* ------------------------------------------------------------------ methods */

/* Next time within a day after date the Sun's centre reaches `altitude` degrees,
 * climbing (rising) or sinking; null if it doesn't. */
JNIEXPORT jobject FN(getSunAlt)(JNIEnv *env, jclass cls, jdouble lon, jdouble lat, jdouble elev,
                                jobject date, jboolean rising, jdouble altitude)
{
    observer o = {lon, lat, elev};
    double jd, t;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    int found = astro_sun_crossing(&o, jd, altitude, rising, &t);
    pthread_mutex_unlock(&lock);
    return found ? (*env)->NewObject(env, J.date, J.date_new, to_ms(t)) : NULL;
}

/* Sun and Moon: the arc above the horizon they are on, or the next one. */
JNIEXPORT jobject FN(getRiset)(JNIEnv *env, jclass cls, jdouble lon, jdouble lat, jdouble elev,
                               jobject date)
{
    observer o = {lon, lat, elev};
    target sun = {BODY_SUN, 0, 0, 0, 0}, moon = {BODY_MOON, 0, 0, 0, 0};
    riset rs, rm;
    double jd;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_riset_arc(&sun, &o, jd, &rs);
    astro_riset_arc(&moon, &o, jd, &rm);
    pthread_mutex_unlock(&lock);
    return (*env)->NewObject(env, J.sun_moon, J.sun_moon_new, new_riset(env, &rs, "Sun"),
                             new_riset(env, &rm, "Moon"));
}

/* Sun, Moon, then Mercury..Pluto, each as in getRiset. */
JNIEXPORT jobject FN(getAllRiset)(JNIEnv *env, jclass cls, jdouble lon, jdouble lat,
                                  jdouble elev, jobject date)
{
    static const int order[BODY_COUNT] = {BODY_SUN, BODY_MOON, 0, 1, 2, 3, 4, 5, 6, 7};
    observer o = {lon, lat, elev};
    riset r[BODY_COUNT];
    double jd;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < BODY_COUNT; i++) {
        target t = {order[i], 0, 0, 0, 0};
        astro_riset_arc(&t, &o, jd, &r[i]);
    }
    pthread_mutex_unlock(&lock);
    jobject list = (*env)->NewObject(env, J.list, J.list_new);
    for (int i = 0; list && i < BODY_COUNT; i++) {
        /* a frame per item keeps the local references of its positions bounded */
        if ((*env)->PushLocalFrame(env, 8) < 0)
            return NULL;
        jobject item = (*env)->PopLocalFrame(env, new_riset(env, &r[i], astro_body_name(order[i])));
        if (!item)
            return NULL;
        (*env)->CallBooleanMethod(env, list, J.list_add, item);
        (*env)->DeleteLocalRef(env, item);
    }
    return list;
}

/* phase = illuminated fraction 0..1; isFirstHalf = waxing. */
JNIEXPORT jobject FN(getLunarPhase)(JNIEnv *env, jclass cls, jobject date)
{
    lunar_phase p;
    double jd;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_lunar_phase(jd, &p);
    pthread_mutex_unlock(&lock);
    jstring name = (*env)->NewStringUTF(env, p.name);
    if (!name)
        return NULL;
    return (*env)->NewObject(env, J.phase, J.phase_new, to_ms(p.next_new), to_ms(p.next_full), name,
                             p.fraction, (jboolean)(p.waxing != 0));
}

/* Local apparent sidereal time in hours, 0..24. */
JNIEXPORT jdouble FN(getLST)(JNIEnv *env, jclass cls, jdouble lon, jobject date)
{
    double jd, lst;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return 0.0;
    pthread_mutex_lock(&lock);
    lst = astro_lst(jd, lon);
    pthread_mutex_unlock(&lock);
    return lst;
}

JNIEXPORT jobject FN(getStarRiset)(JNIEnv *env, jclass cls, jdouble ra, jdouble dec, jdouble pm_ra,
                                   jdouble pm_dec, jdouble lon, jdouble lat, jdouble elev,
                                   jobject date)
{
    observer o = {lon, lat, elev};
    target t = {BODY_STAR, ra, dec, pm_ra, pm_dec};
    riset r;
    double jd;
    (void)cls;
    if (!get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_riset_arc(&t, &o, jd, &r);
    pthread_mutex_unlock(&lock);
    return (*env)->NewObject(env, J.star, J.star_new, new_position(env, &r.rise),
                             new_position(env, &r.set), new_position(env, &r.peak),
                             new_position(env, &r.now));
}

/* rising: next rise and the set after it; else next set and the rise after it. */
JNIEXPORT jobject FN(getSolarSystemNextRiset)(JNIEnv *env, jclass cls, jint id, jobject date,
                                              jdouble lon, jdouble lat, jdouble elev,
                                              jboolean rising)
{
    observer o = {lon, lat, elev};
    target t = {id, 0, 0, 0, 0};
    riset r;
    double jd;
    (void)cls;
    if (!body_ok(env, id) || !get_jd(env, date, &jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_riset_next(&t, &o, jd, rising, &r);
    pthread_mutex_unlock(&lock);
    return new_riset(env, &r, astro_body_name(id));
}

JNIEXPORT jobject FN(getSolarSystemObjectPosition)(JNIEnv *env, jclass cls, jint id, jobject date,
                                                   jdouble lon, jdouble lat, jdouble elev)
{
    observer o = {lon, lat, elev};
    target t = {id, 0, 0, 0, 0};
    event e = {1, 0, {0, 0}};
    (void)cls;
    if (!body_ok(env, id) || !get_jd(env, date, &e.jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_position(&t, &o, e.jd, &e.pos);
    pthread_mutex_unlock(&lock);
    return new_position(env, &e);
}

JNIEXPORT jobject FN(getStarPosition)(JNIEnv *env, jclass cls, jdouble ra, jdouble dec,
                                      jdouble pm_ra, jdouble pm_dec, jobject date, jdouble lon,
                                      jdouble lat, jdouble elev)
{
    observer o = {lon, lat, elev};
    target t = {BODY_STAR, ra, dec, pm_ra, pm_dec};
    event e = {1, 0, {0, 0}};
    (void)cls;
    if (!get_jd(env, date, &e.jd))
        return NULL;
    pthread_mutex_lock(&lock);
    astro_position(&t, &o, e.jd, &e.pos);
    pthread_mutex_unlock(&lock);
    return new_position(env, &e);
}

/* Look angles of a satellite; null for a bad TLE or a decayed orbit. The name
 * (TLE line 0) is not needed for the computation. */
JNIEXPORT jobject FN(getSatellitePosition)(JNIEnv *env, jclass cls, jstring name, jstring line1,
                                           jstring line2, jobject date, jdouble lon, jdouble lat,
                                           jdouble elev)
{
    observer o = {lon, lat, elev};
    sgp4_sat sat;
    event e = {1, 0, {0, 0}};
    (void)cls, (void)name;
    if (!get_jd(env, date, &e.jd))
        return NULL;
    int tle = get_tle(env, line1, line2, &sat);
    if (tle <= 0)
        return NULL;
    pthread_mutex_lock(&lock);
    e.ok = sat_position(&sat, &o, e.jd, &e.pos) == 0;
    pthread_mutex_unlock(&lock);
    return new_position(env, &e);
}

/* The pass in progress at date or the next one within a week; null if none. */
JNIEXPORT jobject FN(getSatelliteNextRiset)(JNIEnv *env, jclass cls, jstring name, jstring line1,
                                            jstring line2, jobject date, jdouble lon, jdouble lat,
                                            jdouble elev)
{
    observer o = {lon, lat, elev};
    sgp4_sat sat;
    sat_pass p;
    double jd;
    (void)cls, (void)name;
    if (!get_jd(env, date, &jd))
        return NULL;
    int tle = get_tle(env, line1, line2, &sat);
    if (tle <= 0)
        return NULL;
    pthread_mutex_lock(&lock);
    int found = sat_next_pass(&sat, &o, jd, &p);
    pthread_mutex_unlock(&lock);
    if (!found)
        return NULL;
    return (*env)->NewObject(env, J.pass, J.pass_new, new_position(env, &p.rise),
                             new_position(env, &p.set), new_position(env, &p.peak),
                             new_position(env, &p.vis_rise), new_position(env, &p.vis_set));
}

/* Sub-satellite point: longitude and latitude in degrees (geodetic, WGS-84),
 * height above the ellipsoid in km; null for a bad TLE or a decayed orbit. */
JNIEXPORT jobject FN(getSatelliteStatus)(JNIEnv *env, jclass cls, jstring name, jstring line1,
                                         jstring line2, jobject date)
{
    sgp4_sat sat;
    double jd, lat, lon, height;
    (void)cls, (void)name;
    if (!get_jd(env, date, &jd))
        return NULL;
    int tle = get_tle(env, line1, line2, &sat);
    if (tle <= 0)
        return NULL;
    pthread_mutex_lock(&lock);
    int rc = sat_subpoint(&sat, jd, &lat, &lon, &height);
    pthread_mutex_unlock(&lock);
    return rc ? NULL : (*env)->NewObject(env, J.status, J.status_new, lon, lat, height);
}

/* Twilight timeline: spans with startTime/endTime in seconds after startDate. */
JNIEXPORT jobject FN(getSunTimes)(JNIEnv *env, jclass cls, jdouble lon, jdouble lat, jdouble elev,
                                  jobject start, jobject end)
{
    observer o = {lon, lat, elev};
    double jd0, jd1;
    int n = 0;
    sun_span *spans = NULL;
    (void)cls;
    if (!get_jd(env, start, &jd0) || !get_jd(env, end, &jd1))
        return NULL;
    if (jd1 > jd0) {
        int max = 16 * (int)(jd1 - jd0 + 1.0);
        spans = malloc(max * sizeof *spans);
        if (!spans) {
            throw_new(env, "java/lang/OutOfMemoryError", "getSunTimes");
            return NULL;
        }
        pthread_mutex_lock(&lock);
        n = astro_sun_times(&o, jd0, jd1, spans, max);
        pthread_mutex_unlock(&lock);
    }
    jobject list = (*env)->NewObject(env, J.list, J.list_new);
    for (int i = 0; list && i < n; i++) {
        jobject item = (*env)->NewObject(env, J.sun_time, J.sun_time_new, spans[i].start,
                                         spans[i].end, (jint)spans[i].status);
        if (!item) {
            list = NULL;
            break;
        }
        (*env)->CallBooleanMethod(env, list, J.list_add, item);
        (*env)->DeleteLocalRef(env, item);
    }
    free(spans);
    return list;
}
