package com.dalrotia.mdp.reduxAppStore.models.search;

/** An airport that flights from a listed airport go to (its route list). */
public class Destination {
    private String code;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
