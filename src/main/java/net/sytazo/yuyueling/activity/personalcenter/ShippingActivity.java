/*
 * Lists the member's shipping addresses and lets the user add, edit, delete or change the default
 * one. initData shows a loading dialog, fetches the list from MemberApi and builds a new adapter
 * around it. Item taps store the row index in pos and open a bottom confirm dialog whose prompt
 * text is kept in fla. The confirm button picks its action by comparing fla with the prompt
 * strings, then deletes or edits the address at pos and calls initData again to reload. Editing
 * and adding are handed to AddAddressActivity.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.activity.personalcenter.adapter.ShippingAddressAdapter;
import net.sytazo.yuyueling.activity.personalcenter.address.AddAddressActivity;
import net.sytazo.yuyueling.model.Address;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class ShippingActivity extends NormalActivity implements View.OnClickListener {
    public ShippingActivity() {
        super(R.layout.activity_shipping);
    }


    /**
     * Looked up in initView and used by initEvent, so initView has to run first.
     */
    ActionBar titlebarView;
    private Context context;
    private ShippingAddressAdapter adapter;
    private List<Address> list;
    private RecyclerView rvRecyclerView;
    /**
     * Resolves the same view id as rvRecyclerView, so both fields point at one RecyclerView.
     */
    RecyclerView shipping_recycleview;
    private ConstraintLayout cl_add_address;
    /**
     * Filled by initIntent from the "state" extra; stays null when there is no intent or no such
     * extra.
     */
    private String type;
    /**
     * Index of the last tapped row. The confirm handler and changeDefaultAddress read it later, so
     * it is set before initDialog opens.
     */
    private int pos ;
    private final boolean flag = true;
    /**
     * Prompt text of the open confirm dialog. The confirm handler compares it with the exact
     * prompt strings to decide what to do.
     */
    private String fla ;


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("state");
        }

    }

    @Override
    public void initView() {
        context = this;
        // Puts this instance in a static holder so other screens can reach it. The reference is
        // cleared again when this activity is destroyed.
        State.shippingActivity = this;
        titlebarView = findViewById(R.id.shipping_Title);
        rvRecyclerView = findViewById(R.id.shipping_recycleview);

        shipping_recycleview = findViewById(R.id.shipping_recycleview);
        titlebarView.setTitleSize(18);
        titlebarView.setTitleBold();
        cl_add_address = findViewById(R.id.cl_add_address);

    }

    @Override
    protected void onDestroy() {
        // The holder is cleared only if it still refers to this instance, so a newer
        // ShippingActivity that registered itself is not wiped.
        if (State.shippingActivity == this) {
            State.shippingActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        initIntent();
        // Gives list a non-null value before the first response arrives.
        if (list == null) {
            list = new ArrayList<>();
        }
        //设置加载
        final Dialog waitingDialog = DialogUtils.loading();
        // On success the server list replaces list, and a new adapter is built and attached on
        // every call, including the reloads after edit and delete.
        MemberApi.INSTANCE.getMemberAddressList().then(data -> {
            list = data;
            cl_add_address.setOnClickListener(this);
            rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new ShippingAddressAdapter(list, this);
            rvRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(MyItemClickListener);
        }).complete(response -> {
            waitingDialog.dismiss();
        });
    }

    @Override
    public void initEvent() {
        titlebarView.setOnViewClick(new ActionBar.OnViewClick() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_add_address:
                startActivity(AddAddressActivity.class);
                break;
        }
    }

    //条目点击
    private final ShippingAddressAdapter.OnItemClickListener MyItemClickListener = new ShippingAddressAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShippingAddressAdapter.ViewName name, int pos) {
            // Dispatches on the id of the tapped child view. The three confirm cases store pos
            // first and pass distinct prompt texts for the confirm handler to match.
            switch (view.getId()) {
                case R.id.iv_select://选择
                    ShippingActivity.this.pos = pos;
                    // Uses the same prompt as clearing the default, so confirming here calls
                    // changeDefaultAddress("0").
                    initDialog("取消默认地址？");

                    break;
                case R.id.tv_address_add_edit://编辑
                    Intent intent = new Intent(ShippingActivity.this, AddAddressActivity.class);
                    intent.putExtra("name", list.get(pos).getReceiveName());
                    intent.putExtra("phone", list.get(pos).getPhone());
                    intent.putExtra("address1", String.valueOf(list.get(pos).getProvinceId()));
                    intent.putExtra("address2", String.valueOf(list.get(pos).getCityId()));
                    intent.putExtra("address3", String.valueOf(list.get(pos).getTownId()));
                    intent.putExtra("address", list.get(pos).getReceiveAddr());
                    // isDefault is sent as "1" or "0" and the numeric ids as strings, e.g. an
                    // address id 42 is sent as "42".
                    intent.putExtra("isdefault", list.get(pos).isDefault() ? "1" : "0");
                    intent.putExtra("id", String.valueOf(list.get(pos).getAddressId()));
                    startActivity(intent);
                    break;
                case R.id.tv_address_add_delete:
                    //删除条目
                    ShippingActivity.this.pos = pos;
                    initDialog("确定要删除吗？");
                    break;
                case R.id.iv_default:
                    //默认地址
                    ShippingActivity.this.pos = pos;
                    initDialog("确定更改？");
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * A type of "1" marks the address at pos as default and any other value clears it. The local
     * entity is changed before the request, and the list is reloaded on both success and error.
     */
    private void changeDefaultAddress(String type) {
        Address shippingAddressEntity = list.get(pos);
        shippingAddressEntity.setDefault("1".equals(type));
        // The broadcast is sent before editAddress, so receivers get it whatever the request
        // result.
        PageUtils.sendBroads(this, "address", "ChangeAddress");
        MemberApi.INSTANCE.editAddress(shippingAddressEntity).then(data -> {

            initData();
            ToastUtils.showLong("修改成功");
        }).error(response1 -> {
            initData();
        });
    }

    /**
     * 创建确认Dialog
     * @param str 提示文字
     */

    private void initDialog(String str) {
        final Dialog bgSetDialog = new Dialog(context,
                R.style.BottomDialogStyle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.sure_change_dialog, null);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView textView3 = (TextView) view.findViewById(R.id.textView3);
        textView3.setText(str);
        fla = str;
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bgSetDialog.dismiss();
            }
        });

        sure.setOnClickListener(view1 -> {

            // These strings must match the prompts passed in the item-click cases character for
            // character, or no branch runs and the dialog just closes.
            if (fla.equals("确定要删除吗？")) {
                PageUtils.sendBroads(this, "address", "ChangeAddress");
                // Deletes the address at the pos stored when the row was tapped.
                MemberApi.INSTANCE.deleteAddress(list.get(pos).getAddressId()).then(data -> {
                    ToastUtils.showShort("删除成功");
                    // initData reloads asynchronously and builds a new adapter;
                    // notifyDataSetChanged acts on the adapter in place at this moment.
                    initData();
                    adapter.notifyDataSetChanged();
                }).error(response1 -> {
                    ToastUtils.showShort("未找到该地址");
                });
            } else if (fla.equals("确定更改？")) {
                changeDefaultAddress("1");
            } else if (fla.equals("取消默认地址？")) {
                changeDefaultAddress("0");
            }
            // Runs right after the request is started, so the dialog closes without waiting for
            // the result.
            bgSetDialog.dismiss();


        });

        bgSetDialog.setContentView(view);
        Window window = bgSetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = window.getAttributes();

        // The dialog takes 95% of the display width, e.g. a 1080 px display gives 1026 px. With
        // gravity BOTTOM, y = 20 lifts it 20 px off the bottom edge.
        int point = m.getDefaultDisplay().getWidth();
        p.width = (int) (point * 0.95);
        p.y = 20;
        window.setAttributes(p);
        bgSetDialog.show();
    }
}
