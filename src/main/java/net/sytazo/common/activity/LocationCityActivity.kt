/*
 * Shows a searchable city list built from the JSON in the "data" extra and narrows it as the user
 * types. On a city tap it posts that city on the app bus under TAG_SEL_LOCATION and closes. The
 * base class runs initView before initEvent and initData, so the lateinit views are assigned
 * before the listeners and the data source use them.
 */
package net.sytazo.common.activity

import android.view.KeyEvent
import com.blankj.utilcode.util.KeyboardUtils
import net.sytazo.common.App
import net.sytazo.common.R
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.LocationCityView
import net.sytazo.common.controls.RegionCityList
import net.sytazo.common.core.IAction1

class LocationCityActivity : ActionBarActivity(R.layout.activity_location_city, R.string.selectLocation) {
    private lateinit var etKey: EditTextSearch
    private lateinit var lcvCityView: LocationCityView
    override fun initEvent() {

        lcvCityView.onCityItemClick = IAction1 {
            App.postEvent(EventBusTag.TAG_SEL_LOCATION, it)
            finish()
        }
        etKey.setOnTextInputChange { text, _ ->

            lcvCityView.filterDataSource(text)
        }

        lcvCityView.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun initData() {
        // getExtraDataForType parses the "data" extra as a RegionCityList, and the !! makes the
        // screen fail at creation if that parse yields null.
        val list = this.getExtraDataForType(RegionCityList::class.java)!!
        lcvCityView.setDataSource(list)
    }

    override fun initView() {
        etKey = findViewById<EditTextSearch>(R.id.etCitySearch)!!
        lcvCityView = findViewById<LocationCityView>(R.id.lcvCityView)!!
    }

    /**
     * A back-key release while the soft keyboard is showing only hides the keyboard and is
     * consumed. Every other event goes to the base dispatch, which offers it to the top fragment
     * first.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
