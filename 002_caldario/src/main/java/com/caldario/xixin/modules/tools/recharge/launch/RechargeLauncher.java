/*
 * Static starters for the two recharge screens, built on the base intent from ActivityJumper. The
 * four extras put by showRechargeResult use the keys that RechargeResultActivity.init reads, so
 * renaming a key here means renaming it there too.
 */
package com.caldario.xixin.modules.tools.recharge.launch;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.modules.tools.recharge.ui.RechargeCenterActivity;
import com.caldario.xixin.modules.tools.recharge.ui.RechargeResultActivity;
import com.caldario.xixinbase.util.ActivityJumper;

public class RechargeLauncher extends ActivityJumper {
	
	public static void startRechargeCenter(Activity activity,
			int jumpFlag) {
		Intent intent = getBaseIntent(jumpFlag, activity, RechargeCenterActivity.class) ;
		activity.startActivity(intent);
	}
	
	/**
     * Intent 增加的其他参数
     */
    public static void showRechargeResult(Activity activity,int jumpFlag,int id,
			String name,int count, boolean type) {
    	Intent intent = getBaseIntent(jumpFlag, activity,
				RechargeResultActivity.class);
    	// RechargeResultActivity puts id and name into its success text, shows count as the
    	// amount, and uses type to choose the success or failure layout.
    	intent.putExtra("INTENT_FLAG_ID", id);
    	intent.putExtra("INTENT_FLAG_NAME", name);
    	intent.putExtra("INTENT_FLAG_COUNT", count);
    	intent.putExtra("INTENT_FLAG_TYPE", type);
		activity.startActivity(intent);
	}
}
