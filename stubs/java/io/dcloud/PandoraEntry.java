/*
 * Stand-in for the DCloud uni-app runtime (io.dcloud, not served by any registry): the launcher
 * activity of the uni-app host that a Weex module brings to the front. The app declares it in its
 * manifest; it hands over to the app's own launcher activity (the manifest's MAIN/LAUNCHER
 * activity other than this one).
 */
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

public class PandoraEntry extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName());
        for (ResolveInfo info : getPackageManager().queryIntentActivities(query, 0)) {
            if (!info.activityInfo.name.equals(PandoraEntry.class.getName())) {
                Intent launch = new Intent(query).setClassName(this, info.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launch);
                break;
            }
        }
        finish();
    }
}
