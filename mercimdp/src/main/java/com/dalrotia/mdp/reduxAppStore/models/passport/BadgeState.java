package com.dalrotia.mdp.reduxAppStore.models.passport;

/** Whether a passport badge can be had; parcelled by its name. */
public enum BadgeState {
    AVAILABLE
}
