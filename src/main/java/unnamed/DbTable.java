/*
 * Runtime retention lets reflection read these values; every use must supply tableName, and
 * isSuperField defaults to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    public String tableName();
//    含父类的属性
    public boolean isSuperField() default false;
}
