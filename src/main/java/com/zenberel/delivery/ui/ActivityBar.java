/*
 * A horizontal toolbar view built entirely in code. From left to right, the constructor adds a
 * hidden placeholder, a back button, a weighted title, a done button, a badged messages button, a
 * refresh button stacked with a progress spinner, and a filter button. It then hides the optional
 * buttons and applies XML attributes. Callers toggle buttons through the public setters and may
 * append more with createToolbarButton. While the view is attached it follows courier changes,
 * re-evaluating filter-button visibility on each one, and it disposes that subscription on detach.
 */
package com.zenberel.delivery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;

import io.reactivex.disposables.Disposable;

import my.delivery.R;


import ru.mibetec.base.logging.Log;
import ru.mibetec.base.utils.DensityUtilsKt;
import ru.mibetec.base.utils.ValueBox;
import ru.mibetec.model.courier.CourierProvider;

import schedulers.Schedulers;

import app.ui.BadgeImageButton;

public class ActivityBar extends LinearLayout {

    /**
     * When set through setCustomOnBackButtonClickListener, this callback replaces the default back
     * action entirely.
     */
    public interface BackButtonListener {
        void onClick();
    }

    private final CourierProvider courierProvider;

    private TextView titleView;
    private BadgeImageButton messagesButton;
    private ImageButton filterButton;
    private LinearLayout backButtonContainer;
    private ImageButton doneButton;
    private ImageButton refreshButton;
    private ProgressBar progressBar;
    private FrameLayout refreshContainer;


    private BackButtonListener customBackButtonListener;
    /**
     * Filter visibility needs both this flag and a non-null courier. Setting the flag alone
     * changes nothing on screen until refresh runs.
     */
    private boolean shouldShowFilterButton = false;
    /**
     * refreshInProgress takes precedence over this flag: while a refresh runs, the refresh button
     * stays invisible whatever this holds.
     */
    private boolean manualRefreshEnabled = true;
    private boolean refreshInProgress;

    private int dpToPx(int value) {
        return DensityUtilsKt.resourcesDpToPx(getResources(), value);
    }

    /**
     * Resolves the host Activity from the view's Context, using it directly if it is an Activity.
     * Otherwise it unwraps exactly one ContextWrapper level and casts the base, so a base that is
     * not an Activity throws ClassCastException, and any other Context type throws
     * RuntimeException. The Activity check must come first because Activity itself extends
     * ContextWrapper.
     */
    private Activity getCurrentActivity() {
        Context context = getContext();
        Activity currentActivity;

        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            currentActivity = (Activity) ((ContextWrapper) context).getBaseContext();
        } else {
            throw new RuntimeException("Unknown context type: " + context.getClass().getSimpleName());
        }
        return currentActivity;
    }

    public ActivityBar(Context context, CourierProvider courierProvider, AttributeSet attrs) {
        this(context, courierProvider, attrs, 0);
    }

    public ActivityBar(Context context, CourierProvider courierProvider, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.courierProvider = courierProvider;

        // These settings run before the edit-mode return, so they also apply in the layout editor;
        // children, listeners and attributes are added only at runtime.
        setBackgroundColor(getResources().getColor(R.color.background_front));
        // A weight sum of 1 pairs with the title's weight of 1, so the title receives the whole
        // width left after the fixed-size buttons.
        setWeightSum(1f);
        setMinimumHeight((int) context.getResources().getDimension(R.dimen.action_bar_size_min));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dpToPx(4), 0, dpToPx(4), 0);

        // Returning here leaves every child view field null, so in edit mode the public setters
        // and refresh would dereference null.
        if (isInEditMode()) return;

        Activity currentActivity = getCurrentActivity();

        int iconColor = getResources().getColor(R.color.gray_primary);

        // A bar height of 56dp matches the minimum height that onMeasure enforces. Every button
        // gets a 48dp square centred vertically inside it.
        int barSize = dpToPx(56);
        int buttonSize = dpToPx(48);

        final FrameLayout customTitle = new FrameLayout(context);
        final LayoutParams customTitleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barSize);
        customTitle.setVisibility(GONE);
        addView(customTitle, customTitleLayoutParams);

        // Стрелка "назад"
        backButtonContainer = new LinearLayout(context);
        backButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
        backButtonContainer.setBackgroundResource(R.drawable.bg_toolbar_button);

        // The back slot is a LinearLayout holding the arrow, so hideBackButton can remove the
        // whole slot and its click target at once.
        LayoutParams backButtonParams = new LayoutParams(buttonSize, buttonSize);
        backButtonParams.gravity = Gravity.CENTER_VERTICAL;

        addView(backButtonContainer, backButtonParams);

        ImageView arrow = new ImageView(context);
        arrow.setScaleType(ImageView.ScaleType.CENTER);
        arrow.setImageResource(R.drawable.ic_arrow_back);
        arrow.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_100)));
        LayoutParams arrowLayoutParams = new LayoutParams(buttonSize, buttonSize);
        arrowLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        backButtonContainer.addView(arrow, arrowLayoutParams);

        // Title
        titleView = new TextView(context);
        titleView.setTextAppearance(context, R.style.Text_Title4_Bold);
        titleView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.ping_bold));
        titleView.setText(currentActivity.getTitle());
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setPadding(0, 0, 0, 0);
        final LayoutParams titleLayoutParams =
                new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes the title absorb all leftover space, which pushes every
        // button added after it to the right end of the bar.
        titleLayoutParams.weight = 1.0f;
        titleLayoutParams.rightMargin = dpToPx(8);
        titleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, titleLayoutParams);

        // Done
        doneButton = new ImageButton(context);
        doneButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        doneButton.setImageResource(R.drawable.ic_check);
        doneButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary)));

        LayoutParams doneButtonParams = new LayoutParams(buttonSize, buttonSize);
        doneButtonParams.gravity = Gravity.CENTER_VERTICAL;
        addView(doneButton, doneButtonParams);

        // Notifications
        messagesButton = new BadgeImageButton(context);
        messagesButton.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications));
        messagesButton.setId(R.id.messagesButton);
        messagesButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        messagesButton.setClickable(false);
        messagesButton.setFocusable(false);

        LayoutParams messagesParams = new LayoutParams(buttonSize, buttonSize);
        messagesParams.gravity = Gravity.CENTER_VERTICAL;
        addView(messagesButton, messagesParams);

        // new messages badge
        FrameLayout.LayoutParams messagesLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messagesLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        messagesLayoutParams.rightMargin = dpToPx(2);
        messagesLayoutParams.topMargin = dpToPx(2);

        // The refresh button and the spinner share this fixed 48dp FrameLayout, so switching
        // between them never shifts neighbouring buttons. setRefreshButtonVisibility hides the
        // whole slot.
        refreshContainer = new FrameLayout(context);
        LayoutParams refreshContainerParams = new LayoutParams(buttonSize, buttonSize);
        refreshContainerParams.gravity = Gravity.CENTER_VERTICAL;
        addView(refreshContainer, refreshContainerParams);

        refreshButton = new ImageButton(context);
        refreshButton.setImageResource(R.drawable.ic_sync);
        refreshButton.setImageTintList(ColorStateList.valueOf(iconColor));
        refreshButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        LayoutParams refreshButtonParams = new LayoutParams(buttonSize, buttonSize);
        refreshButtonParams.gravity = Gravity.CENTER_VERTICAL;
        refreshContainer.addView(refreshButton, refreshButtonParams);

        // Progress bar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // The spinner starts INVISIBLE; updateRefreshButtonState shows it only while
        // refreshInProgress is true.
        progressBar.setVisibility(ViewGroup.INVISIBLE);
        // MULTIPLY tints the spinner with the same gray used for the icons.
        progressBar.getIndeterminateDrawable().setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        refreshContainer.addView(progressBar, progressParams);

        // Filters
        filterButton = new ImageButton(context);
        filterButton.setImageResource(R.drawable.ic_filter);
        filterButton.setImageTintList(ColorStateList.valueOf(iconColor));
        filterButton.setId(R.id.filtersButton);
        filterButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        LayoutParams filterLayoutParams = new LayoutParams(buttonSize, buttonSize);
        filterLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        addView(filterButton, filterLayoutParams);

        // The lambdas capture the Activity resolved above, so back and filter clicks always act on
        // the Activity found at construction.
        backButtonContainer.setOnClickListener(v -> onBackClicked(currentActivity, v));
        // The default messages listener throws IllegalStateException. A messages button that is
        // made visible therefore needs setOnMessagesClickListener to be called before it is
        // tapped.
        messagesButton.setOnClickListener(messagesClickListener);
        filterButton.setOnClickListener(v -> onFilterClicked(currentActivity, v));

        // применяем дополнительные атрибуты
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActivityBar);
        // getIndexCount counts only the attributes actually set in XML, so unset styleable entries
        // are never visited.
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int innerAttrIds = typedArray.getIndex(i);

            // index 0 is the attribute that hides the back button
            if (innerAttrIds == 0) {
                if (typedArray.getBoolean(innerAttrIds, false)) {
                    hideBackButton();
                }
            } else {
                Log.logDebug("Unknown attribute for " + getClass() + ": " + innerAttrIds);
            }
        }
        // The TypedArray is returned to the shared pool here and must not be read afterwards.
        typedArray.recycle();

        // Every optional button starts hidden regardless of the XML. Both setDoneButtonVisibility
        // and setSendButtonVisibility drive the same doneButton, so the later call decides its
        // state.
        setFilterButtonVisibility(false);
        setDoneButtonVisibility(false);
        setMessagesButtonVisibility(false);
        setSendButtonVisibility(false);
        setRefreshButtonVisibility(false);

        // Атрибуты заголовка
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.text,
                android.R.attr.elevation
        });
        // Replaces the Activity title set earlier only when android:text is set; otherwise the
        // Activity title stays.
        if (a.hasValue(0)) titleView.setText(a.getString(0));

        // getLayoutDimension returns the android:elevation value in pixels when it is present; if
        // the XML omits it, the toolbar_elevation dimension is used.
        int defaultElevation = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_elevation);
        int elevation = a.getLayoutDimension(1, defaultElevation);
        a.recycle();

        ViewCompat.setElevation(this, elevation);
    }

    /**
     * The title can be changed at any time after construction, overriding both the Activity title
     * and android:text.
     */
    public void setTitle(final int resId) {
        titleView.setText(resId);
    }

    public void setTitle(final CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Besides removing the back slot from layout and focus, this switches the left padding from
     * 4dp to 20dp. Calling it again leaves the same state.
     */
    public void hideBackButton() {
        backButtonContainer.setClickable(false);
        backButtonContainer.setFocusable(false);
        backButtonContainer.setFocusableInTouchMode(false);
        backButtonContainer.setVisibility(GONE);
        setPadding(dpToPx(20), 0, dpToPx(4), 0);
    }

    /* private */
    private static void throwOnDefaultListener(View v) {
        throw new IllegalStateException("set custom listener with setOnMessagesClickListener");
    }

    /**
     * This default listener is reinstated whenever null is passed to setOnMessagesClickListener.
     */
    private final View.OnClickListener messagesClickListener = ActivityBar::throwOnDefaultListener;

    /**
     * Holds the courier subscription and is non-null only between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    private Disposable messagesSubscription = null;

    /**
     * A custom listener fully replaces onBackPressed; the default action is not also invoked.
     */
    private void onBackClicked(Activity currentActivity, View v) {
        if (customBackButtonListener != null) {
            customBackButtonListener.onClick();
        } else {
            currentActivity.onBackPressed();
        }
    }

    /**
     * The host is cast to AppCompatActivity, so tapping filters in a plain Activity throws
     * ClassCastException. The dialog is shown under the tag filters_selection.
     */
    private static void onFilterClicked(Activity currentActivity, View v) {
        OrderFiltersSelectionFragment.Companion.newInstance(false)
                .show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "filters_selection");
    }

    /**
     * A null courier from getCourier3 hides the button even when the flag is set. For example,
     * flag true with courier null gives GONE, and flag true with a courier present gives VISIBLE.
     */
    private void updateFilterButtonVisibility() {
        if (courierProvider.getCourier3() != null && shouldShowFilterButton) {
            filterButton.setVisibility(VISIBLE);
        } else {
            filterButton.setVisibility(GONE);
        }
    }

    /**
     * While a refresh runs, the spinner replaces the button; otherwise manualRefreshEnabled alone
     * decides whether the button shows. For example, inProgress false and manual false leave both
     * children invisible. Only the children are toggled, and hiding the slot itself is left to
     * setRefreshButtonVisibility.
     */
    private void updateRefreshButtonState() {
        if (refreshInProgress) {
            refreshButton.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else {
            if (manualRefreshEnabled) {
                refreshButton.setVisibility(VISIBLE);
            } else {
                refreshButton.setVisibility(INVISIBLE);
            }

            progressBar.setVisibility(INVISIBLE);
        }
    }

    /* public */
    public ImageButton createToolbarButton(int icon, int color, View.OnClickListener clickListener) {
        ImageButton button = new ImageButton(getContext());
        button.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        if (color != 0) button.setImageTintList(ColorStateList.valueOf(getResources().getColor(color)));
        button.setBackgroundResource(R.drawable.bg_toolbar_button);
        button.setOnClickListener(clickListener);

        LayoutParams buttonParams = new LayoutParams(dpToPx(48), dpToPx(48));
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        addView(button, buttonParams);

        return button;
    }

    /**
     * Each refresh-state setter stores its flag and immediately recomputes both the button and the
     * spinner, so the two setters can be called in any order.
     */
    public void setRefreshInProgress(boolean refreshInProgress) {
        this.refreshInProgress = refreshInProgress;
        updateRefreshButtonState();
    }

    public void setManualRefreshEnabled(boolean manualRefreshEnabled) {
        this.manualRefreshEnabled = manualRefreshEnabled;
        updateRefreshButtonState();
    }

    /**
     * This only stores the flag. It takes effect on the next refresh, courier event or window
     * attach.
     */
    public void setShouldShowFilterButton(boolean shouldShowFilterButton) {
        this.shouldShowFilterButton = shouldShowFilterButton;
    }

    /**
     * Only filter-button visibility is re-evaluated here; every other button keeps the state its
     * setter gave it.
     */
    public void refresh() {
        updateFilterButtonVisibility();
    }

    public void setNewMessagesBadge(boolean visible) {
        messagesButton.setBadgeVisible(visible);
    }

    /**
     * Passing null restores the throwing default listener rather than leaving the button without
     * one.
     */
    public void setOnMessagesClickListener(final View.OnClickListener listener) {
        messagesButton.setOnClickListener((listener == null) ? messagesClickListener : listener);
    }

    public void setOnRefreshClickedListener(final View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    public void setMessagesButtonVisibility(boolean visible) {
        messagesButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets visibility directly without the courier check, so the next refresh or courier event may
     * override it through updateFilterButtonVisibility.
     */
    public void setFilterButtonVisibility(boolean visible) {
        filterButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDoneButtonVisibility(boolean visible) {
        doneButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSendButtonVisibility(boolean visible) {
        doneButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides or shows the whole refresh slot, spinner included, independently of the in-progress
     * and manual-refresh flags.
     */
    public void setRefreshButtonVisibility(boolean visible) {
        refreshContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCustomOnBackButtonClickListener(BackButtonListener listener) {
        customBackButtonListener = listener;
    }

    /**
     * The event value is ignored; any courier emission simply triggers refresh.
     */
    private void onEvent(final ValueBox<?> event) throws Exception {
        refresh();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;

        // Emissions are moved to the main thread because onEvent changes view visibility. Calling
        // refresh right afterwards brings the buttons up to date before the first emission
        // arrives.
        messagesSubscription = courierProvider.observeCourier().observeOn(Schedulers.main()).subscribe(this::onEvent);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) return;

        // The null check lets detach run without a prior subscription, and clearing the field lets
        // a later attach subscribe anew.
        if (messagesSubscription != null) {
            messagesSubscription.dispose();
            messagesSubscription = null;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Raises the requested height to at least 56dp while keeping the measure mode; taller
        // heights pass through unchanged. For example, a 40dp AT_MOST spec becomes 56dp AT_MOST.
        int heightSize1 = (heightSize < dpToPx(56)) ? dpToPx(56) : heightSize;

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize1, heightMode));
    }
}
