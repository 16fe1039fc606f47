package com.dalrotia.mdp.webview;

import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.webview.utilities.ChatReturnObject;

/**
 * This interface will be extended by all those classes to create a custom plugin for the
 * chatBot
 */
public interface FunctionPlugin extends Parcelable {
    /**
     * Being Parcelable, an implementation can travel in an Intent or Bundle; execute gets the
     * activity it runs against.
     */
    void execute(String functionName, String functionParam, ChatReturnObject chatReturnObject, AppCompatActivity activity);
}
