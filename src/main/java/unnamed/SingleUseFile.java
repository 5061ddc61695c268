/*
 * Walk state that yields its root file once: the first takeFile returns root and sets consumed,
 * and every later call returns null.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileWalkState {
    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }

    @Override
    public final File takeFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;

        return this.root;
    }
}
