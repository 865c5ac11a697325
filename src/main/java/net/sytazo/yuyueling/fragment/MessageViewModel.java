/*
 * Empty ViewModel subclass with no state, giving only lifecycle-scoped retention.
 */
package net.sytazo.yuyueling.fragment;

import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {

}
