// Stand-in for the RongCloud IM kit (not served by any registry): listener handed to message item providers.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
