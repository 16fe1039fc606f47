/*
 * Renders a sheet of titled sections followed by one footer button row, which always sits in the
 * last position. Each section row hosts its own nested four-column grid, filled by a new DayCell
 * adapter over that section's items. The footer row shows the footerItem's icon and title, or
 * hides its button container when footerItem is null. Clicks on grid items and on the footer both
 * go to the single FooterClickListener. That listener is looked up at click time, so it can be set
 * after the adapter is attached.
 */
package com.dalrotia.mdp.uiKitCommon.customSheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ui.kit.R;
import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSheetGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied: positions 0 to size-1 index straight into it, so changes made
     * through getItems show only after the caller notifies the adapter.
     */
    private final ArrayList<SheetSection> items;
    /**
     * Shared by section item clicks and the footer click; while it is null, both kinds of click
     * are ignored.
     */
    private FooterClickListener footerClickListener;
    /**
     * May be null; the footer row still takes the last position, but its button container is
     * hidden.
     */
    private final SheetItem footerItem;

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout buttonContainer;
        private ImageView buttonIcon;
        private TextView buttonText;
        private View innerDivider;

        /**
         * Each lookup throws if the inflated layout lacks that id, so the footer layout must
         * contain every id looked up here.
         */
        public FooterViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View findViewById = v.findViewById(R.id.cl_consent_footer_frame);
            Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.cl_consent_footer_frame)");
            ConstraintLayout frameContainer = (ConstraintLayout) findViewById;
            View findViewById2 = v.findViewById(R.id.v_divider_inner_bottom_sheet_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.v_di\u2026r_inner_bottom_sheet_btn)");
            this.innerDivider = findViewById2;
            View findViewById3 = v.findViewById(R.id.cl_inner_bottom_sheet_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.cl_inner_bottom_sheet_btn)");
            this.buttonContainer = (ConstraintLayout) findViewById3;
            View findViewById4 = v.findViewById(R.id.iv_bottom_sheet_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.iv_bottom_sheet_btn)");
            this.buttonIcon = (ImageView) findViewById4;
            View findViewById5 = v.findViewById(R.id.tv_bottom_sheet_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "v.findViewById(R.id.tv_bottom_sheet_btn)");
            this.buttonText = (TextView) findViewById5;
        }

        public final View getInnerDivider() {
            return this.innerDivider;
        }

        public final ImageView getButtonIcon() {
            return this.buttonIcon;
        }

        public final TextView getButtonText() {
            return this.buttonText;
        }

        public final ConstraintLayout getButtonContainer() {
            return this.buttonContainer;
        }
    }

    public static final class SheetGroupViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView itemsList;
        private TextView title;

        /**
         * Like the footer holder, this fails at construction if the group layout lacks the title
         * or the nested list id.
         */
        public SheetGroupViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View findViewById = v.findViewById(R.id.cl_sheet_group_frame);
            Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.cl_sheet_group_frame)");
            ConstraintLayout frameContainer = (ConstraintLayout) findViewById;
            View findViewById2 = v.findViewById(R.id.tv_sheet_group);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.tv_sheet_group)");
            this.title = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.rv_sheet_group);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.rv_sheet_group)");
            this.itemsList = (RecyclerView) findViewById3;
        }

        public final RecyclerView getItemsList() {
            return this.itemsList;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    /**
     * Receives the SheetItem tapped in a section grid, or the adapter's footerItem when the footer
     * button is tapped.
     */
    public interface FooterClickListener {
        void onItemSelected(SheetItem sheetItem);
    }

    public CustomSheetGroupAdapter(Context context, ArrayList<SheetSection> items, SheetItem footerItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.items = items;
        this.footerItem = footerItem;
    }

    public final Context getContext() {
        return this.context;
    }

    public final SheetItem getFooterItem() {
        return this.footerItem;
    }

    public final ArrayList<SheetSection> getItems() {
        return this.items;
    }

    public final FooterClickListener getFooterClickListener() {
        return this.footerClickListener;
    }

    public final void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    // One extra row after the sections holds the footer.
    @Override
    public int getItemCount() {
        return this.items.size() + 1;
    }

    /**
     * With three sections, positions 0 to 2 get the base adapter's default type and position 3
     * gets 101, which onCreateViewHolder maps to the footer layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position == this.items.size() ? 101 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder class, not the position, picks the branch, so the footer type must keep
        // producing a FooterViewHolder in onCreateViewHolder.
        if (holder instanceof SheetGroupViewHolder) {
            SheetSection sheetSection = this.items.get(position);
            SheetGroupViewHolder sheetGroupViewHolder = (SheetGroupViewHolder) holder;
            TextStyler.applyStyle(sheetGroupViewHolder.getTitle(), "profilemenu_header", getContext());
            sheetGroupViewHolder.getTitle().setText(sheetSection.getTitle());
            // A new layout manager and a new DayCell adapter are built on every bind, so a
            // recycled row never keeps the previous section's grid.
            sheetGroupViewHolder.getItemsList().setLayoutManager(new GridLayoutManager(getContext(), 4) {
                // Every cell takes an equal share of the row width.
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    Intrinsics.checkNotNullParameter(lp, "lp");
                    // For example, a 400 px wide list with 4 spans gives each cell 100 px;
                    // returning true accepts the adjusted params as they are.
                    lp.width = getWidth() / getSpanCount();
                    return true;
                }
            });
            sheetGroupViewHolder.getItemsList().setItemAnimator(new DefaultItemAnimator());
            RecyclerView itemsList = sheetGroupViewHolder.getItemsList();
            DayCell dayCell = new DayCell(getContext(), sheetSection.getItems());
            // Grid taps are forwarded through the outer adapter's listener as it is at tap time,
            // so a listener set later still receives them.
            dayCell.setRangeState(new DayCell.RangeState() {
                @Override
                public void onItemClicked(SheetItem item, int position) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    FooterClickListener footerClickListener = CustomSheetGroupAdapter.this.getFooterClickListener();
                    if (footerClickListener != null) {
                        footerClickListener.onItemSelected(item);
                    }
                }
            });
            itemsList.setAdapter(dayCell);
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            ConstraintLayout buttonContainer = footerViewHolder.getButtonContainer();
            if (getFooterItem() != null) {
                footerViewHolder.getInnerDivider().setBackground(new BorderDrawable("profileMenuBorder", 2));
                footerViewHolder.getButtonIcon().setImageDrawable(getFooterItem().getIcon());
                TextStyler.applyStyle(footerViewHolder.getButtonText(), "profilemenu_logoutText", buttonContainer.getContext());
                TextView buttonText = footerViewHolder.getButtonText();
                String label = getFooterItem().getTitle();
                // A null title becomes empty text, so a recycled footer never keeps a stale label.
                if (label == null) {
                    label = "";
                }
                buttonText.setText(label);
                // Set explicitly because a recycled holder may have been hidden by the branch below.
                buttonContainer.setVisibility(View.VISIBLE);
                buttonContainer.setBackground(new BorderDrawable("color20", 2, null, null, ""));
                // The handler defers to onFooterClicked, which reads the listener only when
                // tapped.
                buttonContainer.setOnClickListener(view -> onFooterClicked(CustomSheetGroupAdapter.this, view));
            } else {
                // Only the button container is hidden; the footer row still counts in
                // getItemCount.
                buttonContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes footerItem, which is non-null here because this handler is only installed when
     * footerItem was non-null and the field is final.
     */
    private static final void onFooterClicked(CustomSheetGroupAdapter this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FooterClickListener footerClickListener = this$0.footerClickListener;
        if (footerClickListener != null) {
            footerClickListener.onItemSelected(this$0.footerItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 101 must match the footer type from getItemViewType, and every other type inflates
        // a section row; attachToRoot is false because RecyclerView attaches the view itself.
        if (viewType == 101) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_sheet_footer, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new FooterViewHolder(view);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_sheet_group, parent, false);
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        return new SheetGroupViewHolder(view2);
    }
}
