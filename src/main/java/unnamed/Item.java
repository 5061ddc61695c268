package unnamed;

import android.os.Parcelable;

import java.util.List;

/**
 * An entry of a sub-fragment's toolbar: an action (icon or title), or a menu whose entries are
 * its items.
 */
public interface Item extends Parcelable {
    int getId();

    String getTitle();

    /**
     * Null when the entry has no icon and shows its title instead.
     */
    Integer getIcon();

    /**
     * The entries of a menu; null for a plain action.
     */
    default List getItems() {
        return null;
    }

    /**
     * A checkable menu entry answers whether it is checked; other entries answer null.
     */
    default Boolean getChecked() {
        return null;
    }
}
