/*
 * Yields the root, then its direct entries without recursion: the second next() lists them via
 * listFiles, later calls return them one by one, and null marks the end.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileWalker {
    public boolean visitedRoot;
    public File[] children;
    public int childIndex;

    // Returns the root first, then each of its children, then null.
    @Override
    public final File next() {
        File nextFile;
        if (!this.visitedRoot) {
            this.visitedRoot = true;
            return this.root;
        } else {
            File[] arr = this.children;
            if (arr == null || this.childIndex < arr.length) {
                File[] files;
                // listFiles gives null for a non-directory or an I/O error; that, or an empty
                // listing, ends iteration right after the root.
                if ((files = this.children) == null) {
                    files = this.root.listFiles();
                    this.children = files;
                    if (files == null || files.length == 0) {
                        return null;
                    }
                }
                nextFile = files[this.childIndex++];
                return nextFile;
            } else {
                return null;
            }
        }
    }

    public FileTreeIterator(File file) {
        super(file);
    }
}
