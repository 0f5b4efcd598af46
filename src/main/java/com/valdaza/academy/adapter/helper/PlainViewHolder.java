/*
 * Bare view holder for rows that bind no child views.
 */
package com.valdaza.academy.adapter.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlainViewHolder extends RecyclerView.ViewHolder {
  public PlainViewHolder(View itemView) {
    super (itemView);
  }
}
