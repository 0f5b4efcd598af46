/*
 * Builds six numeric EditTexts as its only children and keeps no digit state of its own: each
 * box's TextWatcher moves focus forward and calls checkComplete, which reads all boxes back in
 * order and reports the joined code only when none is empty. The key listener handles delete in an
 * empty box by clearing the box before it. Children are found by index, so nothing else may be
 * added to this layout.
 */
package com.valdaza.academy.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Six one-digit boxes for an SMS code. Typing a digit moves to the next box, delete in an empty
 * box goes back one, and the listener gets the code once every box is filled.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 6;

    private OnCompleteListener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps each box at one character; a pasted string keeps only its first character.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Copied into a final local so each box's listeners keep their own position.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, by delete or clearCode, also lands here; it neither moves
                    // focus nor reports.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box, index 5, keeps the focus.
                    if (index < BOX_COUNT - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    // Called from every box, so filling boxes out of order still completes once
                    // the last empty box gets a digit.
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on an already empty box, and only on key down so the key-up of the
                    // same press does not step back a second time; delete in a filled box is left
                    // to the EditText, which empties it.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        // Clears the previous digit as well, so one press both moves back and
                        // erases.
                        previous.getText().clear();
                        previous.requestFocus();
                        // true consumes the key so the EditText does not handle it too.
                        return true;
                    }
                    return false;
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < BOX_COUNT; i++) {
            Editable digit = ((EditText) getChildAt(i)).getText();
            // Stops at the first empty box; e.g. with boxes 1 to 3 filled and box 4 empty, nothing
            // is reported.
            if (digit.length() == 0) {
                return;
            }
            code.append(digit);
        }
        // Without a listener the code is built and then dropped.
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every box and puts the focus on the first.
     */
    public void clearCode() {
        // Each cleared box's watcher sees empty text and returns early, so no focus moves and no
        // report fires during the loop.
        for (int i = 0; i < BOX_COUNT; i++) {
            ((EditText) getChildAt(i)).getText().clear();
        }
        // Focus goes to the first box only after all six are empty.
        getChildAt(0).requestFocus();
    }

    public interface OnCompleteListener {
        void onComplete(String code);
    }
}
