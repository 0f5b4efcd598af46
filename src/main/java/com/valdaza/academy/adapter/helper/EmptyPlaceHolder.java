/*
 * View holder for the layout a list shows in place of items; it exposes one text view.
 */
package com.valdaza.academy.adapter.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;

/**
 * Layout to hold when no actual items available
 */

public class EmptyPlaceHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text)
  public TextView textView;

  public EmptyPlaceHolder(View itemView) {
    super(itemView);
    // Fills textView from the view with id text inside itemView.
    ButterKnife.bind(this, itemView);
  }
}
