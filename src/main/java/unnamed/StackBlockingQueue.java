/*
 * Provides a BlockingQueue over a LinkedBlockingDeque capped at 256 elements. Every insertion goes
 * to the front, and the queue methods of the deque also take from the front, so elements leave in
 * last-in-first-out order. A consumer that expects FIFO order, such as a thread pool, therefore
 * gets the newest element first. Iteration, toArray and drainTo also run from newest to oldest.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class StackBlockingQueue implements BlockingQueue {
    public final LinkedBlockingDeque deque = new LinkedBlockingDeque(256);

    @Override
    public final boolean add(Object e) {
        // addFirst throws IllegalStateException once 256 elements are held, so add never returns
        // false; offer returns false instead.
        this.deque.addFirst(e);
        return true;
    }

    @Override
    public final boolean addAll(Collection e) {
        // Elements are pushed one at a time, so the last one ends up in front: adding [a, b, c] to
        // an empty queue makes c the first taken. If capacity runs out partway, the earlier
        // elements stay inserted.
        for (Object obj : e) {
            add(obj);
        }
        // Returns true whenever e was non-empty, without checking whether each add changed the
        // queue.
        return !e.isEmpty();
    }

    @Override
    public final  void clear() {
        this.deque.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.deque.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection c) {
        return this.deque.containsAll(c);
    }

    @Override
    public final int drainTo(Collection c) {
        // Elements are moved from the front, so c receives them newest first.
        return this.deque.drainTo(c);
    }

    @Override
    public final Object element() {
        return this.deque.element();
    }

    @Override
    public final boolean isEmpty() {
        return this.deque.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.deque.iterator();
    }

    @Override
    public final boolean offer(Object element) {
        return this.deque.offerFirst(element);
    }

    @Override
    public final Object peek() {
        return this.deque.peek();
    }

    @Override
    public final Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        return this.deque.poll(timeout, unit);
    }

    @Override
    public final void put(Object e) throws InterruptedException {
        // Blocks while the deque holds 256 elements, then inserts at the front.
        this.deque.putFirst(e);
    }

    @Override
    public final int remainingCapacity() {
        // Equals 256 minus the current size.
        return this.deque.remainingCapacity();
    }

    @Override
    public final boolean remove(Object o) {
        return this.deque.remove(o);
    }

    @Override
    public final boolean removeAll(Collection c) {
        return this.deque.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return this.deque.retainAll(c);
    }

    @Override
    public final int size() {
        return this.deque.size();
    }

    @Override
    public final Object take() throws InterruptedException {
        // Blocks while empty, then returns the most recently inserted element.
        return this.deque.take();
    }

    @Override
    public final Object[] toArray() {
        return this.deque.toArray();
    }

    @Override
    public final int drainTo(Collection c, int maxElements) {
        return this.deque.drainTo(c, maxElements);
    }

    @Override
    public final boolean offer(Object element, long timeout, TimeUnit unit) throws InterruptedException {
        // Waits up to the timeout for space and returns false if none frees up.
        return this.deque.offerFirst(element, timeout, unit);
    }

    @Override
    public final Object poll() {
        return this.deque.poll();
    }

    @Override
    public final Object remove() {
        // Throws NoSuchElementException when empty, where poll() returns null.
        return this.deque.remove();
    }

    @Override
    public final Object[] toArray(Object[] a) {
        return this.deque.toArray(a);
    }
}
