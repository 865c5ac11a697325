/*
 * Binds an article into its row layout, filling image, title, summary, source and view count. It
 * also turns the add time, a string of Unix seconds, into a yyyy/MM/dd date.
 */
package net.sytazo.yuyueling.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class RecycleViewArticle extends RecyclerViewAdapter<ArticleEntity> {
    public RecycleViewArticle() {
        super(R.layout.item_article);
    }

    @Override
    public void bindView(final ArticleEntity data, final View view, final int pos) {
        ImageView article_img = getView(view, R.id.article_img);
        TextView article_title = getView(view, R.id.article_title);
        TextView article_content = getView(view, R.id.article_content);
        TextView article_comfrom = getView(view, R.id.article_comfrom);
        TextView article_addtime = getView(view, R.id.article_addtime);
        TextView article_browernum = getView(view, R.id.article_browernum);

        LoadImageData.getInstance().loadImage2(data.getSiteImg(), article_img, view, 12);
        String date = getDataMessage(data.getAddtime());

        article_addtime.setText(date);
        article_browernum.setText(data.getViewNum());
        article_title.setText(data.getTitle());
        article_content.setText(data.getSummary());
        article_comfrom.setText(data.getComfrom());

    }

    public String getDataMessage(String time) {
        // Seconds become milliseconds: "86400" gives 86,400,000 ms, which shows as 1970/01/02 in a
        // UTC time zone. A null or non-numeric string throws NumberFormatException.
        Long timestamp = Long.parseLong(time) * 1000;
        // Builds a new formatter on every call, using the device's default time zone and locale.
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp));
        return date;
    }
}
