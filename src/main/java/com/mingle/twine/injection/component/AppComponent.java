package com.mingle.twine.injection.component;

import com.mingle.twine.net.ApiManager;

/**
 * What the application gives the components that depend on it.
 */
public interface AppComponent {
    /**
     * The only dependency this component reads from the application.
     */
    ApiManager getApiManager();
}
