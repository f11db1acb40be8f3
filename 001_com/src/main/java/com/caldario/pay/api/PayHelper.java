package com.caldario.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PayHelper
{
  /**
   * The result returns to activity.onActivityResult with requestCode. payDetail is usually built
   * by buildPayBundle.
   */
  public static void startPayActivity(Activity activity, Bundle payDetail, int requestCode)
  {
    Intent intent = new Intent("com.caldario.xixin.MOBILEPAYACTION", Uri.parse("caldario://mobile_pay"));
    intent.putExtra("PAY_DETAIL", payDetail);
    intent.putExtra("GO_BACK", 1);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Packs the order under fixed key names. Any reader of the bundle must use these exact keys.
   */
  public static Bundle buildPayBundle(long userId, String username, String name, String icon, double price, String desc, int number, String notifyUrl)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("userId", userId);
    bundle.putString("username", username);
    bundle.putString("name", name);
    bundle.putString("icon", icon);
    bundle.putDouble("price", price);
    bundle.putString("desc", desc);
    bundle.putInt("number", number);
    bundle.putString("notifyUrl", notifyUrl);
    return bundle;
  }
}
