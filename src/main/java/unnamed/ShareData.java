package unnamed;

/**
 * What the community page hands the app for sharing it: its title, text and image URL (empty when
 * it has no image).
 */
public final class ShareData {
    public final String title;
    public final String content;
    /**
     * This is empty rather than null when the page has no image.
     */
    public final String imageUrl;

    public ShareData(String title, String content, String imageUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }
}
