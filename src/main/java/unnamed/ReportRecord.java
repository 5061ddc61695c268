/*
 * Stores one report's fields copied from a ReportBuilder and turns them into an encrypted
 * signature string. buildSignature joins type, userId, channel, refCount, appName, key, timestamp,
 * sdkName and count with "#", writing "-" for empty or unused parts, then encrypts and encodes the
 * result. copy and clone are shallow, so a copy shares its refCount object with the original.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReportRecord implements Cloneable, Comparable {
    public final String appName;
    public final String sdkName;
    public final String userId;
    public final int type;
    public final int count;
    public final int channel;
    public final String key;
    public long timestamp;
    /**
     * Starts at 1; the signature includes it as its current number.
     */
    public volatile AtomicInteger refCount;

    public ReportRecord(ReportBuilder builder) {
        this.appName = builder.appName;
        this.sdkName = builder.sdkName;
        this.userId = builder.userId;
        this.type = builder.type;
        this.count = builder.count;
        // The channel is kept as its numeric getValue, which is what the signature carries.
        this.channel = builder.channel.getValue();
        this.key = builder.key;
        this.timestamp = builder.timestamp;
        this.refCount = new AtomicInteger(1);
    }

    public final ReportRecord copy() {
        ReportRecord copy;
        try {
            // Because the class implements Cloneable, Object.clone does not throw here; the null
            // branch only satisfies the checked exception.
            copy = (ReportRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }
        return copy;
    }

    public final String buildSignature() {
        String signature;
        try {
            // Fields are appended in a fixed order, each followed by "#" except the final count.
            // For example, type 1, userId "u", channel 2, refCount 1, appName "a", key "k",
            // timestamp 100, sdkName "s" and count 3 give "1#u#2#1#a#k#100#s#3".
            StringBuilder typeBuilder = new StringBuilder(String.valueOf(this.type));
            String separator = "#";
            typeBuilder.append(separator);
            String text = typeBuilder.toString();
            StringBuilder midBuilder;
            // A null or empty userId, and likewise appName, is written as "-" so that later fields
            // keep their positions.
            if (!TextUtils.isEmpty(this.userId)) {
                midBuilder = new StringBuilder(text);
                midBuilder.append(this.userId);
                midBuilder.append(separator);
                text = midBuilder.toString();
            } else {
                typeBuilder = new StringBuilder(text);
                typeBuilder.append("-#");
                text = typeBuilder.toString();
            }

            midBuilder = new StringBuilder(text);
            midBuilder.append(this.channel);
            midBuilder.append(separator);
            text = midBuilder.toString();
            midBuilder = new StringBuilder(text);
            midBuilder.append(this.refCount);
            midBuilder.append(separator);
            text = midBuilder.toString();
            StringBuilder appBuilder;
            if (!TextUtils.isEmpty(this.appName)) {
                appBuilder = new StringBuilder(text);
                appBuilder.append(this.appName);
                appBuilder.append(separator);
                text = appBuilder.toString();
            } else {
                midBuilder = new StringBuilder(text);
                midBuilder.append("-#");
                text = midBuilder.toString();
            }

            StringBuilder keyBuilder;
            // key and timestamp appear only for type 1, and other types get "-" in both slots. For
            // example, type 0 with empty userId and appName gives "0#-#2#1#-#-#-#s#3".
            if (this.type == 1) {
                keyBuilder = new StringBuilder(text);
                keyBuilder.append(this.key);
                keyBuilder.append(separator);
                text = keyBuilder.toString();
            } else {
                appBuilder = new StringBuilder(text);
                appBuilder.append("-#");
                text = appBuilder.toString();
            }

            if (this.type == 1) {
                StringBuilder timeBuilder = new StringBuilder(text);
                timeBuilder.append(this.timestamp);
                timeBuilder.append(separator);
                text = timeBuilder.toString();
            } else {
                keyBuilder = new StringBuilder(text);
                keyBuilder.append("-#");
                text = keyBuilder.toString();
            }

            // sdkName never becomes "-", so a null sdkName is written as the text "null".
            StringBuilder sdkBuilder = new StringBuilder(text);
            sdkBuilder.append(this.sdkName);
            sdkBuilder.append(separator);
            text = sdkBuilder.toString();
            StringBuilder countBuilder = new StringBuilder(text);
            countBuilder.append(this.count);
            text = countBuilder.toString();
            // The text becomes bytes in the platform default charset, is encrypted by
            // CryptoUtil.xxteaEncrypt under a fixed key, and is encoded by AesCipher.encode. Any
            // exception makes the whole signature null.
            signature = AesCipher.encode(CryptoUtil.xxteaEncrypt(text.getBytes(), "YXBtX25ldHdvcmtf".getBytes()));
        } catch (Exception e) {
            signature = null;
        }

        return signature;
    }

    @Override
    public final Object clone() {
        Object copy;
        try {
            copy = (ReportRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }

    @Override
    public final int compareTo(Object other) {
        // Every record compares equal to every other, so a stable sort keeps records in their
        // original order.
        return 0;
    }
}
