/*
 * Keeps a concurrent set whose entries hold their values weakly, so collected values leave null
 * entries in the linked chain. The iterator walks from head and unlinks such entries under the
 * write lock as it meets them. Removal through the iterator goes through the set's own remove.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import net.engio.mbassy.common.AbstractConcurrentSet;
import net.engio.mbassy.common.ISetEntry;

/**
 * A set whose values are weakly referenced. Entries whose values have been collected are
 * unlinked while iterating.
 */
public class WeakValueSet<T> extends AbstractConcurrentSet<T> {

    public WeakValueSet() {
        super(new WeakHashMap<>());
    }

    @Override
    protected Entry<T> createEntry(T key, Entry<T> nextEntry) {
        // A null nextEntry means the entry starts the chain, so the constructor without a
        // successor is used.
        return nextEntry != null
                ? new WeakEntry<>(key, nextEntry)
                : new WeakEntry<>(key);
    }


    @Override
    public Iterator<T> iterator() {
        return
                new Iterator<T>() {
                    private ISetEntry<T> current = head;
                    private ISetEntry<T> lastReturned;

                    // Called only when current's value is cleared. It unlinks that entry and each
                    // following cleared one, and stops at the first live entry or at the end. For
                    // example, head(null) → A(null) → B(live) ends with head and current both at
                    // B.
                    private void skipCleared() {
                        Lock wLock = lock.writeLock();
                        try {
                            wLock.lock();
                            do {
                                ISetEntry<T> tmp = current;
                                current = current.next();

                                if (tmp == head) {
                                    head = head.next();
                                }

                                tmp.remove();
                            }
                            while (current != null && current.getValue() == null);
                        } finally {
                            wLock.unlock();
                        }
                    }

                    @Override
                    public boolean hasNext() {
                        if (current == null) {
                            return false;
                        } else if (current.getValue() == null) {
                            skipCleared();
                            return current != null;
                        }
                        return true;
                    }

                    @Override
                    public T next() {
                        if (current == null) {
                            return null;
                        }

                        T value = current.getValue();
                        if (value == null) {
                            // After skipping, current is null or live, so the recursive call ends
                            // the iteration or returns that value.
                            skipCleared();
                            return next();
                        }

                        // Kept for remove, since current moves past it next.
                        lastReturned = current;
                        current = current.next();

                        return value;
                    }

                    /**
                     * Removes the value last returned by {@code next} from the set; {@code current}
                     * already points past it.
                     */
                    @Override
                    public void remove() {
                        if (lastReturned == null) {
                            return;
                        }

                        WeakValueSet.this.remove(lastReturned.getValue());
                        // Clearing it means a second remove without a new next does nothing.
                        lastReturned = null;
                    }
                };
    }

    /**
     * An entry holding its value through a weak reference.
     *
     * @see AbstractConcurrentSet.Entry
     */
    public static class WeakEntry<T> extends Entry<T> {

        /**
         * Weakly held, so getValue returns null once the value is collected. The iterator uses
         * that null to find dead entries.
         */
        private WeakReference<T> referent;

        @Override
        public T getValue() {
            return referent.get();
        }

        private WeakEntry(T key, Entry<T> next) {
            super(next);
            this.referent = new WeakReference<>(key);
        }

        private WeakEntry(T key) {
            super();
            this.referent = new WeakReference<>(key);
        }
    }
}
