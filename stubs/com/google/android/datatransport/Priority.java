// Stand-in for the Priority enum of Google's transport runtime (datatransport is not on the class path).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
