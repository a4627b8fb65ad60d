package com.mingle.twine.utils.scheduler;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerUtils {
    private SchedulerUtils() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> SingleTransformer<T, T> defaultScheduler() {
        // Apply it with compose(). subscribeOn moves the whole upstream to io, while observeOn
        // moves only what follows, such as subscribe callbacks, to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
