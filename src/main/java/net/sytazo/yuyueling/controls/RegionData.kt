/*
 * Bundles one chosen province, city and town as a single value.
 */
package net.sytazo.yuyueling.controls

import net.sytazo.common.controls.RegionCity
import net.sytazo.yuyueling.model.RegionProvince
import net.sytazo.yuyueling.model.RegionTown

class RegionData(val province: RegionProvince, val city: RegionCity, val town:RegionTown) {
}
