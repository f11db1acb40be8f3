/*
 * Receives the result of downloading a location message's map snapshot. When loading completes, it
 * decodes the downloaded file, has the adapter crop and save it under imageKey, and loads the
 * cropped copy into the holder's location image using the message's machine-room IP. Either
 * failure callback shows the failed placeholder drawable instead.
 */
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
    public void onLoadingComplete(String path, Object result, Bitmap loadedImage)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // A bounds-only pass reads the size without allocating pixels. An image wider or taller
        // than 500 is then decoded at half size in each dimension, so 800x600 becomes 400x300,
        // while anything up to 500 is decoded at full size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 500 || options.outHeight > 500)
            options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        Bitmap sampledBitmap = BitmapFactory.decodeFile(path, options);
        String croppedPath = owner.cropAndSaveBitmap(sampledBitmap, imageKey);
        owner.loadLocalImage(croppedPath, message.getMachineRoomIp(), holder.location_iv);
    }

    @Override
    public void onLoadingFailed(String path, Object result, LoadFailReason failReason)
    {
        holder.location_iv.setImageResource(R.drawable.lib_default_rect_failed);
    }

    /**
     * There are two overloads, one for the app's LoadFailReason and one for the loader library's
     * FailReason, and both set the same placeholder.
     */
    @Override
    public void onLoadingFailed(String path, Object result, FailReason failReason)
    {
        holder.location_iv.setImageResource(R.drawable.lib_default_rect_failed);
    }
}
