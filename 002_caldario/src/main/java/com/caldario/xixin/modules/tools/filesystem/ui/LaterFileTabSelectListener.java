/*
 * Maps a tab position to the matching category fragment of LaterFileActivity and shows it. Each
 * fragment is created on first selection, stored back on the activity and reused after that. It is
 * built from the activity's jumpType, a 0 argument and the list for its tab. Positions 0 to 4 give
 * apps, documents, pictures, video/audio and other files, in that order.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.widget.OnTabSelectListener;

class LaterFileTabSelectListener implements OnTabSelectListener {
    final LaterFileActivity activity;

    LaterFileTabSelectListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(View tabView, int position) {
        // This stays null for any position outside 0 to 4, and showFragment is then called with
        // null.
        BaseFileFragment baseFileFragment = null;
        switch (position) {
            case 0: {
                // Lazy creation: later selections of the same tab skip the constructor and show
                // the existing instance.
                if (activity.appFragment == null) {
                    activity.appFragment = new AppFragment(activity.jumpType, 0, activity.appFiles);
                }
                baseFileFragment = activity.appFragment;
            }
                break;
            case 1: {
                if (activity.documentFragment == null) {
                    activity.documentFragment = new DocumentFragment(activity.jumpType, 0,
                            activity.documentFiles);
                }
                baseFileFragment = activity.documentFragment;
            }
                break;
            case 2: {
                if (activity.pictureFragment == null) {
                    activity.pictureFragment = new PictureFragment(activity.jumpType, 0,
                            activity.pictureFiles);
                }
                baseFileFragment = activity.pictureFragment;
            }
                break;
            case 3: {
                if (activity.videoFragment == null) {
                    activity.videoFragment = new VideoAudioFragment(activity.jumpType, 0,
                            activity.videoFiles);
                }
                baseFileFragment = activity.videoFragment;
            }
                break;
            case 4: {
                if (activity.otherFragment == null) {
                    activity.otherFragment = new OtherFragment(activity.jumpType, 0,
                            activity.otherFiles);
                }
                baseFileFragment = activity.otherFragment;
            }
                break;

            default:
                break;
        }
        activity.showFragment(baseFileFragment);
    }
}
