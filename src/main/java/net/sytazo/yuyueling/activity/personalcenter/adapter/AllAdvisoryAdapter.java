/*
 * Binds consultation orders (OrderEntity) to item_advisory rows in a RecyclerView, filling order
 * number, title, prices, summary, quantity and status-dependent buttons. Rows in status 0 get a
 * countdown on a Handler that ticks every second and ends fifteen minutes after the order time.
 * When it runs out, the entity is switched to status 2 and a broadcast carrying the row position
 * is sent through the stored Context. Each holder keeps the Handler and Runnable of its current
 * countdown, so a later bind of the same holder can cancel it first. Clicks on the row and its
 * buttons all reach onClick, which reads the position from the view tag and forwards it to the
 * registered OnItemClickListener.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.TimeUtils;

/**
 * 全部咨询适配器
 */
public class AllAdvisoryAdapter extends RecyclerView.Adapter<AllAdvisoryAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Stored as given, not copied, and read directly by getItemCount and onBindViewHolder, so
     * positions always refer to this list's current contents.
     */
    private final List<OrderEntity> list;

    /**
     * Used by the countdown to stop once a hosting Activity is finishing and to send the expiry
     * broadcast; a context that is not an Activity skips the finishing check.
     */
    private final Context context;

    public AllAdvisoryAdapter(List<OrderEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * Tells the listener which kind of view was clicked: PRACTISE for a view whose id is
     * rv_all_advisory, ITEM for every other view handled by onClick.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * Null until setOnItemClickListener is called; while it is null, clicks are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        //获取item布局
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advisory, parent, false);
        return new MyViewHolder(view);
    }

    //数据填充
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes list directly, so it must lie within the size reported by getItemCount.
        OrderEntity data = list.get(position);
        //图片地址
        LoadImageData.getInstance().loadImage2(data.getPortrait(), holder.product_img, view, 12);

        //订单号
        holder.tv_advisory_code.setText(data.getOrderCode());

        //商品名称
        holder.tv_advisory_name.setText(data.getOrderTitle());

        //商品单价
        holder.tv_advisory_price.setText(data.getCommodityPrice() + "");

        //商品总价
        holder.tv_advisory_all_price.setText(data.getProduct_all_price());

        //问题简述
        holder.tv_advisory_sumary.setText(data.getSummary());

        //创建一个数组对象，用于存放时间差数值
        final long[] countdownTime = {0};
        // A recycled holder may still carry a countdown from the order it showed before. Removing
        // it stops that runnable from writing the old order's time into this row or firing its
        // expiry broadcast.
        if (holder.countdownRunnable != null) {
            holder.countdownHandler.removeCallbacks(holder.countdownRunnable);
            holder.countdownRunnable = null;
        }
        // Only status 0 gets a countdown; for any other status the holder's timer fields stay null
        // after the cleanup above.
        if (data.getOrderStatus() == 0){
            //创建一个Handler对象
            Handler handler = new Handler(Looper.myLooper());

            // 创建一个Runnable对象，用于执行定时任务
            Runnable countdownRunnable = new Runnable() {
                // Each run subtracts one second from countdownTime, clamped at 0, and shows the
                // rest as minutes and seconds. For example, 600000 ms left becomes 599000, shown
                // as 09分:59秒 (599000 / 60000 = 9, 599 % 60 = 59). It reposts itself every 1000 ms
                // until the text reads 00分:00秒, which happens as soon as fewer than 1000 ms
                // remain, because the seconds are truncated.
                @Override
                public void run() {
                    // Returns without reposting once the hosting Activity is finishing, so no more
                    // updates are queued for a closing screen.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    //进行倒计时操作，减去1秒
                    countdownTime[0] = Math.max(0, countdownTime[0] - 1000);
                    //格式化为分秒
                    String formattedTime = String.format(java.util.Locale.ROOT, "%02d分:%02d秒", countdownTime[0] / 60000, countdownTime[0] / 1000 % 60);
                    //显示时间差
                    holder.tv_advisory_time.setText("还剩下" + formattedTime + " ");
                    //当时间差为00:00时
                    if ("00分:00秒".equals(formattedTime)){
                        //修改订单状态
                        data.setOrderStatus("2");
                        //显示Toast
                        ToastUtils.showShort("ssss");
                        //发送广播，并携带数据
                        Intent sendBroadcast = new Intent("net.sytazo.yuyueling.activity.main.queandans.SEND_1");
                        // The extra named data is the adapter position as a string, captured when
                        // this row was bound; the entity has already been set to status 2 in
                        // memory before the broadcast goes out.
                        sendBroadcast.putExtra("data", position + "");
                        context.sendBroadcast(sendBroadcast);
                        //倒计时结束，不再继续
                        return;
                    }
                    // 每隔一秒执行一次并进行倒计时操作，更新时间差
                    handler.postDelayed(this, 1000);
                }
            };
            //将下单时间转换
            String dateToString = TimeUtils.getDateToString(data.getOrder_time(), "yyyy-MM-dd HH:mm:ss");
            // The order time is formatted to a string and parsed back with the same pattern,
            // giving a Date whose millisecond value is compared with the current clock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // countdownTime starts at fifteen minutes minus the time since the order. An order
            // placed 5 minutes ago gives 900000 - 300000 = 600000 ms. An order older than 15
            // minutes gives a negative value, which the first tick clamps to 0, so that row
            // expires one second after binding.
            try {
                //将字符串转换为日期对象
                Date parse = simpleDateFormat.parse(dateToString);
                //15分钟(900000毫秒)减去下单至今经过的毫秒数
                countdownTime[0] = 900000 - (System.currentTimeMillis() - parse.getTime());
                // 从它当前状态开始后的每秒执行一次
                handler.postDelayed(countdownRunnable, 1000);
                // Stored on the holder only after the first post, so the next bind of this holder
                // removes exactly this runnable.
                holder.countdownHandler = handler;
                holder.countdownRunnable = countdownRunnable;
            } catch (ParseException e) {
                // When parsing fails, no countdown is posted, the holder keeps no timer, and the
                // time text is not updated by a countdown.
                e.printStackTrace();
            }
        }
        //购买的数量
        holder.tv_advisory_number.setText(data.getQuantity());

        //订单状态
        //0待支付
        if (data.getOrderStatus() == 0) {
            // Status codes 0 to 3 each set the status label, the button texts and which buttons
            // and which unpaid block are visible; any other value leaves these views as a previous
            // binding set them.
            holder.tv_advisory_status.setText("待支付");//状态
            holder.tv_advisory_second.setText("取消订单");//次级操作
            holder.tv_advisory_second.setVisibility(View.VISIBLE);//次级操作标签展开
            holder.tv_advisory_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_advisory_blue_second.setVisibility(View.GONE);//二级操作标签不展开
            holder.cl_unpaid_advisory.setVisibility(View.VISIBLE);//待支付布局展开
            holder.tv_advisory_first.setText("立即支付");
        } else if (data.getOrderStatus() == 1) {//1待咨询
            // Status 1 reuses the countdown view tv_advisory_time as a tip label.
            holder.tv_advisory_status.setText("待咨询");//状态
            holder.tv_advisory_second.setVisibility(View.GONE);//次级操作标签不展开
            holder.tv_advisory_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.cl_unpaid_advisory.setVisibility(View.VISIBLE);//待支付布局展开
            holder.tv_advisory_blue_second.setVisibility(View.GONE);//二级操作标签不展开
            holder.tv_advisory_time.setText("温馨提示:");
            holder.tv_zixun_tip.setText("发起语音/视频前请先确认咨询师是否方便通话哦~");
            holder.tv_advisory_first.setText("立即咨询");
        } else if (data.getOrderStatus() == 2) {//2待确认
            holder.tv_advisory_status.setText("待确认");//状态
            holder.tv_advisory_second.setText("删除订单");//次级操作
            holder.tv_advisory_second.setVisibility(View.GONE);//次级操作标签不展开
            holder.tv_advisory_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_advisory_blue_second.setVisibility(View.VISIBLE);//二级操作标签展开
            holder.cl_unpaid_advisory.setVisibility(View.GONE);//待支付布局不展开
            holder.tv_advisory_first.setText("确认完成");
            holder.tv_advisory_blue_second.setText("继续咨询");
        } else if (data.getOrderStatus() == 3) {//3已完成
            holder.tv_advisory_status.setText("已完成");//状态
            holder.tv_advisory_second.setText("删除订单");//次级操作
            holder.tv_advisory_second.setVisibility(View.VISIBLE);//次级操作标签展开
            holder.tv_advisory_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_advisory_blue_second.setVisibility(View.GONE);//二级操作标签不展开
            holder.cl_unpaid_advisory.setVisibility(View.GONE);//待支付布局不展开
            holder.tv_advisory_first.setText("立即评价");
            // In status 3 the review button is hidden once is_comment equals "1". With the literal
            // on the left, a null is_comment simply keeps the button shown.
            if ("1".equals(data.getIs_comment())){
                holder.tv_advisory_first.setVisibility(View.GONE);//一级操作标签不展开
            }
        }

        // Every view that has the adapter as its click listener is tagged with its position here;
        // onClick unboxes that tag.
        holder.itemView.setTag(position);//item布局的位置
        holder.tv_advisory_name.setTag(position);//咨询名字
        holder.tv_advisory_second.setTag(position);//取消订单
        holder.tv_advisory_first.setTag(position);//立即支付
        holder.tv_advisory_blue_second.setTag(position);//继续咨询
    }

    //监听item数量的变化
    @Override
    public int getItemCount() {
        return list.size();
    }


    private View view;

    /**
     * Looks up the row's views once and makes the adapter the click listener of the row and its
     * three buttons, so every click ends in onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView product_img; //头像
        private final TextView tv_advisory_code;//订单编号
        private final TextView tv_advisory_status;//订单状态
        private final TextView tv_advisory_sumary;//问题简述
        private final TextView tv_advisory_name;//商品名字
        private final TextView tv_advisory_price;//商品单价
        private final TextView tv_advisory_number;//咨询次数
        private final TextView tv_advisory_all_price;//商品总价
        private final TextView tv_advisory_second;//次级按钮
        private final TextView tv_advisory_first;//一级按钮
        private final ConstraintLayout cl_unpaid_advisory;//待支付布局
        private final TextView tv_advisory_blue_second;//咨询后蓝色次级按钮

        private final TextView tv_advisory_time;//倒计时
        private final TextView tv_zixun_tip;//咨询提示

        /**
         * Handler and Runnable of the countdown started for the current binding. They are set only
         * when a countdown was started and are cleared at the start of each bind.
         */
        private Handler countdownHandler;
        private Runnable countdownRunnable;

        public MyViewHolder(View itemView) {
            super(itemView);
            //初始化
            product_img = itemView.findViewById(R.id.iv_adv);//头像
            tv_advisory_code = itemView.findViewById(R.id.tv_advisory_code);//订单编号
            tv_advisory_status = itemView.findViewById(R.id.tv_advisory_status);//订单状态
            tv_advisory_sumary = itemView.findViewById(R.id.tv_advisory_sumary);//问题简述
            tv_advisory_name = itemView.findViewById(R.id.tv_advisory_name);//商品名字
            tv_advisory_price = itemView.findViewById(R.id.tv_advisory_price);//商品单价
            tv_advisory_number = itemView.findViewById(R.id.tv_advisory_number);//咨询次数
            tv_advisory_all_price = itemView.findViewById(R.id.tv_advisory_all_price);//商品总价
            tv_advisory_second = itemView.findViewById(R.id.tv_advisory_second);//次级按钮
            tv_advisory_first = itemView.findViewById(R.id.tv_advisory_first);//一级按钮
            cl_unpaid_advisory = itemView.findViewById(R.id.cl_unpaid_advisory);//待支付布局
            tv_advisory_blue_second = itemView.findViewById(R.id.tv_advisory_blue_second);//咨询后蓝色次级按钮
            tv_advisory_time = itemView.findViewById(R.id.tv_advisory_time);//倒计时
            tv_zixun_tip = itemView.findViewById(R.id.tv_zixun_tip);//咨询提示

            //设置监听
            itemView.setOnClickListener(AllAdvisoryAdapter.this);
            tv_advisory_second.setOnClickListener(AllAdvisoryAdapter.this);
            tv_advisory_first.setOnClickListener(AllAdvisoryAdapter.this);
            tv_advisory_blue_second.setOnClickListener(AllAdvisoryAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored in onBindViewHolder, so it reflects where the row
        // was at its last bind.
        int position = (int) v.getTag();//通过标签绑定position
        if (mOnItemClickListener != null) {
            // Only a view with id rv_all_advisory is reported as PRACTISE. Other clicked views
            // arrive as ITEM, and the listener can tell the buttons apart by the view's id.
            if (v.getId() == R.id.rv_all_advisory) {
                //跳转详情时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                //按钮点击时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    /**
     * data in onItemClick is the adapter position read from the clicked view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int data);

        void onItemLongClick(View view);
    }


}
