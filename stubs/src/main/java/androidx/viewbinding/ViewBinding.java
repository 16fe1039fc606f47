// Stand-in for AndroidX View Binding (ViewBinding): a binding gives its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
