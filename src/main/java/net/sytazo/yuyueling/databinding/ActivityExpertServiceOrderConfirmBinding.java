/*
 * Binds the activity_expert_service_order_confirm layout, whose LinearLayout root has twenty-one
 * required children. These are an ActionBar, a CheckBox, four EditTexts, two LinearLayouts, a
 * RoundedImageView, a RecyclerView and eleven TextViews. inflate creates the tree from the
 * resource and passes its root to bind. bind checks every child by id in declaration order and
 * either hands all of them to the private constructor or throws, naming the first one absent.
 * After construction the object only stores these references, and getRoot returns the root to set
 * as content or add to a container.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

/**
 * 原始文件： activity_expert_service_order_confirm.xml
 */
public final class ActivityExpertServiceOrderConfirmBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind fills it by casting the view it was given, so the
   * layout root must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the ActionBar from net.sytazo.common.controls, not a platform class, and found under
   * R.id.actionBar.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Four text inputs. The binding only holds them, so reading and checking their contents is left
   * to the caller.
   */
  @NonNull
  public final EditText etUserAge;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final EditText etUserRemark;

  /**
   * Plain containers, yet bind still treats both as required and fails if either id is absent.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RoundedImageView rivExpertImg;

  @NonNull
  public final RecyclerView rvServiceTime;

  @NonNull
  public final TextView tvBtnSelCoupon;

  /**
   * tvBtnServiceTimePlus and tvBtnServiceTimeReduce are TextViews, and no click handling is
   * attached to them here.
   */
  @NonNull
  public final TextView tvBtnServiceTimePlus;

  @NonNull
  public final TextView tvBtnServiceTimeReduce;

  @NonNull
  public final TextView tvBtnSubmitOrder;

  @NonNull
  public final TextView tvConsultServiceName;

  @NonNull
  public final TextView tvProtocolConsultAppointment;

  @NonNull
  public final TextView tvProtocolConsultICF;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvServiceTimePrice;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvTotalFeeDesc;

  /**
   * Parameters follow the lookup order in bind, and bind calls this only after all twenty-one
   * views are found.
   */
  private ActivityExpertServiceOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull CheckBox cbAgree, @NonNull EditText etUserAge,
      @NonNull EditText etUserName, @NonNull EditText etUserPhone, @NonNull EditText etUserRemark,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull RoundedImageView rivExpertImg, @NonNull RecyclerView rvServiceTime,
      @NonNull TextView tvBtnSelCoupon, @NonNull TextView tvBtnServiceTimePlus,
      @NonNull TextView tvBtnServiceTimeReduce, @NonNull TextView tvBtnSubmitOrder,
      @NonNull TextView tvConsultServiceName, @NonNull TextView tvProtocolConsultAppointment,
      @NonNull TextView tvProtocolConsultICF, @NonNull TextView tvServiceTime,
      @NonNull TextView tvServiceTimePrice, @NonNull TextView tvTotalFee,
      @NonNull TextView tvTotalFeeDesc) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cbAgree = cbAgree;
    this.etUserAge = etUserAge;
    this.etUserName = etUserName;
    this.etUserPhone = etUserPhone;
    this.etUserRemark = etUserRemark;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.rivExpertImg = rivExpertImg;
    this.rvServiceTime = rvServiceTime;
    this.tvBtnSelCoupon = tvBtnSelCoupon;
    this.tvBtnServiceTimePlus = tvBtnServiceTimePlus;
    this.tvBtnServiceTimeReduce = tvBtnServiceTimeReduce;
    this.tvBtnSubmitOrder = tvBtnSubmitOrder;
    this.tvConsultServiceName = tvConsultServiceName;
    this.tvProtocolConsultAppointment = tvProtocolConsultAppointment;
    this.tvProtocolConsultICF = tvProtocolConsultICF;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTimePrice = tvServiceTimePrice;
    this.tvTotalFee = tvTotalFee;
    this.tvTotalFeeDesc = tvTotalFeeDesc;
  }

  /**
   * Returns the stored root typed as LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertServiceOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params here, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertServiceOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_expert_service_order_confirm, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, provided its root is a LinearLayout and all twenty-one ids
   * exist beneath it. The cast happens only after every lookup has passed.
   */
  @NonNull
  public static ActivityExpertServiceOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the first missing view in this order is reported. With cbAgree and tvTotalFee both
      // absent, the block is left at cbAgree and tvTotalFee is never checked.
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etUserAge;
      EditText etUserAge = ViewBindings.findChildViewById(rootView, id);
      if (etUserAge == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etUserPhone;
      EditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.etUserRemark;
      EditText etUserRemark = ViewBindings.findChildViewById(rootView, id);
      if (etUserRemark == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The lookup is generic, so the view found under this id is cast to RoundedImageView on
      // assignment. If the layout holds another view class there, this throws ClassCastException
      // rather than breaking out.
      id = R.id.rivExpertImg;
      RoundedImageView rivExpertImg = ViewBindings.findChildViewById(rootView, id);
      if (rivExpertImg == null) {
        break missingId;
      }

      id = R.id.rvServiceTime;
      RecyclerView rvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvBtnSelCoupon;
      TextView tvBtnSelCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelCoupon == null) {
        break missingId;
      }

      id = R.id.tvBtnServiceTimePlus;
      TextView tvBtnServiceTimePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnServiceTimePlus == null) {
        break missingId;
      }

      id = R.id.tvBtnServiceTimeReduce;
      TextView tvBtnServiceTimeReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnServiceTimeReduce == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmitOrder;
      TextView tvBtnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tvConsultServiceName;
      TextView tvConsultServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultServiceName == null) {
        break missingId;
      }

      id = R.id.tvProtocolConsultAppointment;
      TextView tvProtocolConsultAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolConsultAppointment == null) {
        break missingId;
      }

      id = R.id.tvProtocolConsultICF;
      TextView tvProtocolConsultICF = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolConsultICF == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvServiceTimePrice;
      TextView tvServiceTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimePrice == null) {
        break missingId;
      }

      id = R.id.tvTotalFee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.tvTotalFeeDesc;
      TextView tvTotalFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFeeDesc == null) {
        break missingId;
      }

      // Eleven of these arguments are TextViews, so reordering them would still compile yet bind
      // the wrong views. Keep this list in step with the constructor.
      return new ActivityExpertServiceOrderConfirmBinding((LinearLayout) rootView, actionBar,
          cbAgree, etUserAge, etUserName, etUserPhone, etUserRemark, linearLayout6, linearLayout7,
          rivExpertImg, rvServiceTime, tvBtnSelCoupon, tvBtnServiceTimePlus, tvBtnServiceTimeReduce,
          tvBtnSubmitOrder, tvConsultServiceName, tvProtocolConsultAppointment,
          tvProtocolConsultICF, tvServiceTime, tvServiceTimePrice, tvTotalFee, tvTotalFeeDesc);
    }
    // Example: a layout missing only tvTotalFeeDesc passes twenty checks and leaves the block at
    // the last one. The message then shows that id's resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
