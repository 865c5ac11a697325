package net.sytazo.common.controls

import com.google.android.material.tabs.TabLayout

/**
 * No-op base so listeners override only the callbacks they need.
 */
open class TabLayoutOnSelectedListenerTmpl : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        //  Nothing to do, subclasses override what they need.
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //  Nothing to do, subclasses override what they need.
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        //  Nothing to do, subclasses override what they need.
    }

}
