/*
 * Holds the views of deny_view: a LinearLayout root with a page header, a frame, an image and two
 * texts. bind looks each one up in turn and throws for the first missing id. The root cast comes
 * only after all five lookups. inflate inflates detached and adds the root to the parent only when
 * asked.
 */
package shared.app.modules.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout deny_view. */
public final class DenyViewBinding {
    private final LinearLayout rootView;
    public final PageHeader phDeny;
    public final ConstraintLayout clDenyFrame;
    public final ImageView ivContent;
    public final TextView tvHeadline;
    public final TextView tvContent;

    private DenyViewBinding(LinearLayout rootView, PageHeader phDeny, ConstraintLayout clDenyFrame, ImageView ivContent, TextView tvHeadline, TextView tvContent) {
        this.rootView = rootView;
        this.phDeny = phDeny;
        this.clDenyFrame = clDenyFrame;
        this.ivContent = ivContent;
        this.tvHeadline = tvHeadline;
        this.tvContent = tvContent;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DenyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DenyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.deny_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DenyViewBinding bind(View rootView) {
        // The lookups run in this order, and the message names only the first id that is missing.
        PageHeader phDeny = rootView.findViewById(R.id.phDeny);
        if (phDeny == null) {
            throw new NullPointerException("Missing required view with ID: phDeny");
        }
        ConstraintLayout clDenyFrame = rootView.findViewById(R.id.clDenyFrame);
        if (clDenyFrame == null) {
            throw new NullPointerException("Missing required view with ID: clDenyFrame");
        }
        ImageView ivContent = rootView.findViewById(R.id.ivContent);
        if (ivContent == null) {
            throw new NullPointerException("Missing required view with ID: ivContent");
        }
        TextView tvHeadline = rootView.findViewById(R.id.tvHeadline);
        if (tvHeadline == null) {
            throw new NullPointerException("Missing required view with ID: tvHeadline");
        }
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: tvContent");
        }
        // The cast comes last: a root that has all five ids but is not a LinearLayout fails here
        // with ClassCastException.
        return new DenyViewBinding((LinearLayout) rootView, phDeny, clDenyFrame, ivContent, tvHeadline, tvContent);
    }
}
