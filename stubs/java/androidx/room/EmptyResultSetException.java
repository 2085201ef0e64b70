// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which is not served at a version
// that fits room-runtime 2.1.0: the exception Room's RxJava queries throw when a Single finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
