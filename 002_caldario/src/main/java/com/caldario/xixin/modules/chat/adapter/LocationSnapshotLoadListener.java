package com.caldario.xixin.modules.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.util.LoadFailReason;
import com.caldario.xixinbase.util.SimpleImageListener;

class LocationSnapshotLoadListener extends SimpleImageListener
{
    final String imageKey;
    final ImageTextViewHolder holder;
    final MessageListAdapter owner;
    final MessageData message;

    LocationSnapshotLoadListener(MessageListAdapter owner, String imageKey, MessageData message,
            ImageTextViewHolder holder)
    {
        this.owner = owner;
        this.imageKey = imageKey;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String s, Object obj, Bitmap bitmap)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first pass reads only the size without allocating pixels, so the second decode can
        // pick a sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(s, options);
        // If either side exceeds 500 px, both are halved: 1200x800 decodes as 600x400, while
        // 500x500 stays at full size.
        if (options.outWidth > 500 || options.outHeight > 500)
            options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded, and that result is passed on
        // unchanged.
        Bitmap bitmap1 = BitmapFactory.decodeFile(s, options);
        String s1 = owner.cropAndSaveBitmap(bitmap1, imageKey);
        owner.loadLocalImage(s1, message.getMachineRoomIp(), holder.location_iv);
    }

    @Override
    public void onLoadingFailed(String s, Object obj, LoadFailReason loadfailreason)
    {
        // Both failure overloads show the same placeholder, whichever failure type the loader
        // reports.
        holder.location_iv.setImageResource(R.drawable.lib_default_rect_failed);
    }

    @Override
    public void onLoadingFailed(String s, Object obj, FailReason failreason)
    {
        holder.location_iv.setImageResource(R.drawable.lib_default_rect_failed);
    }
}
