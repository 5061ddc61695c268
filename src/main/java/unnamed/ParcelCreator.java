/*
 * Rebuilds five classes from a Parcel behind one Parcelable.Creator: a PoiInfo built around a
 * Location, a LocationOption, a LatLngPoint, a DownloadTask and a ParcelableOptions.
 * createFromParcel and newArray switch on type with the same mapping, 0 to 3 and then any other
 * value for ParcelableOptions, so one instance serves exactly one class. Parcel reads are
 * positional, so each branch must read its fields in exactly the order and with exactly the types
 * they were written; one read of the wrong width shifts every later field.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.aps.amapapi.utils.CoreUtil;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    // selects which parcelable class this creator builds
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case (byte) 0:
                // The embedded Location comes first and is decoded by the platform's own creator,
                // which consumes its part of the parcel before the strings that follow.
                Location location = Location.CREATOR.createFromParcel(parcel);
                PoiInfo poiInfo = new PoiInfo(location);
                String readString = parcel.readString();
                // Each static setter on PoiInfo takes the object and one value, and setters with
                // the same letter differ by value type, so PoiInfo.a here takes a string while
                // later calls to a take a boolean, a double, an int or a long.
                PoiInfo.a(poiInfo, readString);
                String readString2 = parcel.readString();
                PoiInfo.b(poiInfo, readString2);
                String readString3 = parcel.readString();
                PoiInfo.h(poiInfo, readString3);
                String readString4 = parcel.readString();
                poiInfo.mPoiid = readString4;
                String readString5 = parcel.readString();
                PoiInfo.l(poiInfo, readString5);
                String readString6 = parcel.readString();
                PoiInfo.p(poiInfo, readString6);
                String readString7 = parcel.readString();
                PoiInfo.r(poiInfo, readString7);
                String readString8 = parcel.readString();
                PoiInfo.s(poiInfo, readString8);
                // Ints and strings interleave from here on; each readInt must line up with an int
                // written at the same position.
                PoiInfo.m(poiInfo, parcel.readInt());
                String readString9 = parcel.readString();
                PoiInfo.t(poiInfo, readString9);
                String readString10 = parcel.readString();
                poiInfo.floor = readString10;
                String readString11 = parcel.readString();
                PoiInfo.u(poiInfo, readString11);
                // Booleans travel as ints, with any non-zero value read as true.
                PoiInfo.a(poiInfo, parcel.readInt() != 0);
                PoiInfo.b(poiInfo, parcel.readInt() != 0);
                PoiInfo.a(poiInfo, parcel.readDouble());
                String readString12 = parcel.readString();
                PoiInfo.c(poiInfo, readString12);
                PoiInfo.a(poiInfo, parcel.readInt());
                PoiInfo.b(poiInfo, parcel.readDouble());
                PoiInfo.c(poiInfo, parcel.readInt() != 0);
                String readString13 = parcel.readString();
                PoiInfo.d(poiInfo, readString13);
                String readString14 = parcel.readString();
                PoiInfo.e(poiInfo, readString14);
                String readString15 = parcel.readString();
                PoiInfo.f(poiInfo, readString15);
                String readString16 = parcel.readString();
                PoiInfo.g(poiInfo, readString16);
                PoiInfo.b(poiInfo, parcel.readInt());
                PoiInfo.c(poiInfo, parcel.readInt());
                String readString17 = parcel.readString();
                PoiInfo.i(poiInfo, readString17);
                String readString18 = parcel.readString();
                PoiInfo.j(poiInfo, readString18);
                String readString19 = parcel.readString();
                PoiInfo.k(poiInfo, readString19);
                PoiInfo.d(poiInfo, parcel.readInt());
                PoiInfo.e(poiInfo, parcel.readInt());
                PoiInfo.f(poiInfo, parcel.readInt());
                PoiInfo.g(poiInfo, parcel.readInt());
                PoiInfo.h(poiInfo, parcel.readInt());
                PoiInfo.a(poiInfo, parcel.readLong());
                PoiInfo.b(poiInfo, parcel.readLong());
                String readString20 = parcel.readString();
                PoiInfo.m(poiInfo, readString20);
                String readString21 = parcel.readString();
                PoiInfo.n(poiInfo, readString21);
                PoiInfo.d(poiInfo, parcel.readInt() != 0);
                PoiInfo.i(poiInfo, parcel.readInt());
                PoiInfo.e(poiInfo, parcel.readInt() != 0);
                PoiInfo.j(poiInfo, parcel.readInt());
                PoiInfo.k(poiInfo, parcel.readInt());
                String readString22 = parcel.readString();
                PoiInfo.o(poiInfo, readString22);
                PoiInfo.f(poiInfo, parcel.readInt() != 0);
                PoiInfo.g(poiInfo, parcel.readInt() != 0);
                PoiInfo.l(poiInfo, parcel.readInt());
                String readString23 = parcel.readString();
                PoiInfo.q(poiInfo, readString23);
                return poiInfo;
            case (byte) 1:
                // Every option first gets a default, and most are then overwritten from the
                // parcel; scanWifiInterval and extraInfo are never read here and keep these
                // values, and coordinateConvert and bssidCheck stay true when the parcel ends
                // early.
                LocationOption locationOption = new LocationOption(0);
                locationOption.interval = 2000;
                locationOption.httpTimeout = CoreUtil.iTo;
                locationOption.onceLocation = false;
                locationOption.needAddress = true;
                locationOption.wifiActiveScan = false;
                locationOption.mockEnable = true;
                locationOption.killProcess = true;
                locationOption.locationMode = LocationMode.Hight_Accuracy;
                locationOption.gpsFirst = false;
                locationOption.onceLocationLatest = false;
                locationOption.offset = true;
                locationOption.locationCacheEnable = true;
                locationOption.sensorEnable = false;
                locationOption.noLocReqCgiEnable = false;
                locationOption.wifiScan = true;
                locationOption.lastLocationLifeCycle = 30000;
                locationOption.gpsFirstTimeout = 30000;
                locationOption.geoLanguage = LocationLanguage.DEFAULT;
                locationOption.scanWifiInterval = 1500;
                locationOption.beidouFirst = false;
                locationOption.selfStartServiceEnable = true;
                locationOption.cacheCallBack = true;
                locationOption.cellScan = true;
                locationOption.deviceStateCheck = true;
                locationOption.coordinateConvert = true;
                locationOption.bssidCheck = true;
                locationOption.extraInfo = "";
                locationOption.distanceFilter = 0.0f;
                locationOption.locationPurpose = 0;
                // Reads start here in written order: two longs, then five flag bytes, then the
                // mode ordinal.
                locationOption.interval = parcel.readLong();
                locationOption.httpTimeout = parcel.readLong();
                // Flags are stored as single bytes, any non-zero byte meaning true.
                locationOption.onceLocation = parcel.readByte() != 0;
                locationOption.needAddress = parcel.readByte() != 0;
                locationOption.wifiActiveScan = parcel.readByte() != 0;
                locationOption.mockEnable = parcel.readByte() != 0;
                locationOption.killProcess = parcel.readByte() != 0;
                int readInt = parcel.readInt();
                // Enum fields travel as ordinals with -1 meaning unset: -1 falls back to
                // Hight_Accuracy, while 0 picks the first constant of LocationMode.values().
                locationOption.locationMode = readInt == -1 ? LocationMode.Hight_Accuracy : LocationMode.values()[readInt];
                locationOption.gpsFirst = parcel.readByte() != 0;
                locationOption.onceLocationLatest = parcel.readByte() != 0;
                locationOption.beidouFirst = parcel.readByte() != 0;
                locationOption.selfStartServiceEnable = parcel.readByte() != 0;
                locationOption.cacheCallBack = parcel.readByte() != 0;
                locationOption.cellScan = parcel.readByte() != 0;
                locationOption.deviceStateCheck = parcel.readByte() != 0;
                locationOption.offset = parcel.readByte() != 0;
                locationOption.locationCacheEnable = parcel.readByte() != 0;
                locationOption.sensorEnable = parcel.readByte() != 0;
                locationOption.noLocReqCgiEnable = parcel.readByte() != 0;
                locationOption.wifiScan = parcel.readByte() != 0;
                locationOption.lastLocationLifeCycle = parcel.readLong();
                int readInt2 = parcel.readInt();
                // locationProtocol is assigned on the class, so decoding any LocationOption
                // changes this one value for every instance; -1 maps to 1 and other values index
                // the IntEnums.values(2) table.
                LocationOption.locationProtocol = readInt2 == -1 ? 1 : IntEnums.values(2)[readInt2];
                int readInt3 = parcel.readInt();
                LocationLanguage locationLanguage = LocationLanguage.DEFAULT;
                // Language follows the same -1 rule, falling back to LocationLanguage.DEFAULT.
                locationOption.geoLanguage = readInt3 == -1 ? locationLanguage : LocationLanguage.values()[readInt3];
                locationOption.distanceFilter = parcel.readFloat();
                int readInt4 = parcel.readInt();
                // locationPurpose uses the IntEnums.values(3) table, with -1 meaning 0.
                locationOption.locationPurpose = readInt4 == -1 ? 0 : IntEnums.values(3)[readInt4];
                // Also a static field, here stored as an int rather than a byte.
                LocationOption.openAlwaysScanWifi = parcel.readInt() != 0;
                locationOption.gpsFirstTimeout = parcel.readLong();
                // older parcels may end before these two flags
                if (parcel.dataAvail() > 0) {
                    locationOption.coordinateConvert = parcel.readByte() != 0;
                }
                // Each flag is checked on its own, so a parcel that holds coordinateConvert but
                // not bssidCheck still decodes and leaves bssidCheck true.
                if (parcel.dataAvail() > 0) {
                    locationOption.bssidCheck = parcel.readByte() != 0;
                }
                return locationOption;
            case (byte) 2:
                LatLngPoint latLngPoint = new LatLngPoint();
                // The zero defaults are replaced straight away, reading longitude first and
                // latitude second.
                latLngPoint.longitude = 0.0d;
                latLngPoint.latitude = 0.0d;
                latLngPoint.longitude = parcel.readDouble();
                latLngPoint.latitude = parcel.readDouble();
                return latLngPoint;
            case (byte) 3:
                // DownloadTask reads its own fields in its Parcel constructor.
                return new DownloadTask(parcel);
            default:
                ParcelableOptions parcelableOptions = new ParcelableOptions();
                // Each default set here is overwritten by the reads that follow, so only the
                // parcel decides the result.
                parcelableOptions.tilt = 3.0f;
                parcelableOptions.bearing = 20.0f;
                parcelableOptions.zoom = Float.MIN_VALUE;
                parcelableOptions.rotation = Float.MAX_VALUE;
                parcelableOptions.scale = 200.0f;
                parcelableOptions.enabled = true;
                parcelableOptions.count = -3355444;
                parcelableOptions.timestamp = 3.0d;
                parcelableOptions.points = new ArrayList();
                parcelableOptions.tilt = parcel.readFloat();
                parcelableOptions.bearing = parcel.readFloat();
                parcelableOptions.zoom = parcel.readFloat();
                parcelableOptions.rotation = parcel.readFloat();
                parcelableOptions.scale = parcel.readFloat();
                // readBooleanArray fills an existing array and throws if the stored array length
                // is not one.
                boolean[] zArr = new boolean[1];
                parcel.readBooleanArray(zArr);
                parcelableOptions.enabled = zArr[0];
                parcelableOptions.count = parcel.readInt();
                parcelableOptions.timestamp = parcel.readDouble();
                // List elements are rebuilt with the class loader of DateFormatter, which must be
                // able to load each element's class.
                parcelableOptions.points = parcel.readArrayList(DateFormatter.class.getClassLoader());
                return parcelableOptions;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case (byte) 0:
                return new PoiInfo[i];
            case (byte) 1:
                return new LocationOption[i];
            case (byte) 2:
                return new LatLngPoint[i];
            case (byte) 3:
                return new DownloadTask[i];
            default:
                return new ParcelableOptions[i];
        }
    }
}
