/*
 * Finds the view that hosts an ad and the wrapper container around it, and rearranges the
 * hierarchy when a registered container class sits above that view. resolveContainers uses
 * findTaggedContainer to search the passed view and its descendants, depth first, for a view
 * carrying the recycler tag. If none is found, the passed view itself is tagged and returned.
 * Otherwise it walks up from the tagged view: to the nearest targetType view when the stored class
 * tag equals type, or else to the outermost ancestor whose class is in containerClasses, which it
 * swaps out for the tagged view. Slot 0 of the result is the tagged view; slot 1 is only set by
 * the quick targetType walk.
 */
package cn.zalretro.adsuyi.adapter.gdt.material;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.zalretro.adsuyi.adapter.gdt.R;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Iterator;

public class ContainerFinder {

    /**
     * Classes whose instances count as the wrapper to replace during the upward walk; the static
     * block registers NativeAdContainer. The list is raw, so entries are cast back to Class when
     * iterated.
     */
    public static final ArrayList containerClasses = new ArrayList();

    static {
        containerClasses.add(NativeAdContainer.class);
    }

    public static ViewGroup[] resolveContainers(ViewGroup adViewContainer, Class type, Class targetType) {
        ViewGroup containerView = null;
        ViewGroup parent = null;
        ViewGroup realContainer = null;
        // Both slots start null; slot 0 is filled on every path before return, and slot 1 only
        // when the quick walk finds a targetType view.
        ViewGroup[] resultContainer = new ViewGroup[2];
        resultContainer[0] = realContainer;
        resultContainer[1] = parent;
        ViewGroup taggedContainer = findTaggedContainer(adViewContainer);
        if (taggedContainer == null) {
            realContainer = adViewContainer;
            resultContainer[0] = realContainer;
            // Tagging the passed view lets a later call find it again through findTaggedContainer.
            realContainer.setTag(R.id.adsuyi_gdt_container_tag_recycler, "adrf_ad_container_tag_recycler");
        } else {
            realContainer = taggedContainer;
            resultContainer[0] = realContainer;
            Object classTag = realContainer.getTag(R.id.adsuyi_gdt_container_class_recycler);
            // The quick walk runs only when an earlier call stamped this same type on the view;
            // equals on a Class compares identity.
            if (classTag != null && classTag.equals(type)) {

                //如果存在上一次的布局，则尝试直接获取 parent
                ViewGroup nativeAdContainer = realContainer;
                // The view itself is step 1, and the check at 20 stops the loop after 19 views
                // have been tested, so a deeper chain without a targetType view leaves slot 1 null
                // and falls through to the full walk.
                int totalStack = 1;
                while (nativeAdContainer != null) {
                    if (totalStack >= 20) {
                        break;
                    }
                    totalStack++;
                    if (targetType.isInstance(nativeAdContainer)) {
                        resultContainer[1] = nativeAdContainer;
                        break;
                    }
                    // A null or non-ViewGroup parent ends the walk.
                    if (!(nativeAdContainer.getParent() instanceof ViewGroup)) {
                        nativeAdContainer = null;
                    } else {
                        nativeAdContainer = (ViewGroup) nativeAdContainer.getParent();
                    }
                }
            }
            // Reached when the quick walk was skipped or found nothing.
            if (resultContainer[1] == null) {
                // 如果没有上一次缓存的数据，那么就向上层寻找layout
                parent = realContainer;
                // Climbs to the topmost ViewGroup ancestor; containerView ends as the outermost
                // ancestor matching a registered class, because later matches overwrite earlier
                // ones.
                while (true) {
                    if (parent.getParent() instanceof ViewGroup) {
                        parent = (ViewGroup) parent.getParent();
                        Iterator it = containerClasses.iterator();
                        while (it.hasNext()) {
                            Class clz = (Class) it.next();
                            if (clz.isInstance(parent)) {
                                containerView = parent;
                                break;
                            }
                        }
                    } else {
                        // Rearranges only when a match exists and has a ViewGroup parent; the
                        // wrapper and every view between it and the tagged view leave the
                        // hierarchy.
                        if (containerView != null) {
                            // 从父类找到 NativeAdContainer 类，需要重新整理视图结构
                            ViewParent oldParent = containerView.getParent();
                            if (oldParent instanceof ViewGroup) {
                                ViewGroup oldParentViewGroup = (ViewGroup) oldParent;
                                // The index is read before any removal so the tagged view takes
                                // the wrapper's exact slot and its layout params.
                                final int index = oldParentViewGroup.indexOfChild(containerView);
                                //避免insertView崩溃
                                if (realContainer.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) realContainer.getParent()).removeView(realContainer);
                                }
                                // 用广告容器替换最外层的 NativeAdContainer
                                oldParentViewGroup.removeView(containerView);
                                oldParentViewGroup.addView(realContainer, index, containerView.getLayoutParams());
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Stamping type here is what lets the next call with the same type take the quick walk.
        resultContainer[0].setTag(R.id.adsuyi_gdt_container_class_recycler, type);
        return resultContainer;
    }

    /**
     * Pre-order search: the passed view wins if tagged, otherwise the first tagged descendant in
     * child order; null when none is tagged. Recursion depth equals the tree depth.
     */
    public static ViewGroup findTaggedContainer(ViewGroup adViewContainer) {
        Object containerTag = adViewContainer.getTag(R.id.adsuyi_gdt_container_tag_recycler);
        if (containerTag != null && containerTag.equals("adrf_ad_container_tag_recycler")) {
            return adViewContainer;
        }

        final int childCount = adViewContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = adViewContainer.getChildAt(i);
            if (child instanceof ViewGroup) {
                final ViewGroup result = findTaggedContainer((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

}
