/*
 * Routes clicks on the add-video screen to the shared AddVideoActivity by comparing the clicked
 * view against its fields. The cover, name and tag views each toggle the menu animation on their
 * dialog. The delete-and-exit button uploads only when the info is complete. The layer plays the
 * menu-out animation on the current target view.
 */
package com.caldario.xixin.modules.desk.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class AddVideoClickListener extends RepeatSafeClickListener {

    final AddVideoActivity activity;

    AddVideoClickListener(AddVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        if (v == activity.coverImage) {
            activity.toggleMenuAnimation(activity.addVideoDialog);
        } else if (v == activity.videoNameView) {
            CharSequence videoName = activity.videoNameText.getText();
            // The name editor is filled only when a name is already shown, and the cursor goes
            // after its last character; a 5-character name puts the selection at 5.
            if (!TextUtils.isEmpty(videoName)) {
                activity.videoNameEdit.setText(videoName);
                activity.videoNameEdit.setSelection(videoName.length());
            }
            activity.videoNameEdit.requestFocus();
            activity.toggleMenuAnimation(activity.videoNameDialog);
        } else if (v == activity.videoTagView) {
            activity.toggleMenuAnimation(activity.videoTagDialog);
        } else if (v == activity.deleteAndExitButton){
            if (activity.isInfoComplete()) {
                String tips = activity.publicTextEdit.getText().toString();
                String videoName = activity.videoNameText.getText().toString();
                // The selected tag index is sent plus one, so index 0 goes out as 1.
                activity.uploadVideo(activity.videoPath, videoName, activity.tagAdapter.getSelectedIndex() + 1, tips);
            }
        } else if (activity.layer == v) {
            activity.animationListener.playAnimation(activity.animationListener.getTargetView(),
                    activity.menuOutAnimation);
        }
    }
}
