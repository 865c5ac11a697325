/*
 * Shows the member's red packets and coupons in three tabs (all, red packets, coupons), each a
 * fragment in a ViewPager2. initData asks CouponApi for the count of each type, and only in the
 * request's complete callback builds the pager and the tab titles. So the titles show the fetched
 * counts, or "0" where none was stored. That callback uses the views found by initview.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.redpack.AllRedPackFragment;
import net.sytazo.yuyueling.activity.personalcenter.redpack.PreferentialFragment;
import net.sytazo.yuyueling.activity.personalcenter.redpack.RedPacketFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.CouponApi;
import net.sytazo.common.controls.ActionBar;

// 注解登录
@Authentication
public class RedEnvelopeCouponsActivity extends NormalActivity {
    ActionBar tv_order_title;
    TabLayout tl_order_title;
    ViewPager2 vp_order;
    /**
     * Red-packet count as text, parsed as a number for the "all" tab title.
     */
    public   String  s1="0";
    private  String  s2="0";

    public RedEnvelopeCouponsActivity() {
        super(R.layout.activity_red_envelope_coupons);
    }

    //初始化事件
    private void initevent() {
        // Positions map to fragments: 0 shows all, 1 red packets, and anything else coupons; the
        // count is fixed at 3.
        vp_order.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if(position==0){
                    return new AllRedPackFragment();
                }else if(position==1){
                    return new RedPacketFragment();
                }else{
                    return new PreferentialFragment();
                }
            }
            @Override
            public int getItemCount() {
                return 3;
            }
        });
        //tl_order_title绑定到vp_order
        new TabLayoutMediator(tl_order_title, vp_order, (tab, i) -> {
            if(i==0){
                // Example: s1 "2" and s2 "3" give the title "全部(5)".
                tab.setText("全部("+(Integer.parseInt(s1)+Integer.parseInt(s2))+")");
            } else if(i==1) {
                tab.setText("红包("+s1+")");
            }else{
                tab.setText("优惠券("+s2+")");
            }


        }).attach();

        tv_order_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            // The right button only writes a log line.
            @Override
            public void rightClick() {
                log_d("f");
            }
        });

    }

    private void initdata() {
        // The member's counts per coupon type: red packets go to s1, coupons to s2.
        CouponApi.INSTANCE.getEvaluationCouponTypeCount().then(json -> {
                  // Both values are stored as text and only parsed when the tab titles are built.
                  s1=json.get("redEnvelope").getAsString();
                  s2=json.get("coupon").getAsString();
        }).complete(h->{
            //初始化事件
            initevent();
        });

    }

    private void initview() {
        tl_order_title= findViewById(R.id.tl_redpack);
        vp_order= findViewById(R.id.vp_redpack);
        tv_order_title= findViewById(R.id.titlebarView2);
    }


    @Override
    public void initData() {
        // The pager and tabs are set up later, when the count request completes, not here.
        initdata();
    }

    @Override
    public void initView() {
        initview();
    }

    /**
     * Left empty because the events are wired in the count request's complete callback.
     */
    @Override
    public void initEvent() {

    }
}
