/*
 * Builds a swipeable inbox row from an inflated binding and keeps its views in step with its
 * state. The constructor wires the bound views through setters, styles them and gives the row an
 * unread background. Setters for title, date, content, icon and read state then push values into
 * those views. Message text lives in one of two views at a time: summaryView while collapsed and
 * contentView while expanded. setExpanded moves the text between them, and setContent writes to
 * whichever view is active. After each style or expand change, the delete menu's height is matched
 * again to the row's measured height.
 */
package com.dalrotia.mdp.uiKitCommon.inboxItem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.common.widget.databinding.InboxItemBinding;

import shared.app.modules.common.style.TextStyler;

import shared.app.modules.uikit.drawable.BorderDrawable;

public final class InboxItem extends ConstraintLayout {

    private InboxItemBinding binding;
    private TextView titleView;
    private TextView dateTimeView;
    /**
     * Shows the parsed message while the row is expanded and is empty while it is collapsed.
     */
    private TextView contentView;
    /**
     * Shows the parsed message while the row is collapsed and is empty while it is expanded.
     */
    private TextView summaryView;
    private LinearLayout itemLayout;
    private SwipeRevealLayout swipeRevealLayout;
    private LinearLayout menuDelete;
    private ImageView categoryImage;
    private ConstraintLayout categoryView;
    private View drawableView;
    private ImageView readIndicator;
    private ImageView expandArrow;

    private String title;
    private String dateTime;
    /**
     * Raw HTML string as last passed to setContent, not the parsed text that is displayed.
     */
    private String content;
    private Integer iconCategory;
    private boolean read;
    private boolean expanded;

    public InboxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToParent true, so the row's views become children of this layout;
        // the setters below must run before applyTextStyles, which reads those fields.
        InboxItemBinding binding = InboxItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        setDrawableView(binding.clItemView);
        setTitleView(binding.tvTitle);
        setDateTimeView(binding.tvDateTime);
        this.contentView = binding.tvContent;
        this.summaryView = binding.tvSummary;
        setReadIndicator(binding.ivReadIndicator);
        setExpandArrow(binding.ivExpand);
        setMenu_delete(binding.llMenuItemTrash);
        setSwipeRevealLayout(binding.srlInboxItem);
        setItemLayout(binding.llItemView);
        setCategoryView(binding.clCategory);
        setCategoryImage(binding.ivCategory);
        applyTextStyles();
        // The string fields start empty rather than null, but the views are not filled from them
        // here.
        this.title = "";
        this.dateTime = "";
        this.content = "";
    }

    private final void applyTextStyles() {
        TextStyler.applyTextStyle(this.titleView, "inboxItemHeader", getContext());
        TextStyler.applyTextStyle(this.dateTimeView, "inboxItemDateTime", getContext());
        TextStyler.applyTextStyle(this.summaryView, "inboxItemContent", getContext());
        TextStyler.applyTextStyle(this.contentView, "inboxItemContent", getContext());
        // LinkMovementMethod makes links in contentView's parsed HTML clickable; summaryView gets
        // none, so links respond only while the row is expanded.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Every row starts with the unread background until setRead or setExpanded replaces it.
        this.drawableView.setBackground(new BorderDrawable("inboxUnreadBackground", 2, null, null, ""));
        TextStyler.applyBackground(this.menuDelete, "inboxRemoveBg");
        syncMenuHeight();
    }

    // Once laid out, stretch the delete menu to the height of the item row.
    private final void syncMenuHeight() {
        // The listener waits for a global layout pass, because measured heights stay zero until
        // the row has been measured.
        this.menuDelete.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Copies the measured height, for example 180 px, into the menu's layout params;
                // requestLayout below is needed for the new height to take effect.
                InboxItem.this.getMenu_delete().getLayoutParams().height = InboxItem.this.getItemLayout()
                        .getMeasuredHeight();
                InboxItem.this.getMenu_delete().requestLayout();
                InboxItem.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private final void applyCategoryIcon(ImageView imageView, Integer num) {
        // A null id clears the image rather than leaving the previous category's icon in place.
        if (num != null) {
            imageView.setImageResource(num);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private final void setReadLayout(boolean isRead) {
        if (isRead) {
            // The indicator's background must resolve to a GradientDrawable, or this cast throws
            // ClassCastException; only its color is changed.
            TextStyler.applyColor((GradientDrawable) this.readIndicator.getBackground().getCurrent(), "inboxReadIndicator");
            // Replaces the whole background, so calling this while expanded also drops the expand
            // background.
            this.drawableView.setBackground(new BorderDrawable("inboxReadBackground", 2, null, null, ""));
            return;
        }
        TextStyler.applyColor((GradientDrawable) this.readIndicator.getBackground().getCurrent(), "inboxUnreadIndicator");
        this.drawableView.setBackground(new BorderDrawable("inboxUnreadBackground", 2, null, null, ""));
    }

    private final void setTextToggleLayout(boolean isExpanded) {
        if (isExpanded) {
            // Moves the already parsed text instead of parsing content again; for example a
            // collapsed summary "Hello" becomes the content text and the summary goes blank, so
            // exactly one view shows the message.
            this.contentView.setText(this.summaryView.getText());
            this.summaryView.setText("");
            this.expandArrow.setRotation(90.0f);
            this.drawableView.setBackground(new BorderDrawable("inboxExpandBackground", 2, null, null, ""));
        } else {
            this.expandArrow.setRotation(0.0f);
            // Restores the read or unread background that the expand background replaced, based on
            // the stored read flag.
            setReadLayout(this.read);
            this.summaryView.setText(this.contentView.getText());
            this.contentView.setText("");
            // This resets the stretched height from the expanded state before
            // the height is synced again.
            this.menuDelete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Both branches change the row height, so the menu height is synced again afterwards.
        syncMenuHeight();
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isRead() {
        return this.read;
    }

    public final ImageView getCategoryImage() {
        return this.categoryImage;
    }

    public final ConstraintLayout getCategoryView() {
        return this.categoryView;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final TextView getDateTimeView() {
        return this.dateTimeView;
    }

    public final View getDrawableView() {
        return this.drawableView;
    }

    public final ImageView getExpandArrow() {
        return this.expandArrow;
    }

    public final Integer getIconCategory() {
        return this.iconCategory;
    }

    public final LinearLayout getItemLayout() {
        return this.itemLayout;
    }

    public final LinearLayout getMenu_delete() {
        return this.menuDelete;
    }

    public final ImageView getReadIndicator() {
        return this.readIndicator;
    }

    public final SwipeRevealLayout getSwipeRevealLayout() {
        return this.swipeRevealLayout;
    }

    public final String getTitle() {
        return this.title;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void setCategoryImage(ImageView imageView) {
        this.categoryImage = imageView;
    }

    public final void setCategoryView(ConstraintLayout constraintLayout) {
        this.categoryView = constraintLayout;
    }

    /**
     * Stores the raw HTML, then parses it into whichever view is currently active: contentView
     * when expanded, summaryView when collapsed. This matches where setTextToggleLayout keeps the
     * text, so a later toggle moves the new text.
     */
    public final void setContent(String str) {
        this.content = str;
        if (isExpanded()) {
            if (Build.VERSION.SDK_INT >= 24) {
                // The single-argument overload is used below API 24,
                // where the flags variant does not exist.
                this.contentView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.contentView.setText(Html.fromHtml(str));
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            this.summaryView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        } else {
            this.summaryView.setText(Html.fromHtml(str));
        }
    }

    public final void setDateTime(String str) {
        this.dateTime = str;
        this.dateTimeView.setText(str);
    }

    public final void setDateTimeView(TextView textView) {
        this.dateTimeView = textView;
    }

    /**
     * Swapping a view after construction does not restyle it or register listeners on it; styles
     * were applied only to the views bound in the constructor.
     */
    public final void setDrawableView(View view) {
        this.drawableView = view;
    }

    public final void setExpandArrow(ImageView imageView) {
        this.expandArrow = imageView;
    }

    /**
     * An unchanged value leaves the layout as it is, so the text stays in the view that holds it.
     */
    public final void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        setTextToggleLayout(expanded);
    }

    public final void setIconCategory(Integer num) {
        this.iconCategory = num;
        applyCategoryIcon(this.categoryImage, num);
    }

    public final void setItemLayout(LinearLayout linearLayout) {
        this.itemLayout = linearLayout;
    }

    public final void setMenu_delete(LinearLayout linearLayout) {
        this.menuDelete = linearLayout;
    }

    public final void setRead(boolean read) {
        // The background changes at once even while expanded, and collapsing later applies it
        // again from this field.
        this.read = read;
        setReadLayout(read);
    }

    public final void setReadIndicator(ImageView imageView) {
        this.readIndicator = imageView;
    }

    public final void setSwipeRevealLayout(SwipeRevealLayout swipeRevealLayout) {
        this.swipeRevealLayout = swipeRevealLayout;
    }

    public final void setTitle(String str) {
        this.title = str;
        this.titleView.setText(str);
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }
}
