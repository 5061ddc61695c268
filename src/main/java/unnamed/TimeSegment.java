package unnamed;

/**
 * One stretch of TimeSliderView: start and end in seconds from the slider's start, color a color
 * resource.
 */
public final class TimeSegment {
    public final int startTime;
    /**
     * endTime is in seconds, like startTime, so 3600 to 7200 covers the slider's second hour.
     */
    public final int endTime;
    public final int color;

    public TimeSegment(int startTime, int endTime, int color) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
    }
}
