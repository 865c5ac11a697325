/*
 * Backs a picture grid with the caller's list of paths. getItemCount adds one add cell while the
 * list is under maxSize, and getItemViewType marks every position past the last path as that cell.
 * Cells are square frames built in code; image cells load local files with Glide and other paths
 * through ImageUtils, and their delete button removes the path from the shared list and reports
 * its index. Tapping the add cell only calls the registered callbacks; new paths arrive through
 * setData or through changes to the list.
 */
package net.sytazo.yuyueling.activity.mine.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sytazo.common.core.IAction0;
import net.sytazo.common.utils.ImageUtils;

/**
 * 九宫格选图：显示已选的图片（可删除），未达到上限时最后一格为“添加”.
 * The list given to the constructor is the adapter's data: it is changed in place, so callers
 * that pass it on (e.g. as the picker's origin) see the current pictures.
 */
public class NineGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The add cell, when shown, is always the last position, datas.size().
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Opaque ARGB colors: the first fills image and add cells, the second draws the add cell's
     * border and text.
     */
    private static final int COLOR_CELL = 0xFFF5F5F5;
    private static final int COLOR_ADD = 0xFF999999;

    /**
     * 添加与删除图片的回调
     */
    public interface OnAddPicturesListener extends net.sytazo.yuyueling.activity.personalcenter.OnAddPicturesListener {
    }

    private final Context context;
    private final List<String> datas;
    private int maxSize = 9;
    /**
     * An empty text hides the label under the plus.
     */
    private String text = "";
    private IAction0 onAddClick;
    private net.sytazo.yuyueling.activity.personalcenter.OnAddPicturesListener onAddPicturesListener;

    public NineGridAdapter(Context context, List<String> datas, RecyclerView recyclerView) {
        this.context = context;
        this.datas = datas;
        // The grid sits inside a scrolling form and is never taller than its content.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 已选图片的路径
     */
    public List<String> getDatas() {
        return datas;
    }

    /**
     * 以这些路径替换已选图片
     */
    public void setData(List<String> list) {
        // Copied before clearing because the argument may be datas itself, e.g.
        // setData(getDatas()), which clear() would empty first; null gives an empty grid.
        List<String> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * 最多可选的图片数，达到后不再显示“添加”
     */
    public void setMaxSize(int maxSize) {
        // Lowering it below the current count removes no pictures; e.g. 5 pictures with maxSize 3
        // show 5 cells and no add cell.
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    /**
     * “添加”格中的文字
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        notifyDataSetChanged();
    }

    public int getFileNum() {
        return datas.size();
    }

    /**
     * Every path becomes a File, including the non-local ones that bind loads as remote.
     */
    public List<File> getFiles() {
        List<File> files = new ArrayList<>();
        for (String path : datas) {
            files.add(new File(path));
        }
        return files;
    }

    /**
     * 点击“添加”时回调
     */
    public void setOnAddClick(IAction0 onAddClick) {
        this.onAddClick = onAddClick;
    }

    public void setOnAddPicturesListener(net.sytazo.yuyueling.activity.personalcenter.OnAddPicturesListener listener) {
        this.onAddPicturesListener = listener;
    }

    @Override
    public int getItemCount() {
        // E.g. 3 pictures with maxSize 9 give 4 cells, the last being the add cell; 9 of 9 give 9
        // cells and no add cell.
        return datas.size() < maxSize ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < datas.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share the same square frame; each holder fills it with its own children.
        SquareLayout cell = new SquareLayout(context);
        // Full column width with wrap height; SquareLayout then sets the height to that width.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int gap = dp(4);
        cell.setPadding(gap, gap, gap, gap);
        return viewType == TYPE_IMAGE ? new ImageHolder(cell) : new AddHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch, matching getItemViewType because onCreateViewHolder
        // chose the holder by it.
        if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).bind(datas.get(position));
        } else {
            ((AddHolder) holder).tvText.setText(text);
            ((AddHolder) holder).tvText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;

        ImageHolder(SquareLayout cell) {
            super(cell);
            ivImage = new ImageView(context);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivImage.setBackgroundColor(COLOR_CELL);
            cell.addView(ivImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvDelete = new TextView(context);
            tvDelete.setText("×");
            tvDelete.setTextColor(Color.WHITE);
            tvDelete.setGravity(Gravity.CENTER);
            tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x99000000);
            tvDelete.setBackground(circle);
            cell.addView(tvDelete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
            tvDelete.setOnClickListener(v -> {
                // The position is read at click time, since a recycled holder can show a different
                // path than when it was built.
                int position = getAdapterPosition();
                // Ignores clicks while the holder has no position or points past the list.
                if (position == RecyclerView.NO_POSITION || position >= datas.size()) {
                    return;
                }
                // Removing from the shared list changes the caller's list too; the full refresh
                // also brings the add cell back when the count falls below maxSize.
                datas.remove(position);
                notifyDataSetChanged();
                if (onAddPicturesListener != null) {
                    // The listener gets the index the path had, after the path is already gone.
                    onAddPicturesListener.onDelete(position);
                }
            });
        }

        void bind(String path) {
            File file = new File(path);
            // A path naming an existing local file loads directly.
            if (file.isFile()) {
                Glide.with(ivImage).load(file).centerCrop().into(ivImage);
            } else {
                // Server paths get the image URL prefix there.
                ImageUtils.getInstance().loadImages(path, ivImage, 0);
            }
        }
    }

    private class AddHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        AddHolder(SquareLayout cell) {
            super(cell);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(COLOR_CELL);
            // A 1 dp dashed border with 4 dp dashes and 3 dp gaps.
            background.setStroke(dp(1), COLOR_ADD, dp(4), dp(3));
            background.setCornerRadius(dp(4));
            box.setBackground(background);

            TextView tvPlus = new TextView(context);
            tvPlus.setText("+");
            tvPlus.setTextColor(COLOR_ADD);
            tvPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tvPlus.setGravity(Gravity.CENTER);
            box.addView(tvPlus);

            tvText = new TextView(context);
            tvText.setTextColor(COLOR_ADD);
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvText.setGravity(Gravity.CENTER);
            box.addView(tvText);

            cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Both callbacks may be set; onAddClick runs first, then onAdd.
            cell.setOnClickListener(v -> {
                if (onAddClick != null) {
                    onAddClick.invoke();
                }
                if (onAddPicturesListener != null) {
                    onAddPicturesListener.onAdd();
                }
            });
        }
    }

    /**
     * 高等于宽的格子
     */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the width spec for both axes, so a cell's height always equals its width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
