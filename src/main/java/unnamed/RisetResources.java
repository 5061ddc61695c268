package unnamed;

/**
 * The name and icon of a solar-system body in RisetRow's table.
 */
public final class RisetResources {
    /**
     * A string resource id; iconRes is a drawable resource id.
     */
    public final int nameRes;
    public final int iconRes;

    public RisetResources(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
