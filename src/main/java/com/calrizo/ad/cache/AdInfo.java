/*
 * Holds one ad's text, media, app and link fields, filled through the nested Builder, which writes
 * into a single instance and hands it back from build. Most string setters turn null or empty
 * input into "", but app name, package name and deeplink are stored as given and can stay null.
 * The three query methods test groups of fields with TextUtils.isEmpty, which treats null and ""
 * alike, so an unset field and an empty one give the same answer.
 */
package com.calrizo.ad.cache;

import android.text.TextUtils;

public class AdInfo {
    private String slotId;
    private String title;
    private String subtitle;
    private String description;
    private String brandName;
    private String iconUrl;
    private String videoUrl;
    private String appName;
    private String packageName;
    private String deeplink;
    private String landingUrl;
    /**
     * Stays 0 unless Builder.setAdType is called.
     */
    private int adType = 0;
    private boolean clickable;

    /**
     * True only when all six listed fields are empty; description, icon URL, app name, package
     * name, deeplink, adType and clickable are ignored, so an ad carrying only an icon URL still
     * counts as all empty.
     */
    public boolean isAllEmpty() {
        return TextUtils.isEmpty(getSlotId()) && TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getBrandName()) &&
                TextUtils.isEmpty(getSubtitle()) && TextUtils.isEmpty(getVideoUrl()) && TextUtils.isEmpty(getLandingUrl());
    }

    /**
     * Unlike isAllEmpty, this counts the package name and ignores slot, title and brand; for
     * example, empty subtitle, video and landing URL with package name "x" gives false.
     */
    public boolean isNoMediaInfo() {
        return TextUtils.isEmpty(getSubtitle()) && TextUtils.isEmpty(getVideoUrl()) && TextUtils.isEmpty(getLandingUrl()) && TextUtils.isEmpty(getPackageName());
    }

    /**
     * Icon URL and deeplink are not counted as URLs here.
     */
    public boolean hasNoUrls() {
        return TextUtils.isEmpty(getLandingUrl()) && TextUtils.isEmpty(getVideoUrl());
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * The Builder has no clickable setter, so this is the only way to change the flag, which
     * starts false.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getAdType() {
        return adType;
    }

    public static class Builder {

        /**
         * build returns this same instance without copying, so setters called after build still
         * change the returned object, and repeated build calls return one shared object.
         */
        private AdInfo info = new AdInfo();

        public Builder setSlotId(String slotId) {
            // Empty input becomes "", so once this setter has run the getter never returns null; a
            // field whose setter is never called stays null.
            if (TextUtils.isEmpty(slotId)) {
                info.slotId = "";
            } else {
                info.slotId = slotId;
            }
            return this;
        }

        public Builder setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                info.title = "";
            } else {
                info.title = title;
            }
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            if (TextUtils.isEmpty(subtitle)) {
                info.subtitle = "";
            } else {
                info.subtitle = subtitle;
            }
            return this;
        }

        public Builder setDescription(String description) {
            if (TextUtils.isEmpty(description)) {
                info.description = "";
            } else {
                info.description = description;
            }
            return this;
        }

        public Builder setBrandName(String brandName) {
            if (TextUtils.isEmpty(brandName)) {
                info.brandName = "";
            } else {
                info.brandName = brandName;
            }
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            if (TextUtils.isEmpty(iconUrl)) {
                info.iconUrl = "";
            } else {
                info.iconUrl = iconUrl;
            }
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            if (TextUtils.isEmpty(videoUrl)) {
                info.videoUrl = "";
            } else {
                info.videoUrl = videoUrl;
            }
            return this;
        }

        /**
         * Stored unchanged, so null passes through; the same holds for package name and deeplink.
         */
        public Builder setAppName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setDeeplink(String deeplink) {
            info.deeplink = deeplink;
            return this;
        }

        public Builder setLandingUrl(String landingUrl) {
            if (TextUtils.isEmpty(landingUrl)) {
                info.landingUrl = "";
            } else {
                info.landingUrl = landingUrl;
            }
            return this;
        }

        public Builder setAdType(int adType) {
            info.adType = adType;
            return this;
        }

        public AdInfo build() {
            return info;
        }
    }
}
