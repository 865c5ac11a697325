/*
 * Binds the item_quiz_scheme_origin_item layout: a LinearLayout root and seven TextView children,
 * found by id and held in final public fields. inflate creates the view tree and hands it to bind.
 * bind can also be called on a tree inflated elsewhere, as long as every id it checks is present
 * under that root.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ItemQuizSchemeOriginItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rbSel;

  @NonNull
  public final TextView tvFormNames;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuizOnce;

  @NonNull
  public final TextView tvShowSchemeResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemQuizSchemeOriginItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rbSel,
      @NonNull TextView tvFormNames, @NonNull TextView tvPrice, @NonNull TextView tvQuizOnce,
      @NonNull TextView tvShowSchemeResult, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rbSel = rbSel;
    this.tvFormNames = tvFormNames;
    this.tvPrice = tvPrice;
    this.tvQuizOnce = tvQuizOnce;
    this.tvShowSchemeResult = tvShowSchemeResult;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizSchemeOriginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizSchemeOriginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if asked for, happens on the next lines,
    // so the binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_quiz_scheme_origin_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizSchemeOriginItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block. Only a run in which all seven lookups
    // succeed reaches the return inside it.
    missingId: {
      id = R.id.rbSel;
      // Only descendants of rootView are searched. If rootView is not a ViewGroup, every lookup
      // returns null and bind fails on rbSel, the first id checked.
      TextView rbSel = ViewBindings.findChildViewById(rootView, id);
      if (rbSel == null) {
        break missingId;
      }

      id = R.id.tvFormNames;
      TextView tvFormNames = ViewBindings.findChildViewById(rootView, id);
      if (tvFormNames == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuizOnce;
      TextView tvQuizOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizOnce == null) {
        break missingId;
      }

      id = R.id.tvShowSchemeResult;
      TextView tvShowSchemeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSchemeResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found. A missing child is
      // therefore reported before a wrong root type would be.
      return new ItemQuizSchemeOriginItemBinding((LinearLayout) rootView, rbSel, tvFormNames,
          tvPrice, tvQuizOnce, tvShowSchemeResult, tvTitle, tvType);
    }
    // id still holds the value from the failed lookup, which is why it is assigned before each
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
