/*
 * Builds a profile card that shows an Enrich tier and a oneworld tier. It inflates its own binding
 * into itself and caches the header and value TextViews in fields. The constructor styles those
 * views through applyDefaults, whose style keys match the initial BLUE and SAPPHIRE field values,
 * so no setter has to run first. setEnrichTier restyles the enrich value text, setOneworldTeir
 * swaps the border of the tier value, and setOneWorldTitle turns (text, style key) pairs into one
 * styled header through buildStyledText and CustomTypefaceSpan. The view setters only replace the
 * cached references, so later styling goes to whichever view was set last.
 */
package com.mh.mobileapp.uiKit.profile;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.mh.mobileapp.uiKit.databinding.CustomTierBoxBinding;

import java.util.ArrayList;

import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import shared.app.modules.common.style.model.TextStyle;
import android.text.TextUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CustomTierBox extends ConstraintLayout {
    /**
     * Holds the inflated layout; the constructor reads every cached view from it, and nothing in
     * this class reassigns it afterwards.
     */
    private CustomTierBoxBinding binding;
    private ConstraintLayout enrichBoxContainer;
    private TextView enrichHeader;
    private TextView enrichValue;
    /**
     * Starts as SAPPHIRE, assigned directly after applyDefaults rather than through
     * setOneworldTeir, because applyDefaults has already given the tier value the sapphire border.
     */
    private OneWorldTier oneworldTier;
    /**
     * Starts as BLUE, assigned directly; applyDefaults has already applied the blue enrich style.
     */
    private EnrichTier enrichTier;
    private TextView tierHeader;
    private TextView tierValue;

    public CustomTierBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomTierBoxBinding binding = CustomTierBoxBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        TextView enrichHeaderView = binding.customEnrichHeader;
        this.enrichHeader = enrichHeaderView;
        TextView enrichValueView = this.binding.customEnrichValue;
        this.enrichValue = enrichValueView;
        TextView tierHeaderView = this.binding.customTierHeader;
        this.tierHeader = tierHeaderView;
        TextView tierValueView = this.binding.customTierValue;
        this.tierValue = tierValueView;
        this.enrichBoxContainer = this.binding.mainView;
        // Must run after the four TextView fields are cached, because it styles them and writes
        // the header into tierHeader.
        applyDefaults();
        this.oneworldTier = OneWorldTier.SAPPHIRE;
        this.enrichTier = EnrichTier.BLUE;
    }

    // Each pair holds the text to append and the style key used for its color, size and font.
    private final SpannableStringBuilder buildStyledText(ArrayList<Pair<String, String>> arrayList) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int index = 0;
        for (Object obj : arrayList) {
            int nextIndex = index + 1;
            // The counter is used only for this overflow check, and it turns negative only after
            // more than Integer.MAX_VALUE pieces.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) obj;
            // Each piece's spans start at the builder's length before appending, so the pieces
            // "One" and "world " cover 0 to 3 and then 3 to 9.
            int length = spannableStringBuilder.length();
            int end = ((String) pair.getFirst()).length() + length;
            String str = (String) pair.getFirst();
            TextStyle textStyle = ThemeManager.getTextStyle((String) pair.getSecond());
            // The fallback black is used when the key has no color.
            int color = ThemeManager.resolve((String) pair.getSecond(), Color.BLACK);
            spannableStringBuilder.append((CharSequence) str);
            // When the key has no TextStyle, the text is appended plain and the resolved color is
            // dropped.
            if (textStyle != null) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, end, 0);
                // A size of 0 adds no size span, so the TextView's own size applies; otherwise,
                // for example, size 14 with scale factor 1.2 gives 16.8, truncated to 16 before
                // toPixels.
                if (textStyle.getSize() != 0) {
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) DimensionExtensionsKt.toPixels((int) (((float) textStyle.getSize()) * StyleColorUtils.getScaleFactor()))), length, end, 0);
                }
                if (!TextUtils.isEmpty(textStyle.getFontName())) {
                    Context context = getContext();
                    // This span does not stretch over text appended after it, so a later piece
                    // without its own font keeps the TextView's.
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan("", TextStyler.getTypeface(context, textStyle.getFontName())), length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            index = nextIndex;
        }
        return spannableStringBuilder;
    }

    private final void applyDefaults() {
        TextStyler.applyStyle(this.enrichHeader, "profile_enrichTierTxt", getContext());
        TextStyler.applyStyle(this.enrichValue, "profile_enrichTierBlue", getContext());
        // Uses the same border key and argument that setOneworldTeir(SAPPHIRE) applies.
        this.tierValue.setBackground(new BorderDrawable("profile_oneworldSapphire", 5));
        TextStyler.applyStyle(this.tierValue, "profile_oneworldTierTxt", getContext());
        // The header is three localized pieces; the first and third share profile_oneworldTxtB,
        // and the middle one gets a trailing space because buildStyledText adds no separator.
        setOneWorldTitle(CollectionsKt.arrayListOf(new Pair<>(LocalizedStrings.getString("label_profile_enrich_text_one"), "profile_oneworldTxtB"), new Pair<>(LocalizedStrings.getString("label_profile_enrich_text_world") + " ", "profile_oneworldTxtA"), new Pair<>(LocalizedStrings.getString("label_profile_enrich_text_tier"), "profile_oneworldTxtB")));
    }

    public final ConstraintLayout getEnrichBoxContainer() {
        return this.enrichBoxContainer;
    }

    public final TextView getEnrichHeader() {
        return this.enrichHeader;
    }

    public final EnrichTier getEnrichTier() {
        return this.enrichTier;
    }

    public final TextView getEnrichValue() {
        return this.enrichValue;
    }

    public final OneWorldTier getOneworldTeir() {
        return this.oneworldTier;
    }

    public final TextView getTierHeader() {
        return this.tierHeader;
    }

    public final TextView getTierValue() {
        return this.tierValue;
    }

    public final void setEnrichBoxContainer(ConstraintLayout constraintLayout) {
        this.enrichBoxContainer = constraintLayout;
    }

    public final void setEnrichHeader(TextView textView) {
        this.enrichHeader = textView;
    }

    public final void setEnrichTier(EnrichTier value) {
        this.enrichTier = value;
        // The branches depend on the declaration order BLUE, SILVER, GOLD, PLATINUM; a null value
        // throws at ordinal() after the field has already been set to null.
        int ordinal = value.ordinal();
        if (ordinal == 0) {
            TextStyler.applyStyle(this.enrichValue, "profile_enrichTierBlue", getContext());
        } else if (ordinal == 1) {
            TextStyler.applyStyle(this.enrichValue, "profile_enrichTierSilver", getContext());
        } else if (ordinal == 2) {
            TextStyler.applyStyle(this.enrichValue, "profile_enrichTierGold", getContext());
        } else if (ordinal == 3) {
            TextStyler.applyStyle(this.enrichValue, "profile_enrichTierPlat", getContext());
        }
    }

    public final void setEnrichValue(TextView textView) {
        this.enrichValue = textView;
    }

    public final void setOneWorldTitle(ArrayList<Pair<String, String>> textList) {
        // Replaces the whole header text; spacing between pieces must be inside the strings
        // themselves.
        this.tierHeader.setText(buildStyledText(textList));
    }

    public final void setOneworldTeir(OneWorldTier oneWorldTier) {
        this.oneworldTier = oneWorldTier;
        // Only the border changes, and the tier value's text style stays as applyDefaults set it;
        // ordinals follow SAPPHIRE, EMERALD, RUBY.
        int ordinal = oneWorldTier.ordinal();
        if (ordinal == 0) {
            this.tierValue.setBackground(new BorderDrawable("profile_oneworldSapphire", 5));
        } else if (ordinal == 1) {
            this.tierValue.setBackground(new BorderDrawable("profile_oneworldEmerald", 5));
        } else if (ordinal == 2) {
            this.tierValue.setBackground(new BorderDrawable("profile_oneworldRuby", 5));
        }
    }

    public final void setTierHeader(TextView textView) {
        this.tierHeader = textView;
    }

    public final void setTierValue(TextView textView) {
        this.tierValue = textView;
    }

    /**
     * Declaration order gives the ordinals that setEnrichTier switches on, so reordering or
     * inserting constants changes which style is applied.
     */
    public enum EnrichTier {
        BLUE,
        SILVER,
        GOLD,
        PLATINUM
    }

    /**
     * setOneworldTeir maps ordinals 0 to 2 to borders, so the order here decides which border each
     * tier gets.
     */
    public enum OneWorldTier {
        SAPPHIRE,
        EMERALD,
        RUBY
    }
}
