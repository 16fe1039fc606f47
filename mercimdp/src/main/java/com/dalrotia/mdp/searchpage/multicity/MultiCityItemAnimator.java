package com.dalrotia.mdp.searchpage.multicity;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates flights added to and removed from the multi-city list. */
public final class MultiCityItemAnimator extends DefaultItemAnimator {
}
