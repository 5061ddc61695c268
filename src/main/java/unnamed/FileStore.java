/*
 * Resolves a FileLocation to a local File and saves FileContent to a given location.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    File resolveFile(FileLocation location);

    void saveFile(FileLocation location, FileContent content);
}
