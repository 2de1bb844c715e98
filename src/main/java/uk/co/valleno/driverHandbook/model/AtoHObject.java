package uk.co.valleno.driverHandbook.model;

import android.os.Handler;
import android.os.Looper;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.Single;

/**
 * Base of the app's Parse classes, with lookups of one object by id. Results and errors are
 * delivered on the main thread, since callers update views from them.
 */
public abstract class AtoHObject extends ParseObject {

    public AtoHObject() {
        super();
    }

    /**
     * Fetches one object from the server, with the pointers named by the class's QueryIncludes.
     */
    public static <T extends ParseObject> Single<T> get(Class<T> cls, String objectId) {
        return find(query(cls), objectId);
    }

    /**
     * Fetches one object from the local datastore when fromLocal is set (from the pin pinName,
     * or from any pin when it is null), otherwise from the server.
     */
    public static <T extends ParseObject> Single<T> getItem(Class<T> cls, String objectId, boolean fromLocal, String pinName) {
        ParseQuery<T> query = query(cls);
        if (fromLocal) {
            if (pinName == null) {
                query.fromLocalDatastore();
            } else {
                query.fromPin(pinName);
            }
        }
        return find(query, objectId);
    }

    private static <T extends ParseObject> ParseQuery<T> query(Class<T> cls) {
        ParseQuery<T> query = ParseQuery.getQuery(cls);
        QueryIncludes includes = cls.getAnnotation(QueryIncludes.class);
        if (includes != null) {
            for (String key : includes.value()) {
                query.include(key);
            }
        }
        return query;
    }

    private static <T extends ParseObject> Single<T> find(ParseQuery<T> query, String objectId) {
        return Single.create(emitter -> query.getInBackground(objectId).continueWith(task -> {
            // Parse completes the task on a background thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (task.isFaulted()) {
                    emitter.onError(task.getError());
                } else {
                    emitter.onSuccess(task.getResult());
                }
            });
            return null;
        }));
    }
}
