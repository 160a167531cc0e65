package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A banner page that is just one picture. */
class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
