/*
 * Builds one dialog from the common_dialog layout. The Builder constructor creates the dialog,
 * inflates the layout and looks up its views; setter calls then fill in the icon, title, message
 * and the two buttons; create() wires the button clicks and returns the dialog. Each Builder owns
 * a single dialog, so calling create() again returns the same object. Long-pressing the icon saves
 * its bitmap to the gallery.
 */
package net.sytazo.yuyueling.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;

import net.sytazo.yuyueling.R;

public class InfoDialog extends Dialog {


    /**
     * Private, so dialogs are made only through Builder, which passes the AppCompat dialog theme.
     */
    private InfoDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {

        private InfoDialog mDialog;

        private View mLayout;

        private TextView mTitle;

        private TextView mMessage;

        private Button mButton;

        private Button dialog_button_sure;

        private View.OnClickListener mButtonClickListener;

        private View.OnClickListener mButtonSureClickListener;

        private ConstraintLayout linearLayout1;

        private ImageView mIcon;

        private ImageView dialog_icon;

        private ConstraintLayout consultlayout;

        @SuppressLint("InflateParams")
        public Builder(Context context) {
            mDialog = new InfoDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) (context)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.common_dialog, null, false);
            // The layout is attached as soon as it is inflated, and create() later sets the same
            // view as the content view.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout1 = (ConstraintLayout) mLayout.findViewById(R.id.dialog_header);
            // mIcon and dialog_icon come from the same id, so both fields refer to one ImageView
            // and setIcon changes what a long press saves.
            mIcon = (ImageView) mLayout.findViewById(R.id.dialog_icon);
            dialog_icon = (ImageView) mLayout.findViewById(R.id.dialog_icon);
            consultlayout = (ConstraintLayout) mLayout.findViewById(R.id.consultlayout);
            dialog_button_sure = (Button) mLayout.findViewById(R.id.dialog_button_sure);
            mTitle = (TextView) mLayout.findViewById(R.id.dialog_title);
            mMessage = (TextView) mLayout.findViewById(R.id.dialog_message);
            mButton = (Button) mLayout.findViewById(R.id.dialog_button);


            dialog_icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // The icon's drawable must be a BitmapDrawable, which setIcon(Bitmap)
                    // supplies; the toast follows the save call unconditionally.
                    Bitmap bitmap = ((BitmapDrawable) dialog_icon.getDrawable()).getBitmap();
                    CommonUtil.saveImageToGallery(consultlayout.getContext(),bitmap);
                    ToastUtils.showShort("保存成功");
                    return true;

                }
            });
        }

        public Builder setIcon(int id) {
            mIcon.setImageResource(id);
            return this;
        }

        /**
         * True shows the header with the icon and hides consultlayout, and false does the reverse,
         * so exactly one of the two is visible after the call.
         */
        public Builder isShowIcon(boolean b){
            if (b){
                linearLayout1.setVisibility(View.VISIBLE);
                consultlayout.setVisibility(View.GONE);
            }else {
                linearLayout1.setVisibility(View.GONE);
                consultlayout.setVisibility(View.VISIBLE);
            }
            return this;
        }
        public Builder setIcon(Bitmap bitmap) {
            mIcon.setImageBitmap(bitmap);
            return this;
        }


        //设置提示标题
        public Builder setTitle(String title) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
            return this;
        }

        //设置提示消息
        public Builder setMessage(String message) {
            mMessage.setText(message);
            return this;
        }

        //设置关闭按钮
        public Builder setButton(String string, View.OnClickListener listener) {
            // The field is read only when the button is clicked, so calling this again even after
            // create() still replaces the listener.
            mButton.setText(string);
            mButtonClickListener = listener;
            return this;
        }

        //设置确定按钮
        public Builder setSureButton(String string, View.OnClickListener listener) {
            dialog_button_sure.setText(string);
            mButtonSureClickListener = listener;
            return this;
        }

        //创建弹出层
        public InfoDialog create() {
            // The dialog is dismissed first and then the stored listener runs, so setButton must
            // have supplied a listener before this button is clicked; the sure button below
            // follows the same rule with setSureButton.
            mButton.setOnClickListener(view -> {
                    mDialog.dismiss();
                    mButtonClickListener.onClick(view);

            });
            dialog_button_sure.setOnClickListener(view -> {
                        mDialog.dismiss();
                         mButtonSureClickListener.onClick(view);
                    }
            );

            mDialog.setContentView(mLayout);
            // A back press or an outside touch cancels the dialog without calling either button
            // listener.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;

        }


    }
}
