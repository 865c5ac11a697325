/*
 * Stand-in for the preview library (com.previewlibrary, not served by any registry): the
 * activity that pages through the given images, each loaded by the registered
 * IZoomMediaLoader, with a "n/total" or dot indicator. A subclass may give its own layout
 * through setContentLayout(); its first ViewPager is used (one is created when there is none).
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

public class GPreviewActivity extends FragmentActivity {

    private ArrayList<String> urls = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indicator;
    private boolean numberIndicator = true;

    /** A layout of the subclass, 0 for the built-in one. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
        if (given != null) {
            urls = given;
        }
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        numberIndicator = !GPreviewBuilder.IndicatorType.Dot.name()
                .equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE));

        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
            viewPager = findPager(getWindow().getDecorView());
        }
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            viewPager.setBackgroundColor(Color.BLACK);
            setContentView(viewPager);
        }
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 48, 0, 0);
        addContentView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(urls.get(position),
                        getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        if (index >= 0 && index < urls.size()) {
            viewPager.setCurrentItem(index, false);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        if (urls.size() <= 1) {
            indicator.setText("");
        } else if (numberIndicator) {
            indicator.setText((position + 1) + "/" + urls.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                dots.append(i == position ? "●" : "○");
            }
            indicator.setText(dots);
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One page: the image, loaded through ZoomMediaLoader's loader. */
    public static class ImageFragment extends Fragment {

        private static final String ARG_URL = "url";
        private static final String ARG_SINGLE_FLING = "singleFling";

        public static ImageFragment newInstance(String url, boolean singleFling) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putBoolean(ARG_SINGLE_FLING, singleFling);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Each page is a plain ImageView scaled to fit, so in this stub there is no pinch
            // zoom, no drag-to-close and no transition from the thumbnail, unlike the library,
            // which shows each image in a zoomable photo view.
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.BLACK);
            String url = requireArguments().getString(ARG_URL);
            if (requireArguments().getBoolean(ARG_SINGLE_FLING)) {
                imageView.setOnClickListener(v -> requireActivity().finish());
            }
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            };
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
            }
            return imageView;
        }

        @Override
        public void onStop() {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
            super.onStop();
        }
    }
}
