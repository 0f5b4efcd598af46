/*
 * Builds a centred message dialog with a title, a message and up to two buttons, and reports
 * button taps through ButtonListener. The Builder's constructor inflates the layout and finds its
 * views, so the setters write straight into those views. build hides an empty title and rejects an
 * empty message before handing off to the base builder. A tap on either button dismisses the
 * dialog first while cancelable is true, then calls the listener with the dialog.
 */
package com.valdaza.academy.ui.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseDialogFragment;
import com.valdaza.academy.base.BaseDialog;

public class MessageDialog{

    /**
     * Both callbacks get the dialog from getDialog and run after onClick's dismiss when cancelable
     * is set.
     */
    public interface ButtonListener {

        /**
         * 点击确定按钮时回调
         */
        void onConfirm(Dialog dialog);

        /**
         * 点击取消按钮时回调
         */
        void onCancel(Dialog dialog);
    }

    public static class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private TextView titleView;

        private TextView messageView;

        private TextView cancelView;

        private View dividerView;

        private TextView confirmView;

        /**
         * Starts as true, and while it is true any button tap dismisses the dialog before the
         * listener runs.
         */
        private boolean cancelable = true;

        private ButtonListener listener;

        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // 设置消息提示框布局
            setContentView(R.layout.dialog_message);
            setAnimStyle(R.style.DialogIOSAnim);
            setGravity(Gravity.CENTER);

            titleView = (TextView) findViewById(R.id.tv_dialog_message_title);
            messageView = (TextView) findViewById(R.id.tv_dialog_message_message);
            cancelView = (TextView) findViewById(R.id.tv_dialog_message_cancel);
            dividerView = findViewById(R.id.v_dialog_message_line);
            confirmView = (TextView) findViewById(R.id.tv_dialog_message_confirm);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        /**
         * Empty text, as isEmpty judges it, hides the cancel button and the divider and gives
         * confirm the single-button background. Any other text shows both with the right-button
         * background, so pass empty text to get a one-button dialog.
         */
        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            cancelView.setVisibility((isEmpty(text)) ? View.GONE : View.VISIBLE);
            dividerView.setVisibility((isEmpty(text)) ? View.GONE : View.VISIBLE);
            confirmView.setBackgroundResource((isEmpty(text)) ?
                    R.drawable.dialog_message_one_button : R.drawable.dialog_message_right_button);
            return this;
        }

        public Builder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        @Override
        public BaseDialog build(){
            // A title left empty is hidden so that no blank row shows above the message.
            if("".equals(titleView.getText().toString())){
                titleView.setVisibility(View.GONE);
            }

            // setMessage must have been called with non-empty text before build, or build throws.
            if("".equals(messageView.getText().toString())){
                throw new IllegalArgumentException("Dialog message not null");
            }

            return super.build();
        }

        @Override
        public void onClick(View v) {
            if (cancelable) {
                dismiss();
            }

            // Without a listener, a tap only dismisses the dialog.
            if (listener == null) {
                return;
            }

            // Views are matched by identity, so only the two buttons registered in the constructor
            // reach a callback.
            if (v == confirmView) {
                listener.onConfirm(getDialog());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }
}
