// Stand-in for Adobe Mobile SDK Core (AdobeCallback): a callback with one value.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
