/*
 * Shows one magazine entry with an image, two titles and a download control whose look follows a
 * three-state download status. The constructor inflates the layout, stores each child view through
 * a setter that rejects null, styles the texts and starts in NOT_DOWNLOADED. After that, callers
 * drive the view through three setters. setDownloadStatus switches between the action icon and the
 * progress label. setImageUrl loads a bitmap in the background and shows it only if the URL was
 * not replaced in the meantime. setActionClickListener wires taps on the action icon.
 */
package com.mh.mobileapp.uiKit.goingplaces;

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
import com.mh.mobileapp.uiKit.databinding.MagazineItemBinding;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineItemView extends ConstraintLayout {
    /**
     * Holds the inflated layout; the view fields below are copied out of it once in the
     * constructor and it is not read again afterwards.
     */
    private MagazineItemBinding binding;

    private ConstraintLayout parentLayout;
    private ImageView imageView;
    private TextView title1View;
    private TextView title2View;
    private TextView progressTextView;
    private ImageView progressImageView;

    /**
     * Kept only so the getter can return it; the listener that actually receives taps is the one
     * set on the action icon.
     */
    private View.OnClickListener actionClickListener;
    /**
     * URL from the latest setImageUrl call; loads still in flight compare against it to decide
     * whether their bitmap is stale.
     */
    private String imageUrl;
    /**
     * Mirrors what the action area shows; it is only written next to a matching show call, so
     * field and views stay in step.
     */
    private DownloadStatus downloadStatus;

    public MagazineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fails at once on a null context, before inflation uses it.
        Intrinsics.checkNotNull(context);
        // attachToParent is true, so the layout's root is added as a child of this view rather
        // than returned as a separate tree.
        MagazineItemBinding binding = MagazineItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;

        ConstraintLayout constraintLayout = this.binding.mainContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mainContainer");
        setParentLayout(constraintLayout);

        ImageView imageView = this.binding.ivImageMagazineItem;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivImageMagazineItem");
        setImageView(imageView);

        TextView textView = this.binding.tvTitle1MagazineItem;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle1MagazineItem");
        setTitle1View(textView);

        TextView textView2 = this.binding.tvTitle2MagazineItem;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvTitle2MagazineItem");
        setTitle2View(textView2);

        TextView textView3 = this.binding.tvProgressMagazineItem;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvProgressMagazineItem");
        setProgressTextView(textView3);

        ImageView imageView2 = this.binding.ivActionMagazineItem;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivActionMagazineItem");
        setProgressImageView(imageView2);

        // Must run after the setters above, because it reads the view fields directly and they are
        // null until assigned.
        applyTextStyles();

        // Sets the initial state directly instead of through setDownloadStatus; both paths leave
        // the icon visible and the label hidden.
        showNotDownloaded();
        downloadStatus = DownloadStatus.NOT_DOWNLOADED;
    }

    /**
     * In each state exactly one of the action icon and the progress label is shown.
     */
    private final void showDownloaded() {
        // Same layout as the not-downloaded state with a different icon, so the action icon stays
        // visible and tappable after the download.
        getProgressImageView().setImageResource(DrawableIds.iconDownloaded);
        getProgressImageView().setVisibility(View.VISIBLE);
        getProgressTextView().setText("");
        getProgressTextView().setVisibility(View.GONE);
    }

    private final void showInProgress() {
        // Hiding the icon also means taps cannot reach the action listener while the download
        // runs; clearing the drawable keeps an old icon from lingering.
        getProgressImageView().setVisibility(View.GONE);
        getProgressImageView().setImageDrawable(null);
        // The label text is looked up in the localized string table under this key each time this
        // state is entered.
        getProgressTextView().setText(LocalizedStrings.INSTANCE.getString("label_magazine_progress_downloading"));
        getProgressTextView().setVisibility(View.VISIBLE);
    }

    private final void applyTextStyles() {
        // Each text gets a named style from the shared styler; every instance uses the same three
        // style keys.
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

    public final TextView getTitle1View() {
        return title1View;
    }

    public final TextView getTitle2View() {
        return title2View;
    }

    /**
     * Only the action icon gets the listener, so taps elsewhere on the item do not reach it;
     * passing null removes the icon's listener.
     */
    public final void setActionClickListener(View.OnClickListener value) {
        this.actionClickListener = value;
        this.getProgressImageView().setOnClickListener(value);
    }

    public final void setDownloadStatus(DownloadStatus value) {
        // Throws on null, then stores the value before redrawing, so getDownloadStatus already
        // reports the new state.
        Intrinsics.checkNotNullParameter(value, "value");
        downloadStatus = value;
        // Each constant maps to one show method; setting the current state again just redraws the
        // same views.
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
        // Stored before the request starts, so loads begun by earlier calls already see that they
        // have been replaced.
        this.imageUrl = value;
        // Decodes to a Bitmap and delivers it to the anonymous target below instead of straight
        // into the ImageView, so the result can be checked before it is shown.
        RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap();
        requestBuilder.load(value);
        ((RequestBuilder)requestBuilder.placeholder(DrawableIds.defaultImage)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // Compares references, not contents: any later setImageUrl call, even with an
                // equal string, makes this bitmap be dropped. Example: an item set to A and then
                // to B shows only B's image, even if A finishes last.
                if (MagazineItemView.this.imageUrl != value) {
                    return;
                }
                MagazineItemView.this.getImageView().setImageBitmap(resource);
            }
        });
    }

    /**
     * Like the other view setters, this rejects null, so the view fields stay non-null once the
     * constructor has run.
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

    public final void setTitle1View(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title1View = textView;
    }

    public final void setTitle2View(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title2View = textView;
    }

    /**
     * Each constant has a matching show method, and setDownloadStatus picks it by name.
     */
    public enum DownloadStatus {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        DOWNLOADED;
    }

}
