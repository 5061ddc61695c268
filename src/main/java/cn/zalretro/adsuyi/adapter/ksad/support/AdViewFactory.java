/*
 * Searches an object's field graph by reflection for a FrameLayout whose class lies under com.kwad
 * but outside com.kwad.sdk.api. findKsFrameLayout is the entry point: it rejects null, swallows
 * every error and casts the hit. findKsView walks declared fields depth first, recursing into each
 * non-null value. It stops at objects whose class name starts with a kernelList prefix, or past
 * depth 10.
 */
package cn.zalretro.adsuyi.adapter.ksad.support;

import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdViewFactory {

    // 不向下递归查找的类名前缀
    public static final ArrayList<String> kernelList = new ArrayList<>();

    static {
        kernelList.add("java.");
        kernelList.add("javax.");
        kernelList.add("android.");
        kernelList.add("androidx.");
        kernelList.add("com.kwad.sdk.api.");
        kernelList.add("kotlin.");
    }

    public static FrameLayout findKsFrameLayout(Object object) {
        try {
            if (object == null) {
                return null;
            }
            // The search starts at level 0 and gives up above 10, so at most 11 levels are
            // visited. This also ends walks that loop through reference cycles.
            Object result = findKsView(0, object);
            return (FrameLayout) result;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static Object findKsView(int level, Object object) {
        if (level > 10) {
            return null;
        }
        Class<?> clazz = object.getClass();
        String packageName = clazz.getName();
        // The prefix test is on the object being inspected. A java.util.ArrayList field is
        // therefore never entered, and its elements are never searched.
        for (String item : kernelList) {
            if (packageName.startsWith(item)) {
                return null;
            }
        }
        // Only fields declared on the runtime class are read, not those inherited from
        // superclasses.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object obj = field.get(object);
                if (obj == null) {
                    continue;
                }
                if (obj instanceof FrameLayout) {
                    String objPackageName = obj.getClass().getName();
                    if (objPackageName.startsWith("com.kwad.")
                        && !objPackageName.startsWith("com.kwad.sdk.api.")
                        && !objPackageName.contains("android.widget.")) {
                        return obj;
                    }
                }

                // Non-matching FrameLayouts are recursed into too. The first hit in field order
                // wins.
                Object result = findKsView(level + 1, obj);
                if (result != null) {
                    return result;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }
}
