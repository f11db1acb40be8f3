/*
 * Receives download results for a BaseVoicePlayer and updates its shared state. On completion it
 * clears the loading mark and plays the file only if it is still the most recently clicked voice.
 * On error it clears the mark, resets playingKey if it matched, and shows an error toast. Both
 * paths end with refreshView.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import android.widget.Toast;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;

	/**
	 * 语音下载监听器
	 */
	class VoiceLoadCallback extends DownloadListener{
		final BaseVoicePlayer owner;
		VoiceLoadCallback(BaseVoicePlayer owner){
			this.owner = owner;
		}
		@Override
		public void onCompleteSize(long finishedKb, Object tag) {
			super.onCompleteSize(finishedKb, tag);
			if (owner.isVoiceInfo(tag)) {
				VoiceInfo info = (VoiceInfo) tag;
				owner.loadingKeys.remove(info.getKey());
				// A download that finishes after another voice was clicked is kept but not played,
				// because currentKey has moved on.
				if (owner.currentKey != null && owner.currentKey.equals(info.getKey())) {
					owner.playLocal(info);
				}
				owner.refreshView();
			}
		}

		@Override
		public void onProgress(long finishedKb, long totalKb, Object tag) {
		}

		@Override
		public void onError(int errorCode, DownloadInfo downloadInfo) {
			Object data = downloadInfo.getTag();
			if (owner.isVoiceInfo(data)) {
				VoiceInfo info = (VoiceInfo) data;
				owner.loadingKeys.remove(info.getKey());

				// Resetting playingKey to noKey makes the key checks in VoicePlayListener ignore
				// later events for this voice.
				if (owner.playingKey.equals(info.getKey())) {
					owner.playingKey = owner.noKey;
				}
			}
			// This toast is shown for every error, even when the tag is not a VoiceInfo.
			ToastUtil toast = ToastUtil.makeText(owner.activity, StringIds.content_is_error,
					Toast.LENGTH_LONG, true);
			toast.setIconType(0);
			toast.show();
			owner.refreshView();
		}

		public void onCanceled(DownloadInfo requestResult) {
		}

	}
