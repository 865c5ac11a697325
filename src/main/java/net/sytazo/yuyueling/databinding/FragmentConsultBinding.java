/*
 * Binds fragment_consult, a LinearLayout root with a DropDownMenu, an EditTextSearch, a
 * SmartRefreshLayout and a RecyclerView. Both inflate paths pass the new root to bind, which
 * resolves the children by id in order and throws naming the first missing one. Unlike the other
 * fields, llTabContentTracingPointContainer is not searched for: bind assigns the root view
 * itself, so that field and getRoot return the same object.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.DropDownMenu;
import net.sytazo.common.controls.EditTextSearch;
import net.sytazo.yuyueling.R;

public final class FragmentConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownMenu ddmQueryCondition;

  @NonNull
  public final EditTextSearch etSearch;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llTabContentTracingPointContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExpertsList;

  private FragmentConsultBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu ddmQueryCondition, @NonNull EditTextSearch etSearch,
      @NonNull LinearLayout llTabContentTracingPointContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExpertsList) {
    this.rootView = rootView;
    this.ddmQueryCondition = ddmQueryCondition;
    this.etSearch = etSearch;
    this.llTabContentTracingPointContainer = llTabContentTracingPointContainer;
    this.refreshLayout = refreshLayout;
    this.rvExpertsList = rvExpertsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, comes back; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // e.g. a layout with ddmQueryCondition but no etSearch breaks with id equal to R.id.etSearch,
    // and refreshLayout and rv_experts_list are skipped.
    missingId: {
      id = R.id.ddmQueryCondition;
      DropDownMenu ddmQueryCondition = ViewBindings.findChildViewById(rootView, id);
      if (ddmQueryCondition == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditTextSearch etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // This field is the root itself; findChildViewById only checks descendants, so the root
      // could not be found through it. id is not updated here, and a root that is not a
      // LinearLayout throws ClassCastException at this point instead of a missing-view error.
      LinearLayout llTabContentTracingPointContainer = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Searched across the root's whole subtree, not just its direct children, so its depth in
      // the layout does not matter.
      id = R.id.rv_experts_list;
      RecyclerView rvExpertsList = ViewBindings.findChildViewById(rootView, id);
      if (rvExpertsList == null) {
        break missingId;
      }

      return new FragmentConsultBinding((LinearLayout) rootView, ddmQueryCondition, etSearch,
          llTabContentTracingPointContainer, refreshLayout, rvExpertsList);
    }
    // Resolves the failed id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
