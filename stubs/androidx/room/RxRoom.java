// Small working replacement for room-rxjava2's RxRoom (no version of room-rxjava2 that fits Room
// 2.2.5 is served): only createSingle, which the DAO implementations call.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * A Single that runs the query callable on each subscription; an EmptyResultSetException or
     * any other failure of the callable reaches the subscriber as its error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
