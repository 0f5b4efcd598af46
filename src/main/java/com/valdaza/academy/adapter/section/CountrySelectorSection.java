/*
 * Section that lists countries under a selector header, one row per entry showing the name and the
 * code with a leading plus sign. Tapping a row passes its Country to the listener set through
 * setListener, if any.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.error.Country;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

public class CountrySelectorSection extends SectionBase {
  private List<Country> items;
  private OnCountrySelectedListener listener;

  public CountrySelectorSection(List<Country> items) {
    // Header and row layouts are fixed here; the item count comes straight from the list.
    super(SectionBuilder.builder().headerResourceId(R.layout.country_selector_header).itemResourceId(R.layout.country_item).build());
		this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder itemHolder = (ItemViewHolder) holder;
	  final Country country = items.get(position);
	  itemHolder.countryTitle.setText(country.name);
	  // A code of 44 is shown as +44.
	  itemHolder.countryCode.setText("+" + country.code);
		// The click listener is replaced on every bind, so a recycled row always reports the
		// country bound last.
		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one set after binding still receives
				// taps.
				if (listener != null) listener.onCountrySelected(country);
			}
		});
  }

	public void setListener(OnCountrySelectedListener listener) {
    this.listener = listener;
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
  	@BindView(R.id.country)
    TextView countryTitle;

    @BindView(R.id.code)
    TextView countryCode;

    public ItemViewHolder(View v) {
	    super(v);
	    ButterKnife.bind(this, itemView);
    }
  }

  public interface OnCountrySelectedListener {
  	void onCountrySelected(Country country);
  }
}
