/*
 * Tracks one disk-cache key's value lengths and derives its clean and dirty file paths in the
 * cache directory. The lengths array has one slot when the cache stores a value and none
 * otherwise; setLengths fills it from journal fields and getLengthsString writes it back.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class DiskCacheEntry {
	public final DiskCache cache;
	public final String key;
	public final long[] lengths;
	public BooleanSetting editor;
	public boolean hasError;
	public DiskCacheEntry(DiskCache relatedCache, String key) {
		this.cache = relatedCache;
		this.key = key;
		lengths = new long[relatedCache.storesValue ? 1 : 0];
		
	}
	
	/**
	 * A field count that differs from the slot count, or a field that does not parse as a long, is
	 * reported through throwIOExceptionWithDetail along with the fields.
	 */
	public static void setLengths(DiskCacheEntry entry, String[] strings) throws IOException {
		if (strings.length != (entry.cache.storesValue ? 1 : 0)) {
			EmptyIterators.throwIOExceptionWithDetail(Arrays.toString(strings), "unexpected journal line: ");
		} else {
			try {
				int index = 0;
				
				while(index < strings.length) {
					entry.lengths[index] = Long.parseLong(strings[index]);
					++index;
				}
			} catch (NumberFormatException e) {
				EmptyIterators.throwIOExceptionWithDetail(Arrays.toString(strings), "unexpected journal line: ");
			}

		}
	}
	
	/**
	 * Return cleanFile
	 */
	public final File getCleanFile(int i) {
		return new File(this.cache.directory, key + "." + i);
	}
	
	public final File getDirtyFile(int i) {
		// The dirty name is the clean name plus ".tmp", e.g. key "a" with index 0 gives "a.0.tmp"
		// next to "a.0".
		return new File(this.cache.directory, key + "." + i + ".tmp");
	}
	
	public final String getLengthsString() {
		StringBuilder builder = new StringBuilder();
		
		long[] lengthLongArray = this.lengths;
		int j = 0;
		for(int i = lengthLongArray.length; j < i; ++j) {
			long length = lengthLongArray[j];
			// Each length is preceded by a space, so lengths {42} give " 42" and an empty array
			// gives "".
			builder.append(' ').append(length);
		}
		
		return builder.toString();
	}

}
