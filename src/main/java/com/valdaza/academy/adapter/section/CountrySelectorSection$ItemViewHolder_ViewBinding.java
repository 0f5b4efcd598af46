/*
 * Finds the country and code text views of a CountrySelectorSection row when constructed and
 * clears both on unbind, which may run only once.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CountrySelectorSection$ItemViewHolder_ViewBinding implements Unbinder {
  private CountrySelectorSection.ItemViewHolder target;

  public CountrySelectorSection$ItemViewHolder_ViewBinding(CountrySelectorSection.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view is not a TextView.
    target.countryTitle = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTitle'", TextView.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'countryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CountrySelectorSection.ItemViewHolder target = this.target;
    // A repeated unbind throws here since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryTitle = null;
    target.countryCode = null;
  }
}
