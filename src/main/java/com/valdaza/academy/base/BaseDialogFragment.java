package com.valdaza.academy.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the app's dialog fragments, and home of the Builder that the message dialogs extend.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Builds a dialog from a layout. B is the subclass, so the setters chain on it.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity activity;
        private View contentView;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private BaseDialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutRes) {
            contentView = LayoutInflater.from(activity).inflate(layoutRes, new FrameLayout(activity), false);
            return (B) this;
        }

        public B setAnimStyle(int styleRes) {
            animStyle = styleRes;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * false keeps the dialog open on back and on a touch outside it.
         */
        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public View findViewById(int id) {
            return contentView.findViewById(id);
        }

        protected boolean isEmpty(CharSequence text) {
            return TextUtils.isEmpty(text);
        }

        public BaseDialog build() {
            dialog = new BaseDialog(activity, contentView, animStyle, gravity);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog built = build();
            built.show();
            return built;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public Dialog getDialog() {
            return dialog;
        }
    }
}
