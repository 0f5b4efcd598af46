/*
 * Scroll listener that calls onLoadMore with the next page number once the last item is fully in
 * view. A loading flag blocks new requests until the item count grows past the last recorded
 * count; reset returns to page 1.
 */
package com.valdaza.academy.adapter.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * OnScrollListener for RecyclerView that requests the next page once the end of the list is reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  private int previousTotal = 0;
  private boolean loading = true;
  private int currentPage = 1;

  private LinearLayoutManager layoutManager;

  protected EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public void reset() {
    loading = true;
    previousTotal = 0;
    currentPage = 1;
  }

  public abstract void onLoadMore(int page);

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Calls with no vertical movement are ignored.
    if (dy == 0) return;

    int visibleItemCount = recyclerView.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

    if (loading) {
      if (totalItemCount > previousTotal) {
        loading = false;
        previousTotal = totalItemCount;
      }
    }
    // With 20 items loaded and item 19 fully visible, page 2 is requested, and loading stays on
    // until the count exceeds 20.
    if (!loading && visibleItemCount > 0 && lastVisibleItem >= totalItemCount - 1) {
      currentPage ++;
      onLoadMore(currentPage);
      loading = true;
    }
  }
}
