/*
 * Assigning value notifies nobody; callers set it and then call notifyObservers, which hands the
 * current value to each observer in the order they were added.
 */
package observable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value whose observers are told when it is set (written from its callers in ad/processor).
 */
public class ObservableValue<T> {
    public T value;
    public final List<Observer<T>> observers = new ArrayList<>();

    public void notifyObservers() {
        // Adding or removing an observer from inside onChanged throws
        // ConcurrentModificationException.
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public interface Observer<T> {
        void onChanged(T value);
    }
}
