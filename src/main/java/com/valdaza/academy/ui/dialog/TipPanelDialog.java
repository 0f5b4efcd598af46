/*
 * Shows a bottom panel of tips for a problem. Video tips scroll sideways in a list whose clicks go
 * to the host activity, and text tips are added as rows under a collapsed area that expands when
 * tapped. onCreateView reads both tip lists from the arguments and builds the list and the rows,
 * and onActivityCreated docks the window at the bottom at full width over a dimmed backdrop. When
 * arguments are present, the host activity is cast to HorizontalTipAdapter.OnTipClickListener, so
 * it must implement that interface.
 */
package com.valdaza.academy.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.HorizontalTipAdapter;
import com.valdaza.academy.entity.protocol.ProblemSetEntity;
import com.valdaza.academy.utils.AppContext;
import com.valdaza.academy.utils.DensityUtils;

import java.util.ArrayList;

public class TipPanelDialog extends DialogFragment{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_tip_area)
    LinearLayout mTextTipsArea;

    @BindView(R.id.text_tip_list)
    LinearLayout mTextTipListView;

    private Unbinder unbinder;

    /**
     * Both lists come from the arguments and stay null without them, in which case nothing is
     * filled in.
     */
    ArrayList<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> videoTips, textTips;

    @OnClick(R.id.btn_cancel)
    public void hideDlg(){
        dismiss();
    }

    /**
     * Tapping the collapsed area hides it and shows the text rows added in onCreateView.
     */
    @OnClick(R.id.text_tip_area)
    public void showTextTips(){
        mTextTipsArea.setVisibility(View.GONE);
        mTextTipListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();

        if (window == null ) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Assigning flags replaces every existing window flag with the dim flag alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Context context = getContext();

        View view = inflater.inflate(R.layout.tip_panel_layout, container);
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if(arguments != null){
            videoTips = arguments.getParcelableArrayList("VIDEO_TIPS");
            textTips = arguments.getParcelableArrayList("TEXT_TIPS");

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            HorizontalTipAdapter adapter = new HorizontalTipAdapter(videoTips);
            // This cast throws ClassCastException if the host activity does not implement the
            // listener.
            adapter.setListener((HorizontalTipAdapter.OnTipClickListener) getActivity());
            mRecyclerView.setAdapter(adapter);

            // With no text tips, the tap area is hidden so it cannot be expanded.
            if(textTips.isEmpty()){
                mTextTipsArea.setVisibility(View.GONE);
            }
            else{

                // Each text tip becomes one vertically centred TextView row, 30dp high, appended
                // in list order. The rows are built anew each time the view is created.
                for(int i = 0; i < textTips.size(); i ++){

                    TextView text = new TextView(context);
                    text.setText(textTips.get(i).getContent());
                    text.setGravity(Gravity.CENTER_VERTICAL);
                    // The colour is read through the app-wide context, not the dialog's own
                    // context.
                    text.setTextColor(AppContext.getContext().getResources().getColor(R.color.font_dark));
                    text.setHeight(DensityUtils.dp2px(context, 30));

                    mTextTipListView.addView(text);
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields and listeners, and a second unbind would throw.
        unbinder.unbind();
    }
}
