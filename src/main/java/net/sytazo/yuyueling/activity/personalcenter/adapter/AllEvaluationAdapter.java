/*
 * Binds evaluation orders, held as CourseOrderEntity items, to item_evaluation rows, showing
 * image, order number, group name, price, count and a status with up to three buttons. The status
 * branch checks order_status for WAIT_PAY first and only then looks at result_state, so an unpaid
 * order is shown as unpaid whatever its result state. After the branch, an is_comment of "1" hides
 * the second button in every state. Row and button clicks go through onClick, which forwards the
 * tagged position to the registered OnItemClickListener.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.content.Context;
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
 * 全部评测的适配器
 */
public class AllEvaluationAdapter extends RecyclerView.Adapter<AllEvaluationAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder index it directly.
     */
    private List<CourseOrderEntity> list;

    private Context context;

    public AllEvaluationAdapter(List<CourseOrderEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * PRACTISE is reported for a view with id rl_course_all, ITEM for every other view handled by
     * onClick.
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
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation, parent, false);
        // The row inflated above is also stored in the view field, and each new row overwrites it.
        return new MyViewHolder(view);
    }

    //数据填充
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position must lie within the list size that getItemCount reports.
        CourseOrderEntity data = list.get(position);
        //图片地址
        LoadImageData.getInstance().loadImage2(data.getWenjuan_image(), holder.tv_evaluation_img, holder.tv_evaluation_img.getRootView(), 12);

        //订单编号
        holder.tv_evaluation_code.setText(data.getOrderCode());

        //标题
        holder.tv_evaluation_title_l.setText(data.getFenzu_name());

        //商品单价
        holder.tv_evaluation_price.setText(data.getCommodityPrice() + "");

        //购买的数量
        holder.tv_evaluation_number.setText(data.getDeal_success_count());

        //订单状态
        //待支付
        if (data.getOrder_status() == MallOrderStatus.WAIT_PAY.getValue()) {
            // order_status is checked before result_state, so this branch wins for any unpaid
            // order regardless of its result state.
            holder.tv_evaluation_status.setText("待支付");//状态
            holder.tv_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_third.setVisibility(View.VISIBLE);//三级操作标签展开
            holder.tv_second.setVisibility(View.GONE);//二级操作标签不展开
            holder.tv_first.setText("立即支付");
            holder.tv_third.setText("取消订单");
        } else if (data.getResult_state() == MallOrderStatus.WAIT_TRANSPORT.getValue()) {
            // A paid order whose result_state equals MallOrderStatus.WAIT_TRANSPORT's value is
            // shown as 已完成 with the result and review buttons. The third button's text is set here
            // even though the button stays hidden.
            holder.tv_evaluation_status.setText("已完成");//状态
            holder.tv_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_third.setVisibility(View.GONE);//三级操作标签不展开
            holder.tv_second.setVisibility(View.VISIBLE);//二级操作标签展开
            holder.tv_first.setText("测评结果");
            holder.tv_second.setText("待评价");
            holder.tv_third.setText("重新测试");
        } else if (data.getResult_state() == MallOrderStatus.WAIT_PAY.getValue()) {
            // If none of the three conditions match, the status text is cleared and the button
            // views are hidden.
            holder.tv_evaluation_status.setText("未完成");//状态
            holder.tv_first.setVisibility(View.VISIBLE);//一级操作标签展开
            holder.tv_third.setVisibility(View.GONE);//三级操作标签不展开
            holder.tv_second.setVisibility(View.GONE);//二级操作标签不展开
            holder.tv_first.setText("继续测试");
        } else {
            // Any other combination blanks the status text and hides all three buttons, so no
            // labels from a recycled holder stay visible.
            holder.tv_evaluation_status.setText("");//状态
            holder.tv_first.setVisibility(View.GONE);//一级操作标签不展开
            holder.tv_third.setVisibility(View.GONE);//三级操作标签不展开
            holder.tv_second.setVisibility(View.GONE);//二级操作标签不展开
        }

        // Runs after every branch, so an already-reviewed order never shows the second button.
        // getIs_comment() must not return null here, because equals is called on its result.
        if (data.getIs_comment().equals("1")){
            holder.tv_second.setVisibility(View.GONE);//二级操作标签不展开
        }

        // onClick reads these tags; every view that has the adapter as its listener gets one here.
        holder.itemView.setTag(position);//item布局的位置
        holder.tv_first.setTag(position);//右1
        holder.tv_second.setTag(position);//右2
        holder.tv_third.setTag(position);//右3
    }

    //监听item数量的变化
    @Override
    public int getItemCount() {
        return list.size();
    }

    private View view;

    /**
     * Finds the row's views once and registers the adapter as the click listener of the row and
     * all three buttons.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView tv_evaluation_img;//图
        private TextView tv_evaluation_code;//订单编号
        private TextView tv_evaluation_status;//订单状态
        private TextView tv_evaluation_title_l;//订单标题
        private TextView tv_evaluation_price;//商品价格
        private TextView tv_evaluation_number;//数量
        private TextView tv_first, tv_second, tv_third;//操作按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            //初始化
            tv_evaluation_img = itemView.findViewById(R.id.tv_evaluation_img);//图
            tv_evaluation_code = itemView.findViewById(R.id.tv_evaluation_code);//订单编号
            tv_evaluation_status = itemView.findViewById(R.id.tv_evaluation_status);//订单状态
            tv_evaluation_title_l = itemView.findViewById(R.id.tv_evaluation_title_l);//订单标题
            tv_evaluation_price = itemView.findViewById(R.id.tv_evaluation_price);//商品价格
            tv_evaluation_number = itemView.findViewById(R.id.tv_evaluation_number);//数量
            tv_first = itemView.findViewById(R.id.tv_first);
            tv_second = itemView.findViewById(R.id.tv_second);
            tv_third = itemView.findViewById(R.id.tv_third);

            //设置监听
            itemView.setOnClickListener(AllEvaluationAdapter.this);
            tv_first.setOnClickListener(AllEvaluationAdapter.this);
            tv_second.setOnClickListener(AllEvaluationAdapter.this);
            tv_third.setOnClickListener(AllEvaluationAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the position stored in onBindViewHolder; nothing is forwarded until a listener
        // is set.
        int position = (int) v.getTag();//通过标签绑定position
        if (mOnItemClickListener != null) {
            // Any view whose id is not rl_course_all, including the three buttons, is reported as
            // ITEM, and the listener tells the buttons apart by their ids.
            if (v.getId() != R.id.rl_course_all) {
                //按钮点击时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            } else {
                //跳转详情时调用这个
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    /**
     * data is the adapter position read from the clicked view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int data);

        void onItemLongClick(View view);
    }


}
