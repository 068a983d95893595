/*
 * Abstract ConstraintLayout row that shows a title, an optional subtitle, an icon, an action icon
 * and an upload status made of a progress bar and a colored label. Subclasses supply the three
 * status strings. Assigning `status` or `errorText` reruns refreshStatusViews, which shows or
 * hides the action icon, the progress bar and the label, and sets the label's color and text for
 * the current state. Init inflates the row layout, reads the title, minimum height and icon from
 * XML, and draws the starting NOT_UPLOADED state.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import my.delivery.R.color as ColorIds
import my.delivery.R.dimen as DimenIds
import my.delivery.R.id as ItemIds
import my.delivery.R.layout as LayoutIds
import my.delivery.R.styleable as StyleableIds
import ru.mibetec.base.utils.setProgressBarColor
import ru.mibetec.base.utils.viewDpToPx

/**
 * A user control to show a value to choose, and an action button.
 */
abstract class SelectField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each state maps to one branch of refreshStatusViews; only UPLOADING shows the progress bar.
     */
    enum class Status {
        NOT_UPLOADED,
        UPLOADING,
        ERROR,
        UPLOADED,
    }

    // region Views
    private val titleView by lazy { findViewById<TextView>(ItemIds.title)!! }
    /**
     * These lookups, like titleView above, are lazy because the views exist only after init
     * inflates the layout; each `!!` throws if an id is missing from it.
     */
    private val subtitleView by lazy { findViewById<TextView>(ItemIds.subtitle)!! }
    private val statusView by lazy { findViewById<TextView>(ItemIds.status)!! }
    private val actionIcon by lazy { findViewById<ImageView>(ItemIds.action_icon)!! }
    private val iconView by lazy { findViewById<ImageView>(ItemIds.icon)!! }
    private val uploadProgress by lazy { findViewById<ProgressBar>(ItemIds.upload_progress)!! }
    // endregion

    // region Properties
    var status: Status = Status.NOT_UPLOADED
        set(value) {
            // The initializer stores NOT_UPLOADED directly without calling this setter, so init
            // calls refreshStatusViews itself.
            field = value
            refreshStatusViews()
        }
    /**
     * Read only in the ERROR state; a blank value falls back to defaultErrorStatusTitle.
     */
    var errorText: String = ""
        set(value) {
            field = value
            refreshStatusViews()
        }
    var title: CharSequence
        get() = titleView.text
        set(value) = titleView.setText(value, TextView.BufferType.NORMAL)

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            // Null or blank input such as "  " only hides the view and leaves the old text in
            // place, so the getter then still returns the previous subtitle.
            if (value.isNullOrBlank()) {
                subtitleView.visibility = GONE
            } else {
                subtitleView.visibility = VISIBLE
                subtitleView.setText(value, TextView.BufferType.NORMAL)
            }
        }

    /**
     * String shown while uploading
     */
    protected abstract val uploadingStatusTitle: String

    /**
     * String shown in the error status when [errorText] is blank
     */
    protected abstract val defaultErrorStatusTitle: String

    /**
     * String shown in the uploaded status
     */
    protected abstract val uploadedStatusText: String
    // endregion

    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.list_item_2_lines, this, true)

        var icon: Drawable? = null
        var initialTitle = ""
        // Horizontal padding comes from the shared dimension, and vertical padding is a fixed
        // 12dp.
        val standardHorizontalPadding = resources.getDimensionPixelSize(DimenIds.screen_horizontal_padding)
        setPadding(
            standardHorizontalPadding,
            viewDpToPx(this, 12),
            standardHorizontalPadding,
            viewDpToPx(this, 12)
        )

        // 56dp is the default; it is replaced only when the contentMinHeight attribute is present.
        var contentMinHeight = viewDpToPx(this, 56)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.SelectField, 0, 0)
            initialTitle = a.getString(StyleableIds.SelectField_title) ?: ""
            if (a.hasValue(StyleableIds.SelectField_contentMinHeight)) {
                contentMinHeight = a.getDimensionPixelSize(StyleableIds.SelectField_contentMinHeight, contentMinHeight)
            }
            icon = a.getDrawable(StyleableIds.SelectField_icon)
            a.recycle()
        }
        // Applied outside the attrs check, so the 56dp default also holds for views built in code.
        minimumHeight = contentMinHeight
        titleView.text = initialTitle

        statusView.isVisible = false
        subtitleView.linksClickable = true
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        // The subtitle handles link taps itself, so a tap elsewhere on it is passed on to the
        // row's own click handling.
        subtitleView.setOnClickListener { performClick() }
        subtitleView.isVisible = false

        // The drawable from attributes is shown in the icon view
        if (icon != null) {
            iconView.setImageDrawable(icon)
        }
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // resolveAttribute with resolveRefs true fills resourceId, which gives the row the theme's
        // selectable background.
        setBackgroundResource(outValue.resourceId)

        uploadProgress.setProgressBarColor(ColorIds.COLOR_PRIMARY_400)
        // At this point status is still NOT_UPLOADED, so none of the abstract strings is read;
        // subclass properties are initialized only after this constructor returns.
        refreshStatusViews()
    }

    private fun refreshStatusViews() {
        when (status) {
            SelectField.Status.NOT_UPLOADED -> {
                actionIcon.isVisible = true
                uploadProgress.isVisible = false
                statusView.isVisible = false
            }
            SelectField.Status.UPLOADING -> {
                // INVISIBLE keeps the icon's space in the layout, unlike the GONE that `isVisible
                // = false` sets in the other branches.
                actionIcon.visibility = View.INVISIBLE

                uploadProgress.isVisible = true
                statusView.isVisible = true
                statusView.setTextColor(ContextCompat.getColor(context, ColorIds.COLOR_BLUE_200))
                statusView.text = uploadingStatusTitle
            }
            SelectField.Status.ERROR -> {
                actionIcon.isVisible = true
                uploadProgress.isVisible = false
                statusView.isVisible = true
                statusView.setTextColor(ContextCompat.getColor(context, ColorIds.COLOR_RED_400))
                // For example, errorText "" or " " shows defaultErrorStatusTitle, and any other
                // text is shown as given.
                statusView.text = if (errorText.isBlank()) {
                    defaultErrorStatusTitle
                } else {
                    errorText
                }
            }
            SelectField.Status.UPLOADED -> {
                actionIcon.isVisible = true
                uploadProgress.isVisible = false
                statusView.isVisible = true
                statusView.setTextColor(ContextCompat.getColor(context, ColorIds.COLOR_GREEN_400))
                statusView.text = uploadedStatusText
            }
        }
    }
}
