/*
 * Connects the main screen's TabLayout to a ViewPager2 and picks between a three-page and a
 * four-page layout. The same check, ads off and the app being FreeSkin, is repeated in init,
 * getTabText and getTabIcon. So the adapter chosen in init and the two lookup tables must stay in
 * step: a tab position beyond a table throws IndexOutOfBoundsException. Each tab gets a custom
 * view inflated from tab_layout, filled with the label and icon for its position.
 */
package com.pritania.core.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.advertisement.config.APP
import com.lanrotro.advertisement.config.AdConfig
import com.pritania.R
import com.pritania.config.ConfigManager

class MainTabHelper(private val activity: MainActivity) {

    fun init(tabLayout: TabLayout, viewPager: ViewPager2) {
        // When this is true, MainCarAdapter is paired with the three-entry tables. Otherwise
        // MainAdapter is paired with the four-entry tables.
        if (!AdConfig.OPEN_AD && ConfigManager.app == APP.FreeSkin) {
            // Swiping is turned off, so the page changes only when a tab is selected through the
            // mediator.
            viewPager.isUserInputEnabled = false
            // This limit matches the page count, so every page stays created once it has been laid
            // out.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = MainCarAdapter(activity)
            // The mediator builds one tab for each adapter position, so the adapter's item count
            // must not go above the table size.
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.customView = getTabItemLayout(position) }.attach()
        } else {
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 4
            viewPager.adapter = MainAdapter(activity)
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.customView = getTabItemLayout(position) }.attach()
        }
    }

    /**
     * The view is inflated with no parent. The icon is set only for a non-zero resource, and the
     * text only for a non-empty label.
     */
    private fun getTabItemLayout(i: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val image = view.findViewById<ImageView>(R.id.tab_image)
        val text = view.findViewById<TextView>(R.id.tab_text)
        if (getTabIcon(i) != 0) {
            image.setImageResource(getTabIcon(i))
        }
        if (!TextUtils.isEmpty(getTabText(i))) {
            text.text = getTabText(i)
        }
        return view
    }

    private fun getTabText(position: Int): String {
        return if (!AdConfig.OPEN_AD && ConfigManager.app == APP.FreeSkin) {
            when (position) {
                0 -> "福利"
                1 -> "活动"
                2 -> "我的"
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            when (position) {
                0 -> "福利"
                1 -> "活动"
                2 -> "活跃度"
                3 -> "我的"
                else -> throw IndexOutOfBoundsException()
            }
        }
    }

    private fun getTabIcon(position: Int): Int {
        // In the three-tab layout, position 1 shows main_tab_3 and position 2 shows main_tab_4, so
        // main_tab_2 is used only in the four-tab layout.
        return if (!AdConfig.OPEN_AD && ConfigManager.app == APP.FreeSkin) {
            when (position) {
                0 -> R.drawable.main_tab_1
                1 -> R.drawable.main_tab_3
                2 -> R.drawable.main_tab_4
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            when (position) {
                0 -> R.drawable.main_tab_1
                1 -> R.drawable.main_tab_2
                2 -> R.drawable.main_tab_3
                3 -> R.drawable.main_tab_4
                else -> throw IndexOutOfBoundsException()
            }
        }
    }
}
