// Stand-in for Adobe Mobile SDK Core (LoggingMode): the SDK's log levels.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
