package app.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed-size queue the sensor streams collect samples in: it holds at most capacity items, the oldest dropped
 * first. Producers may add from several threads.
 */
public class EventQueue<T> {
    public final int capacity;
    public final List<T> items = new ArrayList<>();

    public EventQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        items.add(item);
        while (items.size() > capacity && !items.isEmpty()) {
            items.remove(0);
        }
    }

    public synchronized boolean isFull() {
        return items.size() >= capacity;
    }

    /** A copy of the items, oldest first, so clearing the queue leaves it intact. */
    public synchronized List<T> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
