/*
 * Tells a list differ how to match rise/set rows, reading everything through RisetProvider:
 * identity comes from the label resource and text label, content from the times, notes and current
 * position.
 */
package unnamed;

import java.util.Objects;

/**
 * A rise and set row of RisetAdapter. Rows of one body are the same item; a new calculation
 * changes their content.
 */
public final class RisetDiffItem implements ClickableDiffItem {
    public final RisetProvider riset;

    public RisetDiffItem(RisetProvider riset) {
        this.riset = riset;
    }

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof RisetDiffItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        RisetProvider that = ((RisetDiffItem) other).riset;
        // Objects.equals counts two nulls as equal, so rows lacking a label resource match on the
        // text label alone.
        return Objects.equals(riset.getLabelRes(), that.getLabelRes()) && Objects.equals(riset.getLabel(), that.getLabel());
    }

    @Override
    public boolean hasTheSameContentAs(DiffItem other) {
        RisetProvider that = ((RisetDiffItem) other).riset;
        // Angles are compared exactly with ==, so any difference in a recomputed position counts
        // as changed content.
        return Objects.equals(riset.getRiseDate(), that.getRiseDate()) && Objects.equals(riset.getSetDate(), that.getSetDate())
                && Objects.equals(riset.getNoteRes(), that.getNoteRes()) && Objects.equals(riset.getNote(), that.getNote())
                && riset.getAzimuth() == that.getAzimuth() && riset.getAltitude() == that.getAltitude();
    }
}
