/*
 * Vertical list cell that shows one notification. onFinishInflate looks up the root, message and
 * time child views once, after the layout is inflated, and setNotification then fills those views
 * from a Notification.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.model.messages.notifications.Notification;

import my.delivery.R;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.ui.views.LinkableTextView;

public class NotificationCell extends LinearLayout {

    private View rootView;
    private LinkableTextView messageView;
    private TextView timeView;

    public NotificationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain children with these ids; until this runs the three fields are
        // null, so setNotification must not be called earlier.
        rootView = findViewById(R.id.root);
        messageView = findViewById(R.id.messageView);
        timeView = findViewById(R.id.timeView);

        setOrientation(VERTICAL);
    }

    public void setNotification(Notification notification) {
        String messageText = notification.getText();
        messageView.setText(messageText);

        // The time is an absolute DATE_TIME_LONG format from the shared DateFormatter, wrapped in
        // a SpannableStringBuilder before it is set on the view.
        SpannableStringBuilder timeRelative = new SpannableStringBuilder(
                DateFormatter.getInstance().format(DateFormatter.Format.DATE_TIME_LONG, notification.getDateTime()));
        timeView.setText(timeRelative);

        // The background is set to white on every bind rather than once at inflation.
        rootView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }
}
