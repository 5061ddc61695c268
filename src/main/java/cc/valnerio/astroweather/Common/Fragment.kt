/*
 * Fragment extensions that manage child fragments inside a container. push adds a fragment as a
 * named back-stack entry, with slide animations mirrored for right-to-left layouts. pop removes
 * the newest entry. replace swaps whatever the container holds without touching the back stack.
 * Each entry is named by the back-stack count at push time, so pop finds the last entry by the
 * name count minus one.
 */
package cc.valnerio.astroweather.Common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cc.valnerio.astroweather.R

fun Fragment.push(fragment: Fragment, containerID: Int): Int {
    // In LTR layouts a pushed fragment enters from the right and the old one exits to the left;
    // RTL swaps each side.
    val leftOut = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.anim.exit_to_left else R.anim.exit_to_right
    val rightOut = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.anim.exit_to_right else R.anim.exit_to_left
    val leftIn = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.anim.enter_from_left else R.anim.enter_from_right
    val rightIn = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.anim.enter_from_right else R.anim.enter_from_left


    return this.childFragmentManager.beginTransaction()
        .addToBackStack(childFragmentManager.backStackEntryCount.toString())
        .show(fragment)
        .setCustomAnimations(rightIn, leftOut, leftIn, rightOut)
        .add(containerID, fragment)
        .commitAllowingStateLoss()
}

fun Fragment.pop() {
    return childFragmentManager.popBackStack((childFragmentManager.backStackEntryCount - 1).toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun Fragment.replace(fragment: Fragment, containerID: Int) {
    val current = childFragmentManager.findFragmentById(containerID)
    childFragmentManager.beginTransaction().apply { if (current != null) hide(current).remove(current) }.add(containerID, fragment).commitAllowingStateLoss()
}
