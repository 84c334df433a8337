// Small working replacement for room-rxjava2's EmptyResultSetException (room-rxjava2 is not served
// at a version that fits Room 2.2.5): thrown by a DAO query for a single row that found none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
