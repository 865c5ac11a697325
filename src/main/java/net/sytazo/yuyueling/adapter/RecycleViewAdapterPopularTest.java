/*
 * Binds a product into the popular-test card, filling its image, title, summary and deal-success
 * count. Views are fetched through the base class's per-row view cache.
 */
package net.sytazo.yuyueling.adapter;

import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class RecycleViewAdapterPopularTest extends RecyclerViewAdapter<ProductEntity> {
    public RecycleViewAdapterPopularTest() {
        super(R.layout.item_pupulartest);
    }

    @Override
    public void bindView(final ProductEntity data, final View view, final int position) {

        RoundedImageView iv_icon1 = getView(view, R.id.iv_icon1);
        TextView tv_consult_name = getView(view, R.id.tv_consult_name);
        TextView tv_message1 = getView(view, R.id.tv_message1);
        TextView rv_starttest = getView(view, R.id.rv_starttest);
        TextView ce = getView(view, R.id.ce);
        LoadImageData.getInstance().loadImage(data.getMainPics(), iv_icon1, view);
        tv_consult_name.setText(data.getTitle());
        tv_message1.setText(data.getSummary());
        // Stores the bind-time position on the start button as its tag. The tag goes on this child
        // view because the root view's tag already holds the base class's view cache.
        rv_starttest.setTag(position);
        ce.setText(data.getDealSuccessCount());


    }
}
