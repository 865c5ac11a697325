package net.sytazo.yuyueling.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import net.sytazo.yuyueling.activity.personalcenter.State;

/**
 * Full-screen view of the picture the caller left in State.img (PNG bytes); a tap closes it.
 */
public class PhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        if (State.img != null) {
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(State.img, 0, State.img.length));
        }
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
    }
}
