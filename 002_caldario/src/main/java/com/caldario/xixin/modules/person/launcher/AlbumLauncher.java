/*
 * Static helpers that build intents for the phone-binding, album details and personal album
 * screens and then start them. Each helper gets its intent from the inherited getBaseIntent and
 * adds extras whose keys must match the keys the target screen reads. For example,
 * "dynamic_albumId" is read by the album details screen and "user_id" by the personal album
 * screen.
 */
package com.caldario.xixin.modules.person.launcher;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.modules.person.ui.AlbumDetailsActivity;
import com.caldario.xixin.modules.person.ui.PersonalAlbumActivity;
import com.caldario.xixin.modules.relation.ui.BindingPhoneNumberActivity;
import com.caldario.xixinbase.util.ActivityJumper;

public class AlbumLauncher extends ActivityJumper {
    /**
     * Same as the variant below, but it puts an empty string as the object extra.
     */
    public static void startBindingPhoneNumber(Activity context, int requestId,
            int parentType) {
        Intent i = getBaseIntent(requestId, context, BindingPhoneNumberActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", parentType);
        i.putExtra("INTENT_FLAG_OBJ", "");
        context.startActivity(i);
    }

    public static void startBindingPhoneNumberWithObj(Activity context,
            int requestId, int parentType, String obj) {
        Intent i = getBaseIntent(requestId, context,
                BindingPhoneNumberActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", parentType);
        i.putExtra("INTENT_FLAG_OBJ", obj);
        context.startActivity(i);
    }

    /**
     * Passing photoCount lets the details screen show its empty state without loading when the
     * count is 0.
     */
    public static void startAlbumDetails(Activity context, int requestId,
            int userId, long albumId, String name,int photoCount) {
        Intent i = getBaseIntent(requestId, context, AlbumDetailsActivity.class);
        i.putExtra("dynamic_userId", userId);
        i.putExtra("dynamic_albumId", albumId);
        i.putExtra("dynamic_photoCount", photoCount);
        i.putExtra("dynamic_name", name);
        context.startActivity(i);
    }

    public static void startPersonalAlbum(Activity context, int requestId,
            int userId) {
        Intent i = getBaseIntent(requestId, context, PersonalAlbumActivity.class);
        i.putExtra("user_id", userId);
        context.startActivity(i);
    }
}
