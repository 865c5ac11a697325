/*
 * Collects a feedback or complaint entry: a category, a phone number, a description of up to 250
 * characters and up to three images. initData loads the category list into categories and its
 * names into map, and a bottom wheel dialog lets the user choose from those names. Images come
 * from a multi-image selector; onActivityResult replaces mSelectList with the chosen paths and
 * updates the count shown on screen. On submit, the fields are checked, the chosen text is matched
 * to a category, and send uploads each image in turn before posting the feedback. Opened with type
 * "message", the screen fixes the category to the complaint channel.
 */
package net.sytazo.yuyueling.activity.personalcenter.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.giftedcat.picture.lib.selector.MultiImageSelector;
import com.itheima.wheelpicker.WheelPicker;

import io.rong.message.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter;
import net.sytazo.yuyueling.activity.personalcenter.OnAddPicturesListener;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.model.FeedbackCategory;
import net.sytazo.yuyueling.model.OssFile;
import net.sytazo.yuyueling.model.OssFileBusinessType;
import net.sytazo.yuyueling.model.OssFileContentType;
import net.sytazo.yuyueling.model.OssFileType;
import net.sytazo.yuyueling.network.BackstageApi;
import net.sytazo.yuyueling.network.FeedbackApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.common.controls.ActionBar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Authentication
public class FeedbackActivity extends NormalActivity implements View.OnClickListener {

	public FeedbackActivity() {
		super(R.layout.activity_feedback);
	}

	private RecyclerView rvImages;
	/**
	 * Filled only by getuploap's response handler with the image values the server returns;
	 * onActivityResult starts it as a new empty list.
	 */
	private List<String> sele;
	private ActionBar tv_feedback_title;
	private EditText et_reallyname;
	private EditText et_answer;
	private TextView tv_count_answer;
	private TextView tv_image_count;
	private TextView textView194;
	private TextView tv_sure_feedback;
	private TextView tv_feed_type;
	private Context context;
	private ImageView iv_add;
	/**
	 * After the picker is opened this is the same array that initOneOptionDialog returned, so the
	 * wheel writes into it and the confirm button reads from it.
	 */
	private String[] strings;
	/**
	 * Data-URI strings built from the picked images; the submit path in send uploads files from
	 * mSelectList and does not read this list.
	 */
	private List<String> Base64Array;
	private NineGridAdapter adapter;
	/**
	 * File paths of the picked images, shared by the grid adapter, the selector and send, which
	 * uploads them in list order.
	 */
	private List<String> mSelectList;
	/**
	 * Caps both the grid adapter and the image selector at three images.
	 */
	private final int maxNum = 3;
	private static final int REQUEST_IMAGE = 2;
	private static final int REQUEST_IMAGE_CODE_ONE = 3;

	/**
	 * Image count shown in tv_image_count; onActivityResult resets it from the selector result and
	 * onDelete lowers it by one.
	 */
	private int cont;
	private List<String> list;
	private TextView tv_get_time;
	private TextView tv_exp_detail;
	/**
	 * Categories shown by the picker. initData replaces this with the names of the current
	 * feedback category list.
	 */
	private List<String> map = new ArrayList<>();
	/** Categories of the current feedback list (FeedbackApi.getFeedbackTypeList); map holds their names. */
	private List<FeedbackCategory> categories = new ArrayList<>();
	private TextView men;
	private TextView women;
	/**
	 * Set by getuploap's response handler to the "image" value inside the response's "data"
	 * object.
	 */
	private String s1;

	/**
	 * The text link under the form opens the same selector as the grid's add cell.
	 */
	@Override
	public void initView() {
		context = this;

		tv_feed_type = findViewById(R.id.tv_feed_type);
		tv_feedback_title = findViewById(R.id.tv_feedback_title);
		et_reallyname = findViewById(R.id.et_reallyname);
		et_answer = findViewById(R.id.et_answer);
		tv_count_answer = findViewById(R.id.tv_count_answer);
		tv_image_count = findViewById(R.id.tv_image_count);
		tv_sure_feedback = findViewById(R.id.tv_sure_feedback);
		textView194 = findViewById(R.id.textView194);
		iv_add = findViewById(R.id.iv_add);
		// The old photo helper's camera action: the image selector (camera offered), as the grid's add.
		textView194.setOnClickListener((v) -> pickImage());
	}

	/**
	 * The category list loads asynchronously, so map stays empty, and the picker shows no rows,
	 * until the request returns.
	 */
	@Override
	public void initData() {
		FeedbackApi.INSTANCE.getFeedbackTypeList().then(list -> {
			categories = list;
			map = new ArrayList<>();
			for (FeedbackCategory category : list) {
				map.add(category.getFeedbackTypeName());
			}
		});
		list = new ArrayList<>();
	}

	/**
	 * Called from initEvent; it creates the grid with three columns and ties the add and delete
	 * callbacks to mSelectList.
	 */
	public void init() {
		rvImages = findViewById(R.id.rv_feedback_list);
		rvImages.setLayoutManager(new GridLayoutManager(this, 3));
		mSelectList = new ArrayList<>();
		adapter = new NineGridAdapter(this, mSelectList, rvImages);
		adapter.setMaxSize(maxNum);
		rvImages.setAdapter(adapter);

		adapter.setOnAddPicturesListener(new OnAddPicturesListener() {
			@Override
			public void onAdd() {
				pickImage();
			}

			@Override
			public void onDelete(int position) {
				// Removes the path from the shared list so send no longer uploads it, and shrinks
				// the count to match.
				mSelectList.remove(position);
				adapter.notifyDataSetChanged();
				cont -= 1;
				tv_image_count.setText(cont + "");
			}
		});
	}

	/**
	 * Passes the current selection to the selector, limits the pick to maxNum, and asks for the
	 * result under REQUEST_IMAGE.
	 */
	private void pickImage() {
		MultiImageSelector selector = MultiImageSelector.create(this);
		selector.showCamera(true);
		selector.count(maxNum);
		selector.multi();
		selector.origin(mSelectList);
		selector.start(this, REQUEST_IMAGE);
	}

	// 底部弹出一个dialog
	private String[] initOneOptionDialog(List<String> array) {

		// Builds a full-width dialog anchored to the bottom, with a wheel of category names, a
		// cancel view and a confirm view.
		final Dialog dialog = new Dialog(FeedbackActivity.this, R.style.BottomDialogStyle);
		View view = LayoutInflater.from(this).inflate(R.layout.dl_cardtype, null);
		men = view.findViewById(R.id.tv_chance);
		women = view.findViewById(R.id.tv_sure_cardtype);
		WheelPicker wheelPicker = view.findViewById(R.id.wp_cardtype);
		// Returned to the caller, so after the dialog opens, the caller's strings field and this
		// array are the same object.
		final String[] value = new String[]{"", ""};
		final List<String> finalList = new ArrayList<String>();
		finalList.addAll(array);

		wheelPicker.setData(finalList);
		wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {
			}

			@Override
			public void onWheelSelected(final int i) {
				// Records the name at the wheel's selected index, for example index 1 of ["A",
				// "B"] stores "B".
				value[0] = finalList.get(i);
			}

			@Override
			public void onWheelScrollStateChanged(final int i) {
			}
		});
		men.setOnClickListener(v -> dialog.dismiss());
		women.setOnClickListener(v -> {
			// If the wheel was never moved, slot 0 still holds "", so confirming picks the first
			// category instead.
			if (TextUtils.isEmpty(strings[0]) && !finalList.isEmpty()) {
				strings[0] = finalList.get(0);
			}
			tv_feed_type.setText(strings[0]);
			dialog.dismiss();
		});
		dialog.setContentView(view);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Makes the dialog span the full display width, with no vertical offset from the bottom
		// edge.
		lp.width = display.getWidth();
		lp.y = 0;
		window.setAttributes(lp);

		dialog.show();
		return value;
	}


	/**
	 * Handles only REQUEST_IMAGE; the selector returns its paths under "select_result".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				List<String> path = data.getStringArrayListExtra("select_result");
				sele = new ArrayList<>();
				cont = 0;
				Base64Array = new ArrayList<>();
				// Skips null or empty paths when building data URIs, so cont counts only usable
				// entries; for example ["a.png", ""] gives cont 1.
				for (int i = 0; i < path.size(); i++) {
					if (path.get(i) == null || path.get(i).length() == 0) {
						continue;
					}
					String header = "data:image/png;base64,";
					String body = BitmapUtil.getBase64FromBitmap(BitmapFactory.decodeFile(path.get(i)));
					String s1 = header + body;
					Base64Array.add(s1);
					cont += 1;
				}
				mSelectList.clear();
				// The grid is rebuilt from the full returned list, which replaces the previous
				// selection rather than adding to it.
				mSelectList.addAll(path);
				tv_image_count.setText(cont + "");
				adapter.notifyDataSetChanged();
			}
			if (resultCode == RESULT_CANCELED) {
				if (Base64Array != null && Base64Array.size() == 1) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void initEvent() {
		// init must run before the picker or submit handlers need the adapter and mSelectList.
		init();
		tv_feed_type.setOnClickListener(v -> {
			strings = initOneOptionDialog(map);
		});

		if (getIntent() != null) {
			String type = getIntent().getStringExtra("type");
			// In complaint mode the category tap listener is replaced with one that does nothing,
			// and the label is fixed to the complaint channel text that the submit step later
			// matches.
			if (type != null && "message".equals(type)) {
				tv_feedback_title.setTitle("投诉");
				tv_feed_type.setOnClickListener(v -> {
				});
				tv_feed_type.setText("投诉通道");
			}
		}

		tv_feedback_title.setOnViewClick(new ActionBar.OnViewClick() {
			@Override
			public void leftClick() {
				finish();
			}

			@Override
			public void rightClick() {
				log_d("p");
			}
		});

		// Uses the shared helper with et_answer, the counter view and the 250 limit.
		PageUtils.initInputlistener(et_answer, tv_count_answer, 250);

		tv_sure_feedback.setOnClickListener(v -> {
			// The et_reallyname field is validated as a mobile number, and its trimmed text is
			// what send passes as addFeedback's second argument.
			if (!Validator.isMobile(et_reallyname.getText().toString())) {
				ToastUtils.showShort("请输入正确的手机号");
				return;
			}
			if (TextUtils.isEmpty(et_answer.getText().toString().trim())) {
				ToastUtils.showShort("请描述你的问题");
				return;
			}
			if (TextUtils.isEmpty(tv_feed_type.getText())) {
				ToastUtils.showShort("请选择意见种类");
				return;
			}
			// The category is the first one whose name holds the chosen text ("投诉通道" for complaints).
			FeedbackCategory type = null;
			// Uses contains rather than equals, so the first category whose name includes the
			// label text wins when several would match.
			for (FeedbackCategory category : categories) {
				if (category.getFeedbackTypeName().contains(tv_feed_type.getText())) {
					type = category;
					break;
				}
			}
			if (type == null) {
				ToastUtils.showShort("请选择意见种类");
				return;
			}
			// Starts the upload chain with an empty list and a loading dialog that send is
			// responsible for dismissing.
			send(type.getFeedbackTypeId(), new ArrayList<>(), DialogUtils.loading());
		});
	}

	/**
	 * Old AccountApi.feedBack -> the current form: uploads the picked images one by one
	 * (BackstageApi.uploadToLocal), then sends FeedbackApi.addFeedback with them.
	 */
	private void send(int typeId, List<OssFile> files, Dialog loading) {
		// Uses files.size() as the index of the next path, so each successful upload calls send
		// again: with two paths it uploads index 0, then index 1, then posts the feedback. A
		// failed upload dismisses the loading dialog and stops the chain.
		if (files.size() < mSelectList.size()) {
			File file = new File(mSelectList.get(files.size()));
			BackstageApi.INSTANCE.uploadToLocal(new OssFile(file, OssFileContentType.Unknown, OssFileType.Image, OssFileBusinessType.Feedback))
					.then(uploaded -> {
						files.add(uploaded);
						send(typeId, files, loading);
					})
					.error(rsp -> loading.dismiss());
			return;
		}
		// Runs only once every picked path has an uploaded OssFile; the loading dialog is
		// dismissed on completion whatever the result, and success also closes the screen.
		FeedbackApi.INSTANCE.addFeedback(typeId, et_reallyname.getText().toString().trim(), et_answer.getText().toString().trim(), files)
				.then(data -> {
					ToastUtils.showShort("提交成功");
					finish();
				})
				.complete((arg) -> loading.dismiss());
	}

	/**
	 * Posts one file as a multipart form with the field "image" and the current user's token to
	 * the "api/member/upload_image" path of the base URL, using a new OkHttpClient on each call.
	 */
	public String getuploap(List<String> list, String uri) {

		OkHttpClient okHttpClient = new OkHttpClient();
		MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
		String url = EnvVariables.INSTANCE.getURL_BASE() + "api/member/upload_image";

		File file = new File(uri);
		RequestBody fileBody = RequestBody.create(MEDIA_TYPE_STREAM, file);//创建RequestBody把上传的文件放入

		MultipartBody body = new MultipartBody.Builder()//创建RequestBody
				.addFormDataPart("image", file.getName(), fileBody)
				.addFormDataPart("token", App.get().getCurrentUser().getToken())
				.setType(MultipartBody.FORM)//多部分表单上传
				.build();
		Request request = new Request.Builder().url(url).post(body).build();//创建Request 设置路由地址和参数
		okHttpClient.newCall(request).enqueue(new Callback() {//调用CallBack回调得到服务器返回的数据
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.showShort("erroe");
				Log.i("失败", "onFailure: 失败");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// OkHttp runs this callback on a background thread, after enqueue has already
				// returned; JSON errors are only printed.
				String string = response.body().string();
				JSONObject object = null;
				try {
					object = new JSONObject(string);
					JSONObject image = object.getJSONObject("data");
					s1 = image.getString("image");
					sele.add(s1);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Log.i("aa", "onResponse: " + string);
			}
		});


		return s1;
	}

	/**
	 * Copies the picked value into the type label when a view with id tv_sure_cardtype uses this
	 * activity as its click listener; initOneOptionDialog gives its own confirm view a separate
	 * listener.
	 */
	@Override
	public void onClick(final View v) {

		if (v.getId() == R.id.tv_sure_cardtype) {
			tv_feed_type.setText(strings[0]);
		}

	}

}
