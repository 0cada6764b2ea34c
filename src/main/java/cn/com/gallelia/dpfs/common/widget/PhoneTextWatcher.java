/*
 * TextWatcher that rewrites a phone number as groups of 3, 4 and 4 digits after each change,
 * keeping the caret at the end.
 */
package cn.com.gallelia.dpfs.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入时按 3-4-4 加空格，如 "13812345678" -> "138 1234 5678"
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removes the spaces already present first, so the groups are rebuilt from scratch after
        // any insertion or deletion.
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the fourth and eighth characters. "1381" becomes "138 1", and
            // digits past the eleventh just continue the last group.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Writing back only when the text differs ends the cycle: the rewritten text is already
        // formatted.
        if (!formatted.toString().equals(s.toString())) {
            // The watcher is detached while setting the text, so this method is not re-entered by
            // its own change.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
