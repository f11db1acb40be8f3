/*
 * When its dialog button is pressed, looks up the favorite at the stored position in the list that
 * actionType selects, appends it to the activity's chosenFavorites, and returns that whole
 * collection to the calling activity as an OK result before finishing. Position and type are fixed
 * when the listener is built, but the lists are read at click time.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.xixinbase.bean.Favorite;

class ChooseResultListener implements DialogInterface.OnClickListener
{
    final MyFavoriteActivity activity;

    final int actionType, position;

    ChooseResultListener(MyFavoriteActivity activity, int actionType,
        int position)
    {
        this.activity = activity;
        this.actionType = actionType;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Favorite favorite = null;
        // Type 1 reads imageFavorites and type 3 reads videoFavorites; any other value leaves
        // favorite null when it is added.
        if (actionType == 1)
        {
            // A position at or past the end, for example 5 in a list of 5, returns early, so no
            // result is set and the activity stays open.
            if (position >= activity.imageFavorites.size()) return;
            favorite = activity.imageFavorites.get(position);
        }
        if (actionType == 3)
        {
            if (position >= activity.videoFavorites.size()) return;
            favorite = activity.videoFavorites.get(position);
        }
        activity.chosenFavorites.addChoosenInfo(favorite);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Stores the whole chosenFavorites object, not just the newly added favorite, under the
        // "_favorite" key.
        bundle.putSerializable("_favorite", activity.chosenFavorites);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
};
