/*
 * Glide target that puts the loaded Bitmap straight into the held ImageView and ignores the
 * transition. The no-argument SimpleTarget constructor requests the original image size.
 */
package com.prilerel.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class BitmapViewTarget extends SimpleTarget<Bitmap> {
    final ImageView view;

    BitmapViewTarget(ImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setImageBitmap(resource);
    }
}
