// Stand-in for Adobe Mobile SDK Core (InvalidInitException): thrown when an extension can't be registered.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException(String message) {
        super(message);
    }
}
