package unnamed;

import java.util.List;

/**
 * The help screen's one section: its rows and the number of instructions they show (each a
 * picture and its text).
 */
public final class ItemPage extends Section {
    public final int count;

    public ItemPage(List<? extends ClickableDiffItem> items, int count) {
        super(items);
        // count counts instructions, not the rows in items.
        this.count = count;
    }
}
