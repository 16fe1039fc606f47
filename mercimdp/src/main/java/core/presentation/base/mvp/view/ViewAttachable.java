package core.presentation.base.mvp.view;

import java.lang.ref.WeakReference;

/** A view model that reports to a screen it holds weakly. */
public interface ViewAttachable<V> {

    void attachView(WeakReference<V> view);
}
