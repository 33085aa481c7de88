/*
 * Wraps a banner page whose root view is itself the ImageView, as ImageAdapter.onCreateHolder
 * creates it.
 */
package com.dorneto.wisdomdrinking.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
