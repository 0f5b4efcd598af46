/*
 * Binds the avatar, user name, validity date, expired logo and status views of a
 * VipOrderListAdapter.ViewHolder to its row, and clears all five on unbind. The holder's
 * ButterKnife.bind call leads to the constructor, and unbind may run only once.
 */
package com.valdaza.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipOrderListAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private VipOrderListAdapter.ViewHolder target;

  public VipOrderListAdapter$ViewHolder_ViewBinding(VipOrderListAdapter.ViewHolder target, View source)
  {
    this.target = target;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", CircleImageView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'usernameView'", TextView.class);
    target.validDateView = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDateView'", TextView.class);
    target.expiredLogoView = Utils.findRequiredViewAsType(source, R.id.expired_logo, "field 'expiredLogoView'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    VipOrderListAdapter.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;
    target.avatarView = null;
    target.usernameView = null;
    target.validDateView = null;
    target.expiredLogoView = null;
    target.statusView = null;
  }
}
