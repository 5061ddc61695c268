/*
 * Tracks one disk cache key: the clean and temporary file for each of its values, one length per
 * value, a readable flag and the current editor. File names are the key, a dot and the value
 * index, with ".tmp" added for the dirty copy. When the cache precomputes files, the constructor
 * fills both arrays once; otherwise the getters build each File on demand with the same naming.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry2 {
    public BooleanSetting currentEditor;
    public File[] dirtyFiles;
    public File[] cleanFiles;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public DiskCacheEntry2(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        // The value count is 1 when the cache is single-valued and 0 otherwise, and it sizes the
        // lengths array and both file arrays.
        int i = diskCache.singleValue ? 1 : 0;
        File file = diskCache.directory;
        this.lengths = new long[i];
        if (diskCache.precomputeFiles) {
            this.cleanFiles = new File[i];
            this.dirtyFiles = new File[i];
            StringBuilder builder = new StringBuilder(str);
            builder.append('.');
            int length = builder.length();
            for (int i2 = 0; i2 < i; i2++) {
                builder.append(i2);
                this.cleanFiles[i2] = new File(file, builder.toString());
                builder.append(".tmp");
                this.dirtyFiles[i2] = new File(file, builder.toString());
                // Truncates back to "key." so the next index is not appended after the previous
                // name; for key abc, index 0 gives abc.0 and abc.0.tmp.
                builder.setLength(length);
            }
        }
    }

    public final File getCleanFile(int i) {
        File[] fileArr = this.cleanFiles;
        if (fileArr != null) {
            return fileArr[i];
        }
        StringBuilder builder = new StringBuilder(this.key);
        builder.append(".");
        builder.append(i);
        return new File(this.cache.directory, builder.toString());
    }

    public final File getDirtyFile(int i) {
        File[] fileArr = this.dirtyFiles;
        if (fileArr != null) {
            return fileArr[i];
        }
        StringBuilder builder = new StringBuilder(this.key);
        builder.append(".");
        builder.append(i);
        builder.append(".tmp");
        return new File(this.cache.directory, builder.toString());
    }

    public final String lengthsToString() {
        StringBuilder sb = new StringBuilder();
        // Each length gets a leading space, so lengths {12, 0} give " 12 0" and an empty array
        // gives an empty string.
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
