/*
 * Lists VIP orders one row each, showing the current user's avatar and name, the order's start and
 * end dates, and a study status label or an expired logo. Rows come from the order list given to
 * the constructor, and a null list yields no rows. Taps reach an optional OnOrderClickListener as
 * a position rather than an order, so the listener must look the order up itself.
 */
package com.valdaza.academy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.utils.LoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VipOrderListAdapter extends RecyclerView.Adapter<VipOrderListAdapter.ViewHolder> {

    private List<OrderEntity.OrderDataBean.Order> orders;
    private Context context;
    private OnOrderClickListener listener;

    public VipOrderListAdapter(
            List<OrderEntity.OrderDataBean.Order> orders) {
        this.orders = orders;
    }

    @Override
    public VipOrderListAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // The parent's context is kept for the Glide avatar load in onBindViewHolder, so a holder
        // has to be created before any bind.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vip_list_item_layout, parent, false);
        return new VipOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipOrderListAdapter.ViewHolder holder,
                                   int position) {
        // The name and avatar come from the signed-in user, not from the order, so every row shows
        // the same person. With no user, these two views are not set here.
        UserProfile profile = LoginUtils.getCurrentUser();
        if (profile != null) {
            holder.usernameView.setText(profile.getNickname());
            Glide.with(context).load(profile.getAvatar())
                    .into(holder.avatarView);
        }
        OrderEntity.OrderDataBean.Order order = orders.get(position);
        // The dates are joined as they are, start first, with " 至 " between them.
        String validDate = order.getStartDate() + " 至 " + order.getEndDate();

        holder.validDateView.setText(validDate);
        int status = order.getStudyStatus();
        // Status 1 and 2 show the label and hide the expired logo, and status 3 does the reverse.
        // Any other value leaves both views untouched.
        if (status == 1) { // 未入学
            holder.statusView.setVisibility(View.VISIBLE);
            holder.expiredLogoView.setVisibility(View.GONE);
            holder.statusView.setText("未入学");
        } else if (status == 2) { // 已入学
            holder.statusView.setVisibility(View.VISIBLE);
            holder.expiredLogoView.setVisibility(View.GONE);
            holder.statusView.setText("已入学");
        } else if (status == 3) { // 已到期
            holder.statusView.setVisibility(View.GONE);
            holder.expiredLogoView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The position is read when the tap happens, so it stays correct if rows have
                    // moved since this bind. It is RecyclerView.NO_POSITION if the row is being
                    // removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The listener can be set or replaced at any time, because each tap reads the field anew, and
     * null turns taps off.
     */
    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatarView;
        @BindView(R.id.user_name)
        TextView usernameView;
        @BindView(R.id.valid_date)
        TextView validDateView;
        @BindView(R.id.expired_logo)
        ImageView expiredLogoView;
        @BindView(R.id.status)
        TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the five fields through
            // VipOrderListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnOrderClickListener {
        void onItemClick(int position);
    }
}
