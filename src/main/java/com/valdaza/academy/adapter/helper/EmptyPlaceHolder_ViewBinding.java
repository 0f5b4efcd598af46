/*
 * Looks up EmptyPlaceHolder's text view when constructed and clears it on unbind; a second unbind
 * throws because target is already null.
 */
package com.valdaza.academy.adapter.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class EmptyPlaceHolder_ViewBinding implements Unbinder {
  private EmptyPlaceHolder target;

  public EmptyPlaceHolder_ViewBinding(EmptyPlaceHolder target, View source) {
    this.target = target;

    // Fails if source has no view with id text, or that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyPlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
