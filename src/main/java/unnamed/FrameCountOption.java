package unnamed;

/**
 * A choice of the animation frame limit: count frames (0 for no limit), shown as the string
 * labelRes when it has one, else as the number.
 */
public final class FrameCountOption {
    /**
     * 0 stands for no limit; any other value is the frame limit.
     */
    public final int count;
    public final Integer labelRes;

    public FrameCountOption(int count, Integer labelRes) {
        this.count = count;
        this.labelRes = labelRes;
    }
}
