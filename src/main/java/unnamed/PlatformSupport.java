/*
 * Class-load holder for a DefaultHelper and a platform implementation picked from
 * VersionInfo.sdkInt.
 */
package unnamed;

public abstract class PlatformSupport {
    public static final DefaultHelper defaultHelper;
    public static final AdLog platformImpl;
    
    static {
        defaultHelper = new DefaultHelper();
        final Integer sdkInt = VersionInfo.sdkInt;
        // Legacy is chosen only for a known SDK below 34: 33 gives Legacy, while 34 or a null
        // sdkInt gives Modern.
        platformImpl = ((sdkInt != null && sdkInt < 34) ? new LegacyPlatformImpl() : new ModernPlatformImpl());
    }

    public PlatformSupport() {}

    public PlatformSupport(int i) {}
}
