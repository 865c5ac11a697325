package net.sytazo.yuyueling.util.common;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil {
     private  static String return_mesage;
    /**
     * Posts the file at path as the multipart field image, with the token as a form field, and
     * returns the response body as a string. It blocks the calling thread until the reply or
     * failure arrives, and returns "" on failure or interruption.
     */
    public static String upload_img(String URL,String path,String token) {
                OkHttpClient client = new OkHttpClient();
        return_mesage = "";
        // The file part is sent as application/octet-stream whatever its contents are.
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        //创建一个File
        final File file = new File(path);
        //创建请求体
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        //创建一个MultipartBody
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("image", file.getName(),requestBody)
                .addFormDataPart("token",token)
                .setType(MultipartBody.FORM)
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .post(multipartBody)
                .build();
        Call call =client.newCall(request);
        // enqueue returns at once and onResponse runs later on an OkHttp thread. The method
        // waits below until the reply or the failure arrives, then returns this call's own reply.
        final String[] reply = {""};
        final CountDownLatch done = new CountDownLatch(1);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("erroe");
                Log.i("失败","onFailure: "+"失败");
                // Releasing the latch on failure keeps the caller from waiting forever; reply
                // stays "".
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               try {
                // Reads the whole body into memory; the finally block releases the latch even if
                // this read throws.
                String sdf = response.body().string();
                reply[0] = sdf;
                Log.i("aa", "onResponse: "+sdf );
               } finally {
                done.countDown();
               }

            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns whatever reply holds, which may still be "".
            Thread.currentThread().interrupt();
        }
        return reply[0];
    }

    /**
     * 判断Activity是否已被销毁
     *
     * @return true:  Activity被销毁<br>
     * false: Activity没被销毁
     */
    public static boolean isDestroy(Activity mActivity) {
        // Null counts as destroyed, and isDestroyed is only consulted on API 17 (JELLY_BEAN_MR1)
        // or later.
        return mActivity == null ||
                mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }



}
