package cn.zalretro.adsuyi.ad.entity;

/**
 * Details of the app a download ad promotes, as a platform adapter fills them in; nothing in
 * this build reads them yet.
 */
public class ADSuyiAppInfo {
    /**
     * Every field starts null, and size starts at 0, until an adapter sets it.
     */
    public String name;
    public String developer;
    public String version;
    public String permissionsUrl;
    public String privacyUrl;
    public String descriptionUrl;
    public String icp;
    /**
     * Package size in bytes.
     */
    public long size;

    /**
     * The fields are public, so readers use them directly, while adapters fill them through these
     * setters.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
