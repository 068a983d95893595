/*
 * Starts HandSignatureActivity for a result with request code 123. The title is the signature
 * prefix string followed by the recipient name, or by the address line when the name is null or
 * empty. returnableData goes along in the intent so it can come back with the result.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.ui.BaseActivity;

import my.delivery.R;

public abstract class BaseSignatureActivity extends BaseActivity {
  public static void startHandSignature(Activity context, String recipientName, String addressLine, Intent returnableData) {
    Intent signatureIntent = new Intent(context, HandSignatureActivity.class);
    signatureIntent.putExtra("title", TextUtils.isEmpty(recipientName) ? context.getString(R.string.signature_of) + " " + addressLine :
        context.getString(R.string.signature_of) + " " + recipientName);
    signatureIntent.putExtra("INTENT_PARAM_RETURNABLE_DATA", returnableData);
    context.startActivityForResult(signatureIntent, 123);
  }
}
