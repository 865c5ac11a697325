/*
 * Wraps the item_qa_answer layout, a LinearLayout root with nine required children, in typed
 * fields used to show one answer entry. The children mix platform TextViews and a LinearLayout
 * with DrawableTextView from the shared controls package and RoundedImageView from the makeramen
 * library. Both inflate overloads lead into bind, which finds each child by id, throws if one is
 * absent, and otherwise builds the binding through the private constructor. The fields are final,
 * so a binding keeps pointing at the views found at bind time.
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

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

/**
 * 问答回复条目
 */
public final class ItemQaAnswerBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot. bind casts the root to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvAnswerIsExpert;

  @NonNull
  public final DrawableTextView dtvBtnChat;

  @NonNull
  public final DrawableTextView dtvBtnLikes;

  @NonNull
  public final DrawableTextView dtvBtnShare;

  @NonNull
  public final LinearLayout llPublisher1;

  @NonNull
  public final RoundedImageView rivReplyHeadImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvReplyTime;

  /**
   * Arguments are assigned by position. The four DrawableTextView parameters share a type, so
   * reordering them in a call would still compile but would wire the wrong views to the fields.
   */
  private ItemQaAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvAnswerIsExpert, @NonNull DrawableTextView dtvBtnChat,
      @NonNull DrawableTextView dtvBtnLikes, @NonNull DrawableTextView dtvBtnShare,
      @NonNull LinearLayout llPublisher1, @NonNull RoundedImageView rivReplyHeadImg,
      @NonNull TextView tvContent, @NonNull TextView tvReplyName, @NonNull TextView tvReplyTime) {
    this.rootView = rootView;
    this.dtvAnswerIsExpert = dtvAnswerIsExpert;
    this.dtvBtnChat = dtvBtnChat;
    this.dtvBtnLikes = dtvBtnLikes;
    this.dtvBtnShare = dtvBtnShare;
    this.llPublisher1 = llPublisher1;
    this.rivReplyHeadImg = rivReplyHeadImg;
    this.tvContent = tvContent;
    this.tvReplyName = tvReplyName;
    this.tvReplyTime = tvReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams, while attaching is left to addView below. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dtvAnswerIsExpert;
      // findChildViewById returns a generic View type. If this id belonged to a view of another
      // class, the assignment would throw ClassCastException rather than yield null.
      DrawableTextView dtvAnswerIsExpert = ViewBindings.findChildViewById(rootView, id);
      if (dtvAnswerIsExpert == null) {
        break missingId;
      }

      id = R.id.dtvBtnChat;
      DrawableTextView dtvBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnChat == null) {
        break missingId;
      }

      id = R.id.dtvBtnLikes;
      DrawableTextView dtvBtnLikes = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnLikes == null) {
        break missingId;
      }

      id = R.id.dtvBtnShare;
      DrawableTextView dtvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnShare == null) {
        break missingId;
      }

      // Lookups continue in declaration order. If, say, rivReplyHeadImg is absent, the five views
      // before it are found, and the break leaves id equal to R.id.rivReplyHeadImg.
      id = R.id.llPublisher1;
      LinearLayout llPublisher1 = ViewBindings.findChildViewById(rootView, id);
      if (llPublisher1 == null) {
        break missingId;
      }

      id = R.id.rivReplyHeadImg;
      RoundedImageView rivReplyHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivReplyHeadImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReplyName;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tvReplyTime;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      return new ItemQaAnswerBinding((LinearLayout) rootView, dtvAnswerIsExpert, dtvBtnChat,
          dtvBtnLikes, dtvBtnShare, llPublisher1, rivReplyHeadImg, tvContent, tvReplyName,
          tvReplyTime);
    }
    // This point is reached only through a break, so id always names a view that was not found.
    // Its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
