/*
 * Declares three setup hooks an implementer supplies: views, data, event wiring.
 */
package net.sytazo.common.controls

interface  IControl {

    fun initView();
    fun initData();
    fun initEvent();


}
