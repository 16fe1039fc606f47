/*
 * Holds a card's texts, image, link and deals behind getters only, with no setters or constructor
 * arguments.
 */
package com.dalrotia.mdp.reduxAppStore.models.customCards;

import java.util.ArrayList;
import java.util.List;

/** A custom (deals) card of the home page, as the card server sends it. */
public final class DHPCustomCardObject {
    private String title;
    private String description;
    private String image;
    private String buttonLabel;
    private String cardLink;
    /**
     * Starts as an empty list, so a card whose deals were never set returns an empty list rather
     * than null.
     */
    private List<DealObject> deals = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getCardLink() {
        return cardLink;
    }

    public List<DealObject> getDeals() {
        return deals;
    }
}
