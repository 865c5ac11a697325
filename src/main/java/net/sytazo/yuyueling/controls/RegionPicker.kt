/*
 * Wraps a three-stage province, city and town picker dialog around its own copies of the given
 * region lists. For each stage, the dialog asks the data provider for its options and passes in
 * the names already chosen at the stages above. The provider turns those names back into entries
 * and follows the id links between them. When a pick completes, the chosen names are mapped back
 * to province, city and town objects and passed to the success listener. The companion show either
 * builds a new instance on the top activity or reuses one that is passed in.
 */
package net.sytazo.yuyueling.controls

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import io.zhanjiashu.library.MultistagePickerDialog
import io.zhanjiashu.library.internal.PickerConfigInterface
import io.zhanjiashu.library.internal.PickerDialogInterface
import io.zhanjiashu.library.provider.MultistagePickerDataProvider
import java.util.LinkedList
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.core.IAction1
import net.sytazo.yuyueling.model.RegionProvince
import net.sytazo.yuyueling.model.RegionTown

class RegionPicker(
    context: Context,
    provinces: List<RegionProvince>,
    cities: List<RegionCity>,
    towns: List<RegionTown>
) : PickerDialogInterface,
    PickerConfigInterface {
    /**
     * The lists are copied into new lists when the picker is built, so adding to or removing from
     * the caller's lists afterwards does not change the options.
     */
    private val provinces = LinkedList<RegionProvince>().apply { addAll(provinces) }
    private val cities = LinkedList<RegionCity>().apply { addAll(cities) }
    private val towns = LinkedList<RegionTown>().apply { addAll(towns) }

    private val dataProvider = object : MultistagePickerDataProvider() {
        // These keys order the stages, and they are also the map keys used in the selected
        // options, the pick result and the preselection.
        private val keys = listOf("province", "city", "town")

        override fun stageKeys(): List<String> {
            return keys
        }

        override fun stageData(
            stageKey: String,
            upperStageSelectedOptions: Map<String, String>
        ): List<String>? {
            // For example, once province "A" is chosen, the "city" stage lists the names of cities
            // whose parentId equals A's provinceId. The "town" stage needs both the province name
            // and the city name to resolve. Any lookup that finds no match, or any unknown key,
            // gives null options.
            return when (stageKey) {
                "province" -> provinces.map { it.provinceName }
                "city" -> provinces.find { it.provinceName == upperStageSelectedOptions["province"] }
                    ?.let { province -> cities.filter { it.parentId == province.provinceId }.map { it.name } }

                "town" -> provinces.find { it.provinceName == upperStageSelectedOptions["province"] }
                    ?.let { province ->
                        cities.find { it.parentId == province.provinceId && it.name == upperStageSelectedOptions["city"] }
                    }
                    ?.let { city -> towns.filter { it.cityId == city.id }.map { it.townName } }

                else -> null
            }
        }
    }

    private val picker = MultistagePickerDialog(context, dataProvider).apply {
        setOnPickCompletedListener { result: Map<String, String> ->
            val provinceName = result["province"]
            val cityName = result["city"]
            val townName = result["town"]

            // first() throws when no entry matches, so every picked name must exist in these
            // lists. Cities and towns are matched by name within the chosen parent, so the first
            // such entry wins.
            val province = provinces.first { it.provinceName == provinceName }
            val city = cities.first { it.name == cityName && it.parentId == province.provinceId }
            val town = towns.first { it.townName == townName && it.cityId == city.id }
            onRegionPickSuccessListener?.invoke(RegionData(province, city, town))
        }
    }

    override fun hide() {
        picker.hide()
    }

    override fun show() {
        picker.show()
    }

    override fun setTitle(title: CharSequence) {
        picker.setTitle(title)
    }

    override fun showConfirmButton(shown: Boolean) {
        picker.showConfirmButton(shown)
    }

    /**
     * Each id is looked up on its own, so an id with no match just leaves that stage without a
     * preselection. Nothing here checks that the city and town belong to the given province.
     */
    fun setDefaultRegion(provinceId: Int, cityId: Int, townId: Int) {
        picker.setPreselectedOptions(hashMapOf<String, String>().also {
            this@RegionPicker.provinces.find { it.provinceId == provinceId }?.let { province ->
                it["province"] = province.provinceName
            }

            this@RegionPicker.cities.find { it.id == cityId }?.let { city ->
                it["city"] = city.name
            }

            this@RegionPicker.towns.find { it.townId == townId }?.let { town ->
                it["town"] = town.townName
            }
        })
    }

    /**
     * This stays null until it is set, and a completed pick is dropped while it is null.
     */
    private var onRegionPickSuccessListener: IAction1<RegionData>? = null

    fun setOnRegionPickSuccessListener(listener: IAction1<RegionData>) {
        this.onRegionPickSuccessListener = listener
    }

    companion object {
        fun show(
            provinces: List<RegionProvince>,
            cities: List<RegionCity>,
            towns: List<RegionTown>,
            picker: RegionPicker? = null,
            onSelect: IAction1<RegionData>
        ): RegionPicker {
            // When an existing picker is passed in, it is reused and the lists given here are
            // ignored, so it keeps the data it was built with.
            val regionPicker = picker ?: RegionPicker(
                ActivityUtils.getTopActivity(), provinces, cities, towns
            )
            // This replaces any earlier listener, so only the latest onSelect receives results.
            regionPicker.setOnRegionPickSuccessListener { onSelect(it) }
            regionPicker.show()
            return regionPicker
        }
    }
}
