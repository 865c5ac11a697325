/*
 * Shows the activity_red_envelope_coupons2 layout through NormalActivity; onCreate only calls
 * super and all three init hooks are empty, so no views, events or data are bound here.
 */
package net.sytazo.yuyueling.activity.personalcenter.activity;

import android.os.Bundle;

import net.sytazo.yuyueling.R;
import net.sytazo.common.activity.NormalActivity;

public class RedEnvelopeCouponsActivity extends NormalActivity {
	public RedEnvelopeCouponsActivity() {
		super(R.layout.activity_red_envelope_coupons2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
