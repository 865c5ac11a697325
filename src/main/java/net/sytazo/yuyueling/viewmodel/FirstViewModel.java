/*
 * Declares an empty androidx ViewModel subclass that adds no state or behaviour.
 */
package net.sytazo.yuyueling.viewmodel;

import androidx.lifecycle.ViewModel;

public class FirstViewModel extends ViewModel {
}
