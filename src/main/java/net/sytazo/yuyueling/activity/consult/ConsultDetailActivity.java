/*
 * Opens a consultation detail screen. The intent's "id" extra serves both as the service code for
 * an order request and as the shop code for a product-list request, and both requests carry the
 * current user's token. Neither response updates a view: the order response is ignored, and the
 * product list only logs its first summary.
 */
package net.sytazo.yuyueling.activity.consult;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.common.activity.SinkingActivity;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.yuyueling.network.request.MallPageRequest;

public class ConsultDetailActivity extends SinkingActivity implements View.OnClickListener{
    public ConsultDetailActivity() {
        super(R.layout.activity_consult_detail);
    }

   private ImageView consult_img_blurtrans;
   private RoundedImageView consult_icon;
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pay_textview = findViewById(R.id.pay_text);

        // The pay text sends its taps to this activity's onClick.
        pay_textview.setOnClickListener(this);


    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 23) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it switches the status
            // bar icons to a dark color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        consult_img_blurtrans = findViewById(R.id.consult_img_blurtrans);
        consult_icon = findViewById(R.id.riv_head_img);
    }

    @Override
    public void initData() {
        Map<String, String> params = new LinkedHashMap<>();
        Intent intent = getIntent();
        if (intent != null) {
            // result stays null when the extra is absent, and it is sent that way as both spcode
            // and shop code.
            result = intent.getStringExtra("id");
            // This requires a logged-in user, whose token both requests send.
            String token = App.get().getCurrentUser().getToken();

            params.put("spcode",result);
            params.put("token",token);
            // Old OrderApi.buyCourse -> OrderApi.buyCourses, the buy-service call of BuyServiceActivity.
            OrderApi.INSTANCE.buyCourses(params).then(entity -> {

            });

           // The same id is used as the shop code for the product query, which is limited to the
           // TOP_CONSULT category.
           String  shopcode = result;

               MallPageRequest request = new MallPageRequest();
                request.setShopCode(shopcode);
                request.setToken(token);
                request.setTypeId(BasicCategoryTypeEnum.TOP_CONSULT);
                MallApi.getProductList(request).then(entity -> {
                    List<ProductEntity> list = entity.getList();
                    // The first product's summary is logged when the list is non-empty.
                    if (!list.isEmpty()) {
                        log_d(list.get(0).getSummary());
                    }

                    for (int j = 0; j < entity.getSize(); j++) {
                        ProductEntity productEntity = new ProductEntity();
                    }
                });

        }



    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so taps on the pay text cause no action.
        switch (v.getId()) {

        }
    }

    /**
     * Assigned in onCreate rather than in initView.
     */
    TextView pay_textview;


    @Override
    public void initEvent() {


    }

}
