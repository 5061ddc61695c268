/*
 * Reports whether the directory at path already holds 30 or more entries. A missing directory, or
 * any failure while listing it, counts as zero entries, so the limit then reads as not reached.
 */
package unnamed;

import java.io.File;

public final class FileCountCondition extends ConditionBase {
    public String path;

    public FileCountCondition(ConditionBase baseCondition) {
        super(baseCondition);
    }

    /**
     * 缓存文件夹下文件的个数是否已经达到上限（30个）
     *
     * @return true文件个数达到限制
     */
    @Override
    public final boolean isOverLimit() {
        String path = this.path;
        int fileCount;
        try {
            File dir = new File(path);
            if (dir.exists()) {
                fileCount = dir.list().length;
            } else {
                fileCount = 0;
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "fus", "gfn");
            fileCount = 0;
        }
        return fileCount >= 30;
    }
}
