package com.dalrotia.mdp.uiKitCommon.textinput;

import android.text.method.PasswordTransformationMethod;

/** Masks the text of a password input. */
public class TextInputTransformation extends PasswordTransformationMethod {
}
