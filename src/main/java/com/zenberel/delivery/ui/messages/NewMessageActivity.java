/*
 * Lets the user write a report on a chosen topic, optionally with a photo, and send it through
 * ReportProvider. The topic comes from the launching intent or from ReportTopicsActivity via
 * onActivityResult under request code 1005; any other request code is treated as a photo pick and
 * handled by SelectImageUtils. The send listener checks the topic and message length, consults a
 * static RateLimiter, shows a progress dialog while sending and marks the limiter only on success.
 * The sending flag blocks overlapping sends and is reset on every exit path.
 */
package com.zenberel.delivery.ui.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.BitmapLoader;
import com.zenberel.utils.RateLimiter;
import com.zenberel.utils.SelectImageUtils;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.BugReportSent;
import ru.mibetec.model.analytics.screens.MessagesScreen;

import schedulers.Schedulers;

import topics.AppModule;

public class NewMessageActivity extends BaseActivity {

    private EditText messageField;
    private Button sendButton;
    private Button attachPhotoButton;
    private ImageView photoView;
    private RelativeLayout photoContainer;
    private TextView themeView;
    private TextView lockedView;
    /**
     * Stays -1 until a topic is known, and the send listener refuses to send while it is -1.
     */
    private long selectedThemeId = -1;
    private TextView reportDescriptionView;
    /**
     * The photo attached to the report, or null. updateScreenshotView sets the visibility of the
     * attach button and photo container from it.
     */
    private File screenshot;
    /**
     * Static, so it is shared by every instance of this activity, and each onCreate replaces it
     * with a new RateLimiter.
     */
    private static RateLimiter sendThrottle;
    /**
     * True from the first tap until the send finishes or a check fails, so repeated taps while a
     * send is pending do nothing.
     */
    private boolean sending = false;


    @Inject
    AppModule topicsRepository;
    @Inject
    ReportProvider reportProvider;
    @Inject
    Country country;


    private final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sending) {
                return;
            }
            sending = true;
            // The length check uses the trimmed text, while sendReport is given the field's text
            // as typed.
            String message = messageField.getText().toString().trim();
            if (selectedThemeId == -1) {
                DAlertDialog.showSimpleDialog(NewMessageActivity.this, getString(R.string.error),
                        getString(R.string.error_pick_topic));
                sending = false;
                return;
            }
            // The minimum message length is 3 characters for Country.KR and 10 elsewhere. For
            // example, the trimmed text "hello" (5 characters) passes in KR but is rejected
            // otherwise.
            int save = country == Country.KR ? 3 : 10;
            if (message.length() < save) // too short
            {
                DAlertDialog.showSimpleDialog(NewMessageActivity.this, getString(R.string.error),
                        getString(R.string.error_message_too_short));
                sending = false;
                return;
            }
            // Only the check happens here. markPerformed is called in onReportSent, so a failed
            // send does not count against the limiter.
            if (sendThrottle.isAllowed()) {
                // The theme id is narrowed to int for sendReport. Results are observed on the main
                // thread, the transformer shows a progress dialog, and doFinally clears sending
                // after success and error alike.
                reportProvider.sendReport((int) selectedThemeId, messageField.getText().toString(), screenshot)
                        .observeOn(Schedulers.mainThread())
                        .compose(new DelayedProgressCompletableDialogTransformer(NewMessageActivity.this,
                                getString(R.string.please_wait), getString(R.string.message_sending)))
                        .doFinally(this::resetSending)
                        .subscribe(this::onReportSent, this::onSendError)
                        .isDisposed();
            } else {
                sending = false;
                DAlertDialog.showSimpleDialog(NewMessageActivity.this, getString(R.string.error),
                        getString(R.string.report_too_often));
            }
        }

        private void resetSending() throws Exception {
            sending = false;
        }

        // Passed to the success alert as its last callback. It reports RESULT_OK to the caller and
        // closes the screen.
        private void finishWithResult(DialogInterface di) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // Runs only on success, so the limiter is marked only for reports that went through. The
        // activity finishes from the alert's callback, not here.
        private void onReportSent() throws Exception {
            Analytics.logEvent(BugReportSent.INSTANCE);
            hideKeyboard();
            sendThrottle.markPerformed();
            new DAlertDialog(NewMessageActivity.this,
                    new AlertMessage(AlertIcon.SuccessIcon.INSTANCE,
                            null,
                            getString(R.string.report_sent),
                            new AlertOption(getString(R.string.ok),
                                    AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE),
                            null,
                            null,
                            true,
                            null,
                            this::finishWithResult)).show();
        }

        // Leaves the text and the attached photo in place so the user can retry; doFinally clears
        // the sending flag.
        private void onSendError(Throwable error) throws Exception {
            Log.logError("Failed to send report", error);
            DAlertDialog.showSimpleDialog(NewMessageActivity.this, getString(R.string.error),
                    getString(R.string.report_error));
        }
    };

    private void openTopicPicker(View view) {
        // Request code 1005 is how onActivityResult tells a topic pick from a photo pick.
        Intent intent = new Intent(this, ReportTopicsActivity.class);
        startActivityForResult(intent, 1005);
    }

    private void openImagePicker(View view) {
        // Photo results come back to onActivityResult under a code other than 1005 and are routed
        // to SelectImageUtils.
        SelectImageUtils.pickMedia(this, EnumSet.of(SelectImageUtils.MediaType.PHOTO));
    }

    private void removeScreenshot(View view) {
        // Deletes the file from disk before dropping the reference, then refreshes the views so
        // the attach button shows again.
        if (screenshot != null && screenshot.exists()) {
            screenshot.delete();
        }
        screenshot = null;
        updateScreenshotView();
    }

    private void updateScreenshotView() {
        if (screenshot == null) {
            attachPhotoButton.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);
        } else {
            attachPhotoButton.setVisibility(View.GONE);
            photoContainer.setVisibility(View.VISIBLE);
            // If the file cannot be decoded, the screenshot is dropped and the method calls itself
            // once. That second call takes the null branch, so the recursion stops there.
            try {
                photoView.setImageBitmap(BitmapLoader.decodePhotoFile(screenshot));
            } catch (Exception e) {
                Log.logError("Cannot find screenshot", e);
                screenshot = null;
                updateScreenshotView();
            }
        }
        // Whatever the screenshot state, the description is shown and the form is made visible
        // with an enabled send button.
        reportDescriptionView.setVisibility(View.VISIBLE);
        showForm();
    }

    private void enableSendButton() {
        sendButton.setClickable(true);
        sendButton.setFocusable(true);
        sendButton.setEnabled(true);
    }

    private void showForm() {
        enableSendButton();
        lockedView.setVisibility(View.GONE);
        attachPhotoButton.setVisibility(screenshot == null ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        themeView.setVisibility(View.VISIBLE);
        messageField.setVisibility(View.VISIBLE);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from either picker are ignored, leaving the current topic
        // and photo unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1005) {
            String themeName = data.getStringExtra("theme_name");
            // Defaults to 0 when theme_id is absent. Only -1 blocks sending, so such a result
            // still counts as a chosen topic.
            selectedThemeId = data.getLongExtra("theme_id", 0);
            themeView.setText(themeName);
            themeView.setTextColor(getResources().getColor(R.color.black));
        } else {
            // Any other request code goes to SelectImageUtils. Only onPhotoTaken changes state,
            // storing the file and updating the preview.
            SelectImageUtils.handleActivityResult(this, new SelectImageUtils.ResultCallback() {

                @Override
                public void onPhotoTaken(File file, Intent receiptActivityIntent) {
                    screenshot = file;
                    updateScreenshotView();
                }

                @Override
                public void onMediaChosen(File file, Intent receiptActivityIntent) {
                    // only photos are requested here, nothing to handle
                }
            }, false, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_activity);

        // A caller may preset the topic with theme_name and theme_id extras. A non-empty name is
        // shown as given; otherwise the name is looked up by id.
        String orderTopicTitle = getIntent().getStringExtra("theme_name");
        selectedThemeId = getIntent().getLongExtra("theme_id", -1L);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.activity_title_new_message);

        messageField = findViewById(R.id.messageField);
        sendButton = findViewById(R.id.sendButton);
        attachPhotoButton = findViewById(R.id.attachPhotoButton);
        photoContainer = findViewById(R.id.photoContainer);
        photoView = findViewById(R.id.photoView);
        themeView = findViewById(R.id.themeTextView);
        lockedView = findViewById(R.id.messagesLockedTextView);
        reportDescriptionView = findViewById(R.id.reportDescriptionTextView);

        if (!TextUtils.isEmpty(orderTopicTitle)) {
            themeView.setText(orderTopicTitle);
            themeView.setTextColor(getResources().getColor(R.color.black));
        } else if (selectedThemeId != -1) {
            // Uses the topics already cached in the repository. If none are loaded, the lookup is
            // skipped and the label keeps its layout text. The loop does not stop at a match, so
            // with duplicate ids the last match's name is shown.
            List<? extends MessageTopic> messageTopics = topicsRepository.getMessageTopics().getCurrentData();
            if (messageTopics != null) {
                for (MessageTopic messageTopic : messageTopics) {
                    if (messageTopic.getId() == selectedThemeId) {
                        themeView.setText(messageTopic.getName());
                        themeView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        }

        themeView.setOnClickListener(view -> openTopicPicker(view));
        attachPhotoButton.setOnClickListener(view -> openImagePicker(view));
        sendButton.setOnClickListener(sendClickListener);
        photoContainer.setOnClickListener(view -> removeScreenshot(view));

        updateScreenshotView();
        // Created at the end of onCreate, before any click can reach the send listener that uses
        // it.
        sendThrottle = new RateLimiter(this, 60000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(MessagesScreen.instance);
    }
}
