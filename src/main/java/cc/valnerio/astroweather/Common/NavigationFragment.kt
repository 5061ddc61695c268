package cc.valnerio.astroweather.Common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import cc.valnerio.astroweather.R
import com.google.android.material.appbar.MaterialToolbar
import unnamed.Item

/**
 * The root of a tab (or of an activity's content): a toolbar over a stack of SubFragments. The
 * toolbar shows the title and items of the top sub-fragment; back pops the stack before it leaves
 * the tab.
 */
abstract class NavigationFragment : Fragment(), Poppable {

    /**
     * The first sub-fragment, created once when the tab is first shown.
     */
    abstract fun createSubFragment(): SubFragment

    /**
     * Null while there is no view. refreshToolbar then updates only the back callback.
     */
    private var toolbar: MaterialToolbar? = null

    // Enabled only while this tab is shown and has something to pop.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            popLast()
        }
    }

    val currentSubFragment: SubFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_container) as? SubFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment rather than its view, so a pop while the view is gone still
        // updates the back callback.
        childFragmentManager.addOnBackStackChangedListener { refreshToolbar() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = ViewCompat.requireViewById<MaterialToolbar>(view, R.id.toolbar)
        this.toolbar = toolbar
        toolbar.setOnMenuItemClickListener { item -> onToolbarItemClicked(item) }
        // Tied to the view's lifecycle, so it is removed with the view and not added twice when
        // the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // After a configuration change the fragment manager restores the stack by itself.
        if (currentSubFragment == null) {
            // commitNow, so currentSubFragment finds the new page when refreshToolbar runs just
            // below.
            childFragmentManager.beginTransaction().add(R.id.fragment_container, createSubFragment()).commitNow()
        }
        refreshToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshToolbar()
    }

    /**
     * Shows fragment above the current one; back returns to the current one.
     */
    fun pushFragment(fragment: SubFragment) {
        val current = currentSubFragment
        childFragmentManager.beginTransaction().apply {
            // Hidden rather than replaced, so the page below keeps its view and state. Popping the
            // back stack shows it again.
            if (current != null) hide(current)
            add(R.id.fragment_container, fragment)
            // commit runs later. The toolbar refreshes from the back-stack listener once the page
            // is on top.
            addToBackStack(null)
        }.commit()
    }

    override fun canPop(): Boolean = childFragmentManager.backStackEntryCount > 0

    override fun popLast() {
        childFragmentManager.popBackStack()
    }

    internal fun subFragmentChanged(fragment: SubFragment) {
        if (fragment === currentSubFragment) refreshToolbar()
    }

    private fun refreshToolbar() {
        // Enabled only with something to pop and while the tab is shown. Otherwise back on the
        // root page or on a hidden tab goes on to the activity.
        backCallback.isEnabled = canPop() && !isHidden
        val toolbar = toolbar ?: return
        val fragment = currentSubFragment
        toolbar.title = fragment?.toolbarTitle

        // A pushed fragment always gets the back arrow; the root may put its own action there.
        val leftItem = fragment?.toolbarLeftItems?.firstOrNull()
        if (canPop()) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { popLast() }
        } else if (leftItem?.icon != null) {
            toolbar.setNavigationIcon(leftItem.icon!!)
            // Reported with group 0, like an action of the page's own.
            toolbar.setNavigationOnClickListener { fragment.onMenuAction(0, leftItem.id) }
        } else {
            toolbar.navigationIcon = null
        }

        val menu = toolbar.menu
        // The menu is rebuilt on every refresh. Sub-tabs come first, and order is the item's index
        // across both lists.
        menu.clear()
        if (fragment != null) {
            (fragment.toolbarSubTabs + fragment.toolbarActions).forEachIndexed { order, item -> addMenuItem(menu, item, order) }
        }
    }

    private fun addMenuItem(menu: Menu, item: Item, order: Int) {
        val entries = item.items
        val menuItem: MenuItem = if (entries.isNullOrEmpty()) {
            menu.add(Menu.NONE, item.id, order, item.title)
        } else {
            // The entries report the menu's id as their group.
            val subMenu = menu.addSubMenu(Menu.NONE, item.id, order, item.title)
            entries.forEachIndexed { index, entry ->
                entry as Item
                val checked = entry.checked
                subMenu.add(item.id, entry.id, index, entry.title).apply {
                    // An entry whose checked is null cannot be checked; false makes it checkable
                    // but unchecked.
                    isCheckable = checked != null
                    isChecked = checked == true
                }
            }
            subMenu.item
        }
        item.icon?.let { menuItem.setIcon(it) }
        // An item with an icon always sits in the bar; the others move to the overflow when there
        // is no room.
        menuItem.setShowAsAction(if (item.icon != null) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    private fun onToolbarItemClicked(menuItem: MenuItem): Boolean {
        // Opening a menu is the toolbar's job; only its entries go to the fragment.
        if (menuItem.hasSubMenu()) return false
        val fragment = currentSubFragment ?: return false
        // A top-level sub-tab matches by itemId, and an entry inside a sub-tab menu matches by
        // groupId.
        return if (fragment.toolbarSubTabs.any { it.id == menuItem.itemId || it.id == menuItem.groupId }) {
            fragment.onSubTabSelected(menuItem.groupId, menuItem.itemId)
        } else {
            fragment.onMenuAction(menuItem.groupId, menuItem.itemId)
        }
    }

    /**
     * A page of a NavigationFragment. Its title and toolbar items show while it is on top.
     */
    open class SubFragment : Fragment() {
        internal var toolbarTitle: String? = null
        internal var toolbarLeftItems: List<Item> = emptyList()
        internal var toolbarActions: List<Item> = emptyList()
        internal var toolbarSubTabs: List<Item> = emptyList()

        val navigationFragment: NavigationFragment?
            get() = parentFragment as? NavigationFragment

        fun setTitleText(title: String?) {
            toolbarTitle = title
            // The toolbar changes only if this page is on top. A page below shows the new value
            // once it is on top again.
            navigationFragment?.subFragmentChanged(this)
        }

        /**
         * The first item with an icon takes the place of the back arrow while nothing can be
         * popped; null removes it.
         */
        fun setLeftItems(items: List<Item>?) {
            toolbarLeftItems = items.orEmpty()
            navigationFragment?.subFragmentChanged(this)
        }

        /**
         * Sets the toolbar actions; a tap calls onMenuAction.
         */
        fun addActionMenus(items: List<Item>?) {
            toolbarActions = items.orEmpty()
            navigationFragment?.subFragmentChanged(this)
        }

        /**
         * Sets the toolbar entries and menus that switch what this page shows; a tap calls
         * onSubTabSelected.
         */
        fun setSubTabs(items: List<Item>?) {
            toolbarSubTabs = items.orEmpty()
            navigationFragment?.subFragmentChanged(this)
        }

        /**
         * groupId is the id of the menu holding the tapped entry, 0 for an action of its own.
         */
        open fun onMenuAction(groupId: Int, itemId: Int): Boolean = false

        /**
         * groupId is the id of the menu holding the tapped entry, 0 for an entry of its own.
         */
        open fun onSubTabSelected(groupId: Int, itemId: Int): Boolean = false
    }
}
