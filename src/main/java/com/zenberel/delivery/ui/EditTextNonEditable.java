/*
 * An EditText that ignores text changes coming from an input method. onCreateInputConnection wraps
 * the standard connection in one whose commit, delete, key and composing calls report success but
 * forward nothing. All other connection calls pass through to the wrapped connection, so the input
 * method can still read the text.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextNonEditable extends AppCompatEditText {


    private class NonEditableInputConnection extends InputConnectionWrapper {

        public NonEditableInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Returns success without forwarding, so text committed by the keyboard never reaches
            // the editor.
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            return true;
        }


        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Key events that the input method sends through this connection are swallowed as
            // well.
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            return true;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection targetConnection = super.onCreateInputConnection(editorInfo);
        // Passing mutable as true allows the wrapped target to be replaced later through
        // setTarget.
        return new NonEditableInputConnection(targetConnection, true);
    }

    public EditTextNonEditable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNonEditable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
