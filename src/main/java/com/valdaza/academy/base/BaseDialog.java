package com.valdaza.academy.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * The dialog that BaseDialogFragment.Builder builds: its content view without a title, placed by
 * gravity, with the window animation style when one is given.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, View contentView, int animStyle, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
    }
}
