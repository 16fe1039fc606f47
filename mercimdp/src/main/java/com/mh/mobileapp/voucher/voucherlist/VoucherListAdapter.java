/*
 * Binds a list of vouchers to RecyclerView rows, each a RedeemCard showing the image, title and
 * campaign expiry. The caller supplies the list and a click callback, and sets the action text
 * through setActionLabel. VoucherPages builds a new adapter for each load and sets the label
 * before attaching it. Tapping the card or its action text calls the callback with the voucher and
 * its position.
 */
package com.mh.mobileapp.voucher.voucherlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.utils.DateFormatUtils;
import com.mh.mobileapp.uiKit.RedeemCard;
import com.mh.mobileapp.voucher.databinding.VoucherListItemBinding;

import shared.app.core.data.config.LocalizedStrings;

import java.util.List;

/** Vouchers as redeem cards: image, title, expiry; the card's action reports the voucher. */
public final class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.Holder> {

    /** Gets the voucher whose card was tapped. */
    public interface OnVoucherClick {
        void onVoucherClick(ActiveVoucher voucher, int position);
    }

    private final Context context;
    private final List<ActiveVoucher> vouchers;
    private final OnVoucherClick listener;
    /**
     * Default when setActionLabel is not called; rows bound before a later setActionLabel keep the
     * old text until they are bound again.
     */
    private String actionLabel = LocalizedStrings.INSTANCE.getString("redeem_now");

    public VoucherListAdapter(Context context, List<ActiveVoucher> vouchers, OnVoucherClick listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    /** The text of each card's action (default: redeem now). */
    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, since RecyclerView attaches row views itself.
        return new Holder(VoucherListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ActiveVoucher voucher = vouchers.get(position);
        RedeemCard card = holder.binding.redeemCard;
        card.getTitleTV().setText(voucher.getTitle());
        String expiry = voucher.getCampaignExpiryDate();
        // Empty for a missing expiry; otherwise the label plus the date reformatted from
        // yyyy-MM-dd to dd MMM yyyy.
        card.getSubtitleTV().setText(expiry == null || expiry.isEmpty() ? ""
                : LocalizedStrings.INSTANCE.getString("txt_campaign_expires_on") + " "
                + DateFormatUtils.INSTANCE.formatDate(expiry, "yyyy-MM-dd", "dd MMM yyyy"));
        // The count badge of the card is hidden in every row.
        card.getVoucherCountTV().setVisibility(View.GONE);
        card.getRedeemTV().setText(actionLabel);
        Glide.with(context).load(voucher.getImageUrl()).into(card.getImageView());
        // The position is read when the row is bound and captured in the click lambda below.
        final int pos = holder.getAdapterPosition();
        View.OnClickListener click = v -> listener.onVoucherClick(voucher, pos);
        card.getRedeemTV().setOnClickListener(click);
        // The same listener is set on the card and on its action text, so both report the same
        // voucher and position.
        card.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed in; VoucherPages hands each adapter its own new list.
        return vouchers.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final VoucherListItemBinding binding;

        Holder(VoucherListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
