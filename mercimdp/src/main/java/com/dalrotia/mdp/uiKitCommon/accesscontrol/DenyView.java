/*
 * Composite view that inflates DenyViewBinding into itself. It stores the page header, headline,
 * content text, content image and frame layout in fields through the setters, then styles the
 * headline and content text from theme keys. The getters hand those children to callers to fill
 * in. The setters let callers replace a reference, but applyStyles is private and runs only from
 * the constructor, so a view set later is not restyled.
 */
package com.dalrotia.mdp.uiKitCommon.accesscontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.databinding.DenyViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DenyView extends ConstraintLayout{
    private DenyViewBinding binding;
    private TextView headline;
    private ImageView contentImage;
    private TextView contentText;
    private ConstraintLayout layoutFrame;
    private PageHeader header;
    public final ImageView getContentImage() {
        return this.contentImage;
    };

    public final TextView getContentText() {
        return this.contentText;
    };

    public final PageHeader getHeader() {
        return this.header;
    };

    public final TextView getHeadline() {
        return this.headline;
    };

    public final ConstraintLayout getLayoutFrame() {
        return this.layoutFrame;
    };

    public final void setContentImage(  ImageView view) {
        // Each setter rejects null, so after construction every field holds a view.
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.contentImage = view;
    };

    public final void setContentText(  TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.contentText = view;
    };

    public final void setHeader(  PageHeader header) {
        Intrinsics.checkNotNullParameter(header, "<set-?>");
        this.header = header;
    };

    public final void setHeadline(  TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.headline = view;
    };

    public final void setLayoutFrame(  ConstraintLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.layoutFrame = layout;
    };

    public DenyView( Context context,  AttributeSet attributeSet)  {
        super(context, attributeSet);
        // With this as parent and attachToRoot true, the layout is attached under this view during
        // inflation.
        DenyViewBinding binding = DenyViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
        // Each binding child is null-checked, then stored through its setter. All five must be set
        // before applyStyles runs at the end.
        PageHeader phDeny = binding.phDeny;
        Intrinsics.checkNotNullExpressionValue(phDeny, "phDeny");
        this.setHeader(phDeny);
        TextView tvHeadline = binding.tvHeadline;
        Intrinsics.checkNotNullExpressionValue(tvHeadline, "tvHeadline");
        this.setHeadline(tvHeadline);
        TextView tvContent = binding.tvContent;
        Intrinsics.checkNotNullExpressionValue(tvContent, "tvContent");
        this.setContentText(tvContent);
        ImageView ivContent = binding.ivContent;
        Intrinsics.checkNotNullExpressionValue(ivContent, "ivContent");
        this.setContentImage(ivContent);
        ConstraintLayout clDenyFrame = binding.clDenyFrame;
        Intrinsics.checkNotNullExpressionValue(clDenyFrame, "clDenyFrame");
        this.setLayoutFrame(clDenyFrame);
        this.applyStyles();
    }

    private final void applyStyles() {
        // Only the two text views are styled here, each by key with the current context; the
        // header, image and frame are left as the layout defines them.
        TextStyler.applyTextStyleByKey(this.headline, "msg_headerText", getContext());
        TextStyler.applyTextStyleByKey(this.contentText, "msg_contentText", getContext());
    }
}
