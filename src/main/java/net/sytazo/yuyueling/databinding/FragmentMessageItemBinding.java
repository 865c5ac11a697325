/*
 * Holds typed, final references to the root of R.layout.fragment_message_item and to the views
 * beneath it, so callers reach them without repeated lookups. Either inflate method builds the
 * tree and passes its root to bind; bind can also be given an existing root. bind looks up each
 * required child by id and throws on the first one absent. Only when all are found does it call
 * the private constructor, so every field of a binding is non-null.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

public final class FragmentMessageItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object in
   * rcConversationItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final TextView rcConversationDate;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout rcConversationItem;

  @NonNull
  public final ImageView rcConversationNoDisturb;

  @NonNull
  public final RoundedImageView rcConversationPortrait;

  @NonNull
  public final RelativeLayout rcConversationPortraitRl;

  @NonNull
  public final ImageView rcConversationReadReceipt;

  @NonNull
  public final TextView rcMessageContent;

  @NonNull
  public final TextView rcMessageTitle;

  @NonNull
  public final TextView rcMessageUnreadCount;

  private FragmentMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage, @NonNull TextView rcConversationDate,
      @NonNull ConstraintLayout rcConversationItem, @NonNull ImageView rcConversationNoDisturb,
      @NonNull RoundedImageView rcConversationPortrait,
      @NonNull RelativeLayout rcConversationPortraitRl,
      @NonNull ImageView rcConversationReadReceipt, @NonNull TextView rcMessageContent,
      @NonNull TextView rcMessageTitle, @NonNull TextView rcMessageUnreadCount) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.rcConversationDate = rcConversationDate;
    this.rcConversationItem = rcConversationItem;
    this.rcConversationNoDisturb = rcConversationNoDisturb;
    this.rcConversationPortrait = rcConversationPortrait;
    this.rcConversationPortraitRl = rcConversationPortraitRl;
    this.rcConversationReadReceipt = rcConversationReadReceipt;
    this.rcMessageContent = rcMessageContent;
    this.rcMessageTitle = rcMessageTitle;
    this.rcMessageUnreadCount = rcMessageUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent still lets LayoutInflater build the root's
    // layout params from that parent, and attachment, when requested, is done below by addView.
    // That call means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_message;
      // findChildViewById returns null when no view below the root has this id; its generic result
      // is cast to the declared type at this assignment, so a view of another class throws
      // ClassCastException.
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.rc_conversation_date;
      TextView rcConversationDate = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationDate == null) {
        break missingId;
      }

      // The root doubles as this view and is cast without a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining seven checks.
      ConstraintLayout rcConversationItem = (ConstraintLayout) rootView;

      id = R.id.rc_conversation_no_disturb;
      ImageView rcConversationNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationNoDisturb == null) {
        break missingId;
      }

      id = R.id.rc_conversation_portrait;
      RoundedImageView rcConversationPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationPortrait == null) {
        break missingId;
      }

      id = R.id.rc_conversation_portrait_rl;
      RelativeLayout rcConversationPortraitRl = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationPortraitRl == null) {
        break missingId;
      }

      id = R.id.rc_conversation_read_receipt;
      ImageView rcConversationReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationReadReceipt == null) {
        break missingId;
      }

      id = R.id.rc_message_content;
      TextView rcMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageContent == null) {
        break missingId;
      }

      id = R.id.rc_message_title;
      TextView rcMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageTitle == null) {
        break missingId;
      }

      id = R.id.rc_message_unread_count;
      TextView rcMessageUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageUnreadCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is cast once more for the private
      // field.
      return new FragmentMessageItemBinding((ConstraintLayout) rootView, clMessage,
          rcConversationDate, rcConversationItem, rcConversationNoDisturb, rcConversationPortrait,
          rcConversationPortraitRl, rcConversationReadReceipt, rcMessageContent, rcMessageTitle,
          rcMessageUnreadCount);
    }
    // id keeps the value set just before the failing check. For example, if only the date view is
    // absent, id is R.id.rc_conversation_date and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
