/*
 * Runs the first-launch guide: a three-page ViewPager built from layouts, with three point views
 * and a ViewPagerIndicator following the current page, plus an agreement dialog that cannot be
 * cancelled and appears as soon as the layout is set. initView binds the views and must run before
 * initData, which sets the adapter and selects page 0, and before initEvent, which keeps the
 * points in step and plays a scale animation on each newly selected page. The guide can be left in
 * two ways: the guide button on a page records the launch in PersonDaoImpl and opens MainActivity,
 * and the dialog's cancel button quits the app.
 */
package net.sytazo.yuyueling.activity.launch;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.MainActivity;
import net.sytazo.yuyueling.adapter.ViewPagerAdapter;
import net.sytazo.yuyueling.base.SinkingActivity;
import net.sytazo.yuyueling.sqlite.PersonDaoImpl;

public class GuideActivity extends SinkingActivity {
    private ViewPagerIndicator mViewPagerIndicator;
    private ViewPager mViewpager;
    /**
     * Page markers: exactly one is selected at a time, set for page 0 in initData and then in
     * onPageSelected.
     */
    private View pointOne;
    private View pointTwo;
    private View pointThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds one page per layout id in the list, so the pager has three pages in the order one,
     * two, three.
     */
    private ViewPagerAdapter<Integer> getAdapter(){
        final LayoutInflater li = getLayoutInflater();
        List<Integer> data = Arrays.asList(R.layout.pager_view_one,R.layout.pager_view_two,R.layout.pager_view_three);

        ViewPagerAdapter<Integer> adapter = new ViewPagerAdapter<Integer>(data){
            @Override
            protected View getSubView(ViewGroup container, Integer data) {
                // attachToRoot is false, so the view is only returned here while its layout params
                // still come from container.
                View view = li.inflate(data,container,false);
                TextView guideView = view.findViewById(R.id.guide);
                // Only pages whose layout contains R.id.guide get a click listener, because
                // findViewById returns null on the others.
                if(guideView!=null){
                    guideView.setOnClickListener(v -> {
                        // The launch flag is stored first so the next start skips the guide, and
                        // finish() removes this screen so back does not return to it.
                        PersonDaoImpl.getInstance().setIsLaunch();
                        startActivity(MainActivity.class);
                        finish();
                    });
                }
                return view;
            }
        };
        return adapter;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);

        mViewpager = findViewById(R.id.pager);
        pointOne = findViewById(R.id.point1);
        pointTwo = findViewById(R.id.point2);
        pointThree = findViewById(R.id.point3);
        mViewPagerIndicator =(ViewPagerIndicator)findViewById(R.id.indicator_1);

        BarUtils.setStatusBarColor(this, Color.WHITE);

        // The dialog is shown on every entry into the guide, before initData and initEvent set up
        // the pager.
        showDialog();
    }

    @Override
    public void initData() {
        // mViewpager is only assigned in initView, so this needs initView to have run first.
        mViewpager.setAdapter(getAdapter());
        mViewpager.setCurrentItem(0);
        pointOne.setSelected(true);
        pointTwo.setSelected(false);
        pointThree.setSelected(false);
        mViewPagerIndicator.setViewPager(mViewpager);
    }

    @Override
    public void initEvent() {
        final Context context = this;
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch selects one point and scales an image that is looked up through the
                // whole activity, so that image must sit in a page the pager has already inflated.
                // setFillAfter keeps the scaled end state instead of snapping back. A position
                // outside 0 to 2 changes nothing.
                if(position==0){
                    pointOne.setSelected(true);
                    pointTwo.setSelected(false);
                    pointThree.setSelected(false);

                    ImageView imageView = findViewById(R.id.imageView12);
                    Animation animation = AnimationUtils.loadAnimation(context, R.animator.animation_scale);
                    animation.setFillAfter(true);
                    imageView.startAnimation(animation);
                }
                if(position==1){
                    pointOne.setSelected(false);
                    pointTwo.setSelected(true);
                    pointThree.setSelected(false);

                    ImageView imageView = findViewById(R.id.imageView23);
                    Animation animation = AnimationUtils.loadAnimation(context, R.animator.animation_scale);
                    animation.setFillAfter(true);
                    imageView.startAnimation(animation);
                }
                if(position==2){
                    pointOne.setSelected(false);
                    pointTwo.setSelected(false);
                    pointThree.setSelected(true);

                    ImageView imageView = findViewById(R.id.iv_user_icon);
                    Animation animation = AnimationUtils.loadAnimation(context, R.animator.animation_scale);
                    animation.setFillAfter(true);
                    imageView.startAnimation(animation);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // With both flags off, neither an outside touch nor the back key closes the dialog, so
        // only cancel (exit the app) and agree (dismiss) close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View cancelButton = view.findViewById(R.id.btn_cancel_high_opion);
        View agreeButton = view.findViewById(R.id.btn_agree_high_opion);
        TextView agreementText = view.findViewById(R.id.textView37);

        cancelButton.setOnClickListener(v -> AppUtils.exitApp());
        agreeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        // Set after show() so the size applies to the shown window; integer division comes first,
        // so a 1082 px screen gives 1082/5 = 216, times 4 = 864 px.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below are fixed character indices into this text, so any edit to the
        // text must recompute them.
        spannableStringBuilder.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各类条款，包括但不限于：为了向你提供及时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细信息。如果你同意，请点击同意开始接受我们的服务。");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startBrowserActivity(EnvVariables.INSTANCE.getRES_URL_UserAgreement());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline, and the next two calls
                // override both with the primary color and no underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.primary));
                ds.setUnderlineText(false);
            }
        };
        // covers 《服务协议》
        spannableStringBuilder.setSpan(clickableSpan, 113, 119, 0);

        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startBrowserActivity(EnvVariables.INSTANCE.getRES_URL_PrivacyPolicy());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.primary));
                ds.setUnderlineText(false);
            }
        };
        // covers 《隐私政策》
        spannableStringBuilder.setSpan(clickableSpan, 120, 126, 0);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to back2HomeFriendly, and its result is returned as whether the
        // event was handled.
        return back2HomeFriendly(event);
    }
}
