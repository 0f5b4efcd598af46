/*
 * Builds a VerificationCodeInput with no attributes and appends one digit to each child EditText
 * in turn. It checks that the listener stays silent until the sixth digit and then gets "482915"
 * once.
 */
package com.valdaza.academy.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The listener fires once, with the whole code, when the last digit is typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationCodeInputTest {

    @Test
    public void firesOnceTheLastDigitIsTyped() {
        // With a null attribute set, the test relies on the default layout having at least six
        // EditText children, child i taking digit i.
        VerificationCodeInput input = new VerificationCodeInput(RuntimeEnvironment.getApplication(), null);
        final List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                codes.add(code);
            }
        });

        String typed = "482915";
        for (int i = 0; i < typed.length(); i++) {
            // Checked before each append, so a listener firing on any earlier digit fails at the
            // next step.
            assertEquals(0, codes.size());
            ((EditText) input.getChildAt(i)).append(typed.substring(i, i + 1));
        }

        assertEquals(1, codes.size());
        assertEquals("482915", codes.get(0));
    }
}
