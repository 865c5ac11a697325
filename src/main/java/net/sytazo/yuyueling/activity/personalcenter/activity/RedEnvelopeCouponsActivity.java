package net.sytazo.yuyueling.activity.personalcenter.activity;

import android.os.Bundle;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.NormalActivity;

/**
 * Only inflates its layout. All base-class hooks stay empty.
 */
public class RedEnvelopeCouponsActivity extends NormalActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_envelope_coupons2);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initData() {

	}
}
