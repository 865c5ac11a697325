/*
 * Supplies ShadowView cards by position, their count and their base elevation, plus a shared
 * maximum elevation factor constant of 8.
 */
package net.sytazo.yuyueling.interface_v;

import net.sytazo.yuyueling.controls.ShadowView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    ShadowView getCardViewAt(int position);

    int getCount();
}
