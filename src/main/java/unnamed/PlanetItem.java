package unnamed;

/**
 * A row of the rise/set widget's body list: the body's index (AstroJNI's object id) and its name.
 */
public final class PlanetItem implements ClickableDiffItem {
    public final int index;
    public final int labelRes;

    public PlanetItem(int index, int labelRes) {
        this.index = index;
        this.labelRes = labelRes;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof PlanetItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        // The body index alone decides identity; labelRes is not compared.
        return index == ((PlanetItem) other).index;
    }
}
