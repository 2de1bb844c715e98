package uk.co.valleno.driverHandbook.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a licence number as 5 characters, a space, 6 characters, a space, and the rest.
 */
public class LicenceTextWatcher implements TextWatcher {

    private int previousLength = 0;
    private char space = ' ';
    private EditText mEditText;

    public LicenceTextWatcher() {

    }

    public LicenceTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // previousLength is used for backspace checking;
        // check if its 5 digit's or 12 digit's and set cursor
        if (previousLength <= mEditText.getText().length()
                && (mEditText.getText().length() == 5
                    || mEditText.getText().length() == 12)) {
            // setText runs this watcher again. The nested call sees length 6 or 13, matches
            // neither branch and only updates previousLength.
            mEditText.setText(mEditText.getText().append(space));
            int pos = s.length();
            mEditText.setSelection(pos);
        }else if(previousLength >= s.length() && (s.length() == 5 || s.length() == 12)){
            mEditText.setText(mEditText.getText().toString().substring(0, s.length() - 1));
            int pos = mEditText.getText().toString().length();
            mEditText.setSelection(pos);
        }

        // Keeps the previous length so the next call can tell typing from deleting.
        previousLength = s.length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


}
