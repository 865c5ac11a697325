/*
 * Feeds a ListView of personal recommendations whose items come in four shapes, chosen per item by
 * getFlow_type(). getView inflates a fresh layout for each row, casts the item to the DTO class
 * for its branch and fills it. Course and article rows are single cards, while quiz and consult
 * rows each hold a horizontal RecyclerView with its own nested adapter. Each branch wires its own
 * clicks: it either starts a detail activity with the item's id or code in the "data" extra, or
 * hands the item to RouterUtil. appendData grows the shared list and refreshes the list view.
 */
package net.sytazo.yuyueling.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.ExpertDetailActiviyt;
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.response.dto.IPersonalRecommendDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendArticleDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendConsultDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendProductDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendQuizDto;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.RouterUtil;

public class PersonalRecommendationAdapter extends BaseAdapter implements android.widget.AbsListView.OnScrollListener {
    /**
     * The caller's list itself, not a copy: appendData adds into it, so it must support addAll,
     * and changes made to it elsewhere show up here after the next refresh.
     */
    private final List<IPersonalRecommendDto> dataSource;
    /**
     * Serves as the Context for inflating rows and building intents, and starts the activities on
     * click.
     */
    private final NormalActivity mContext;

    public PersonalRecommendationAdapter(List<IPersonalRecommendDto> data, NormalActivity mContext) {
        this.dataSource = data;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return this.dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the item they show.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Reports four view types, one for each layout that getView inflates.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is never reused, because every branch replaces it with a
        // freshly inflated layout. The layout and the DTO cast both follow getFlow_type(), so an
        // item whose flow type and class disagree throws ClassCastException at the cast.
        IPersonalRecommendDto data = this.dataSource.get(position);
        switch (data.getFlow_type()) {
            // Audio and video courses share one course card, and a click opens
            // CourseDetailsActivity with the product's id as the "data" extra.
            case SEC_COURSE_AUDIO:
            case SEC_COURSE_VIDEO:
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.home_list_course_item_layout, parent, false);
                RoundedImageView img_icon = convertView.findViewById(R.id.img_icon);
                TextView tv_title = convertView.findViewById(R.id.tv_title);
                TextView study_num = convertView.findViewById(R.id.study_num);
                TextView biaoqian = convertView.findViewById(R.id.biaoqian);
                PersonalRecommendProductDto productDto = (PersonalRecommendProductDto) data;
                LoadImageData.getInstance().loadImage(productDto.getMainPics(), img_icon, convertView);
                tv_title.setText(productDto.getTitle());
                study_num.setText(productDto.getClickCount());
                // The tag text is the category name that the app-wide support data maps from the
                // product's category id.
                biaoqian.setText(App.getSupportData().getProductCategoryName(productDto.getCategoryId()));
                convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("data", productDto.id);
                    mContext.startActivity(intent);
                });
                break;
            // Article rows show the summary, view count and class name, and a click passes the
            // whole article DTO to RouterUtil.
            case TOP_ARTICLE:
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.article_item_layout, parent, false);

                RoundedImageView img_icon2 = convertView.findViewById(R.id.img_icon);
                TextView tv_title2 = convertView.findViewById(R.id.tv_title);
                TextView study_num2 = convertView.findViewById(R.id.study_num);
                TextView browse_num = convertView.findViewById(R.id.browse_number);
                TextView art_biaoqian = convertView.findViewById(R.id.article_biaoqian);

                PersonalRecommendArticleDto articleDto = (PersonalRecommendArticleDto) data;
                LoadImageData.getInstance().loadImage(articleDto.getSiteImg(), img_icon2, convertView);

                tv_title2.setText(articleDto.getTitle());
                study_num2.setText(articleDto.getSummary());
                browse_num.setText(articleDto.getViewNum());
                art_biaoqian.setText(articleDto.getClassName());

                convertView.setOnClickListener(v -> {
                    new RouterUtil(mContext).startArticlePage(articleDto);
                });
                break;

            // Quiz rows hold a horizontal RecyclerView of the DTO's quiz list, and tapping a quiz
            // passes that entry to RouterUtil.startQuizPage.
            case TOP_TEST:
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.home_list_test_item_layout, parent, false);

                RecyclerView rv_rv_recycleView2 = convertView.findViewById(R.id.rv_recycleView2);
                rv_rv_recycleView2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                PersonalRecommendQuizDto quizDtoList = (PersonalRecommendQuizDto) data;
                PersonalRecommendQuizAdapter quizAdapter = new PersonalRecommendQuizAdapter(quizDtoList.getList(), mContext);
                quizAdapter.notifyDataSetChanged();
                rv_rv_recycleView2.setAdapter(quizAdapter);
                quizAdapter.setOnItemClickListener((data1, view, position1) -> new RouterUtil(mContext).startQuizPage(data1));


                break;


            // Any flow type not matched above lands here, so the item is assumed to be a consult
            // DTO and is cast that way.
            default:
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.home_list_consult_item_layout, parent, false);

                RecyclerView rv_rv_personnalRecommendConsult = convertView.findViewById(R.id.rv_personnalRecommendConsult);
                rv_rv_personnalRecommendConsult.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                PersonalRecommendConsultDto quizDtoList1 = (PersonalRecommendConsultDto) data;
                PersonalRecommendConsultAdapter recommendConsultAdapter = new PersonalRecommendConsultAdapter(quizDtoList1.getList(), mContext);
                // Tapping an expert opens ExpertDetailActiviyt with the expert's code as the
                // "data" extra.
                recommendConsultAdapter.setOnItemClickListener((data1, view, position1) -> {
                    Intent intent = new Intent(mContext, ExpertDetailActiviyt.class);
                    intent.putExtra("data", data1.getCode());
                    mContext.startActivity(intent);
                });

                recommendConsultAdapter.notifyDataSetChanged();
                rv_rv_personnalRecommendConsult.setAdapter(recommendConsultAdapter);
                break;
        }

        return convertView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Puts the new page after the existing items in the same list and redraws; an empty list adds
     * nothing but still triggers a refresh.
     */
    public void appendData(List<IPersonalRecommendDto> articleEntityList) {
        this.dataSource.addAll(articleEntityList);
        this.notifyDataSetChanged();
    }
}
