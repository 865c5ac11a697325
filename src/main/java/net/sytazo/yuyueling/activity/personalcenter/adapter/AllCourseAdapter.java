/*
 * Binds course orders to course_all_item rows in a RecyclerView, showing image, order number,
 * title, price, a lecturer label and a status with up to two action buttons. The status is matched
 * against MallOrderStatus values. WAIT_PAY and COMPLETE each get their own layout, and every other
 * value is shown as cancelled. Clicks on the row and both buttons reach onClick, which reads the
 * position tag set during binding and passes it to the registered OnItemClickListener.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.CourseOrderEntity;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;
import net.sytazo.yuyueling.util.LoadImageData;

/**
 * 课程订单适配器
 */
public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Stored as given, not copied; the positions passed to the listener index into this list.
     */
    private final List<CourseOrderEntity> list;

    public AllCourseAdapter(List<CourseOrderEntity> list) {
        this.list = list;
    }


    /**
     * PRACTISE is reported for a view with id rl_course_all, ITEM for any other clicked view.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    private OnItemClickListener mOnItemClickListener;

    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取item布局
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_all_item, parent, false);
        // The row inflated above is also kept in the view field, which therefore holds the most
        // recently created row.
        return new MyViewHolder(view);
    }

    //数据填充
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CourseOrderEntity data = list.get(position);

        //图片
        LoadImageData.getInstance().loadImage2(data.getCourse_order_imgsrc(), holder.course_order_img, holder.course_order_img.getRootView(), 12);

        //订单号
        holder.course_order_code.setText(data.getOrderCode());

        //商品名
        holder.course_order_name.setText(data.getOrderTitle());

        //商品价格
        holder.course_order_price.setText(data.getCommodityPrice() + "");

        //课程讲师
        holder.course_order_lecturer.setText("陈一凡");

        //状态
        //待支付
        if (data.getOrder_status() == MallOrderStatus.WAIT_PAY.getValue()) {
            // Every branch sets both button visibilities, so a recycled holder never keeps the
            // previous order's button state.
            holder.course_order_state.setText("待支付");//状态
            holder.course_order_chance.setText("取消订单");//次级
            holder.course_order_chance.setVisibility(View.VISIBLE);//次级按钮展示
            holder.course_order_nowpay.setVisibility(View.VISIBLE);//蓝色按钮展示
            holder.course_order_nowpay.setText("立即支付");

        } else if (data.getOrder_status() == MallOrderStatus.COMPLETE.getValue()) {//已完成

            holder.course_order_state.setText("已完成");//状态
            holder.course_order_chance.setVisibility(View.GONE);//次级按钮不展示
            holder.course_order_nowpay.setVisibility(View.VISIBLE);//蓝色按钮展示
            holder.course_order_nowpay.setText("去学习");

        } else {//已取消
            // Any status other than WAIT_PAY and COMPLETE lands here and is labelled 已取消, with
            // only the secondary button shown, relabelled 删除订单.
            holder.course_order_chance.setText("删除订单");
            holder.course_order_state.setText("已取消");//状态
            holder.course_order_chance.setVisibility(View.VISIBLE);//次级按钮展示
            holder.course_order_nowpay.setVisibility(View.GONE);//蓝色按钮不展示
        }

        // onClick reads these position tags; each of these three views has the adapter as its
        // listener.
        holder.itemView.setTag(position);//item
        holder.course_order_chance.setTag(position);//次级按钮
        holder.course_order_nowpay.setTag(position);//蓝色按钮
    }

    //监听item数量的变化
    @Override
    public int getItemCount() {
        return list.size();
    }

    private View view;

    /**
     * Finds the row's views once and makes the adapter the click listener of the row and both
     * buttons.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView course_order_img; //课程图片
        private final TextView course_order_code;//课程订单号
        private final TextView course_order_state;//课程状态
        private final TextView course_order_name;//课程名字
        private final TextView course_order_price;//课程价格
        private final TextView course_order_lecturer;//课程讲师
        private final TextView course_order_chance;//次级按钮
        private final TextView course_order_nowpay;//蓝色按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            //初始化
            course_order_img = itemView.findViewById(R.id.course_order_img);
            course_order_code = itemView.findViewById(R.id.course_order_code);
            course_order_state = itemView.findViewById(R.id.course_order_state);
            course_order_name = itemView.findViewById(R.id.course_order_name);
            course_order_price = itemView.findViewById(R.id.course_order_price);
            course_order_lecturer = itemView.findViewById(R.id.course_order_lecturer);
            course_order_chance = itemView.findViewById(R.id.course_order_chance);
            course_order_nowpay = itemView.findViewById(R.id.course_order_nowpay);

            //设置监听
            itemView.setOnClickListener(AllCourseAdapter.this);
            course_order_chance.setOnClickListener(AllCourseAdapter.this);
            course_order_nowpay.setOnClickListener(AllCourseAdapter.this);


        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the position tag set in onBindViewHolder; nothing is forwarded until a listener
        // has been set.
        int position = (int) v.getTag();//通过标签绑定position
        if (mOnItemClickListener != null) {
            // Only a view with id rl_course_all yields PRACTISE. The two buttons yield ITEM, and
            // the listener tells them apart by their ids.
            if (v.getId() == R.id.rl_course_all) {
                //跳转详情时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                //按钮点击时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    /**
     * data is the adapter position taken from the clicked view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int data);

        void onItemLongClick(View view);
    }


}
