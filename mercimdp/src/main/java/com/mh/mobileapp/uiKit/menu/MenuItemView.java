/*
 * Shows one menu entry with an image, three titles, a side title, a subtitle and a download
 * control whose look follows a three-state download status. The constructor inflates the layout,
 * copies each child view into a field through a null-checking setter, styles some of the texts and
 * starts in NOT_DOWNLOADED. setDownloadStatus toggles between the action icon and the progress
 * label. setImageUrl fetches a bitmap in the background and discards it if a newer URL was set
 * meanwhile. setActionClickListener attaches the tap handler to the action icon.
 */
package com.mh.mobileapp.uiKit.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.mobileapp.uiKit.DrawableIds;
import com.mh.mobileapp.uiKit.databinding.MenuItemBinding;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemView extends ConstraintLayout {
    /**
     * Used only during construction to reach the child views; every later access goes through the
     * fields below.
     */
    private MenuItemBinding binding;

    private ConstraintLayout parentLayout;
    private ImageView imageView;
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;
    private TextView title2SideView;
    private TextView subTitleView;
    private TextView progressTextView;
    /**
     * The action icon; it is both the status indicator and the only view that carries the action
     * listener.
     */
    private ImageView progressImageView;

    /**
     * Stored for the getter; the listener that fires is the one attached to the action icon.
     */
    private View.OnClickListener actionClickListener;
    /**
     * The most recently requested URL; a finished load checks it to tell whether a newer request
     * has replaced it.
     */
    private String imageUrl;
    /**
     * Tracks what the action area shows; it changes only together with a matching show call.
     */
    private DownloadStatus downloadStatus;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null context fails here, before LayoutInflater.from needs it.
        Intrinsics.checkNotNull(context);
        // Inflating with attachToParent true makes the layout's root a child of this view.
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;

        // Each child view is read from the binding, null-checked and stored through its setter,
        // which checks again.
        ConstraintLayout constraintLayout = this.binding.mainContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mainContainer");
        setParentLayout(constraintLayout);

        ImageView imageView = this.binding.ivImageMenuItem;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivImageMenuItem");
        setImageView(imageView);

        TextView textView = this.binding.tvTitle1MenuItem;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle1MenuItem");
        setTitle1View(textView);

        TextView textView2 = this.binding.tvTitle2MenuItem;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvTitle2MenuItem");
        setTitle2View(textView2);

        TextView textView3 = this.binding.tvTitle3MenuItem;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvTitle3MenuItem");
        setTitle3View(textView3);

        TextView textView4 = this.binding.tvTitle2SideMenuItem;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvTitle2SideMenuItem");
        setTitle2SideView(textView4);

        TextView textView5 = this.binding.tvSubtitleMenuItem;
        Intrinsics.checkNotNullExpressionValue(textView5, "tvSubtitleMenuItem");
        setSubTitleView(textView5);

        TextView textView6 = this.binding.tvProgressMenuItem;
        Intrinsics.checkNotNullExpressionValue(textView6, "tvProgressMenuItem");
        setProgressTextView(textView6);

        ImageView imageView2 = this.binding.ivActionMenuItem;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivActionMenuItem");
        setProgressImageView(imageView2);

        // Reads the view fields directly, so it must stay after all the setters; before them the
        // fields are null.
        applyTextStyles();

        // Starts with the download icon showing and the label hidden; the field is set without
        // going through setDownloadStatus.
        showNotDownloaded();
        downloadStatus = DownloadStatus.NOT_DOWNLOADED;
    }

    /**
     * In each state exactly one of the action icon and the progress label is shown.
     */
    private final void showDownloaded() {
        // Matches the not-downloaded layout apart from the icon, so the action icon stays visible
        // and tappable.
        getProgressImageView().setImageResource(DrawableIds.iconDownloaded);
        getProgressImageView().setVisibility(View.VISIBLE);
        getProgressTextView().setText("");
        getProgressTextView().setVisibility(View.GONE);
    }

    private final void showInProgress() {
        // With the icon gone, taps cannot reach the action listener during the download; the
        // drawable is cleared so no stale icon remains.
        getProgressImageView().setVisibility(View.GONE);
        getProgressImageView().setImageDrawable(null);
        // Uses the same localized key as the magazine item, so both show the same downloading
        // label.
        getProgressTextView().setText(LocalizedStrings.INSTANCE.getString("label_magazine_progress_downloading"));
        getProgressTextView().setVisibility(View.VISIBLE);
    }

    private final void applyTextStyles() {
        // Only the first two titles and the progress label get styles here; title3, the side title
        // and the subtitle keep the look they were inflated with.
        TextStyler.applyTextStyle(title1View, "gp_title", getContext());
        TextStyler.applyTextStyle(title2View, "gp_text", getContext());
        TextStyler.applyTextStyle(progressTextView, "gp_txtDownloading", getContext());
    }

    private final void showNotDownloaded() {
        getProgressImageView().setImageResource(DrawableIds.iconDownload);
        getProgressImageView().setVisibility(View.VISIBLE);
        getProgressTextView().setText("");
        getProgressTextView().setVisibility(View.GONE);
    }

    public final View.OnClickListener getActionClickListener() {
        return actionClickListener;
    }

    public final DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final ConstraintLayout getParentLayout() {
        return parentLayout;
    }

    public final ImageView getProgressImageView() {
        return progressImageView;
    }

    public final TextView getProgressTextView() {
        return progressTextView;
    }

    public final TextView getSubTitleView() {
        return subTitleView;
    }

    public final TextView getTitle1View() {
        return title1View;
    }

    public final TextView getTitle2SideView() {
        return title2SideView;
    }

    public final TextView getTitle2View() {
        return title2View;
    }

    public final TextView getTitle3View() {
        return title3View;
    }

    /**
     * The listener goes on the action icon alone, so taps on the rest of the item do not trigger
     * it; null removes it from the icon.
     */
    public final void setActionClickListener(View.OnClickListener value) {
        this.actionClickListener = value;
        this.getProgressImageView().setOnClickListener(value);
    }

    public final void setDownloadStatus(DownloadStatus value) {
        // Throws on null; the field is updated before the views, so the getter reflects the new
        // state even while redrawing.
        Intrinsics.checkNotNullParameter(value, "value");
        downloadStatus = value;
        // One show method per constant; repeating the current state simply redraws it.
        switch (value) {
            case NOT_DOWNLOADED:
                showNotDownloaded();
                break;
            case IN_PROGRESS:
                showInProgress();
                break;
            case DOWNLOADED:
                showDownloaded();
                break;
            default:
                break;
        }
    }

    public final void setImageUrl(String value) {
        // Recorded before the load starts, so any load still running from an earlier call will see
        // it no longer matches.
        this.imageUrl = value;
        // Loads into a custom target as a Bitmap rather than directly into the ImageView, so the
        // callback can decide whether to show it.
        RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap();
        requestBuilder.load(value);
        ((RequestBuilder)requestBuilder.placeholder(DrawableIds.defaultImage)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // A reference comparison: a later call with an equal but distinct string still
                // counts as a change. Example: set to X, then to Y; if X's bitmap arrives after
                // Y's request began, it is ignored.
                if (MenuItemView.this.imageUrl != value) {
                    return;
                }
                MenuItemView.this.getImageView().setImageBitmap(resource);
            }
        });
    }

    /**
     * Every view setter rejects null, so the fields stay non-null after construction.
     */
    public final void setImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageView = imageView;
    }

    public final void setParentLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.parentLayout = constraintLayout;
    }

    public final void setProgressImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.progressImageView = imageView;
    }

    public final void setProgressTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.progressTextView = textView;
    }

    public final void setSubTitleView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.subTitleView = textView;
    }

    public final void setTitle1View(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title1View = textView;
    }

    public final void setTitle2SideView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title2SideView = textView;
    }

    public final void setTitle2View(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title2View = textView;
    }

    public final void setTitle3View(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title3View = textView;
    }

    /**
     * Each constant is paired with a show method chosen in setDownloadStatus.
     */
    public enum DownloadStatus {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        DOWNLOADED;
    }

}
