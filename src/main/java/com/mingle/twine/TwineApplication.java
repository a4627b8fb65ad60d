/*
 * Process-wide holder of app state and services. onCreate stores the instance and creates the
 * ApiManager and the InboxService LiveData, so getInstance and getApiManager give null before it
 * runs. The application also serves as its own AppComponent, and it holds any pending GDPR consent
 * until onGdprAccepted clears it.
 */
package com.mingle.twine;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mingle.inbox.services.InboxService;
import com.mingle.twine.injection.component.AppComponent;
import com.mingle.twine.models.GdprInfo;
import com.mingle.twine.net.ApiManager;

public class TwineApplication extends Application implements AppComponent {
    /**
     * Set once in onCreate; screens reach the ApiManager through it.
     */
    private static TwineApplication instance;

    private ApiManager apiManager;
    /**
     * The consent the server still waits for, or null.
     */
    private GdprInfo gdprInfo;
    private final MutableLiveData<InboxService> inboxServiceLiveData = new MutableLiveData<>();

    public static TwineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiManager = new ApiManager(this);
        // setValue requires the main thread, which onCreate runs on.
        inboxServiceLiveData.setValue(new InboxService());
    }

    @Override
    public ApiManager getApiManager() {
        return apiManager;
    }

    public AppComponent getAppComponent() {
        // Returns the application itself, since it implements AppComponent.
        return this;
    }

    public GdprInfo getGdprInfo() {
        return gdprInfo;
    }

    public void setGdprInfo(GdprInfo gdprInfo) {
        this.gdprInfo = gdprInfo;
    }

    public void onGdprAccepted() {
        // Has the same effect as calling setGdprInfo(null).
        gdprInfo = null;
    }

    public LiveData<InboxService> getInboxServiceLiveData() {
        return inboxServiceLiveData;
    }
}
