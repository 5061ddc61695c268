/*
 * Walks one of several sources as an Iterator, with kind choosing how source is cast and read: 0 a
 * TypedList by index, 1 an Object array, 2 a BackingList counted down from its size, 3 to 5 byte,
 * int and long arrays boxed into value objects, and any other kind a short array. Each successful
 * call to next moves index by one, and hasNext compares index with the source's length. remove
 * throws for every kind, so iteration never changes the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator<Object>, Cursor2 {
    /**
     * Fixed at construction; source must have the type this value selects, otherwise the casts in
     * hasNext and next throw ClassCastException.
     */
    public final byte kind;
    public final Object source;
    /**
     * Next position to read for every kind but 2; for kind 2 it holds how many elements are still
     * to come.
     */
    public int index;

    public ArrayIterator(Object[] source) {
        kind = 1;
        // Throws NullPointerException for a null array before anything is stored.
        source.getClass();
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                TypedList typedList = (TypedList) source;
                return index < typedList.size();
            case 1:
                Object[] objs = (Object[]) source;
                return index < objs.length;
            case 2:
                return index > 0;
            case 3:
                byte[] bytes = (byte[]) source;
                return index < bytes.length;
            case 4:
                int[] ints = (int[]) source;
                return index < ints.length;
            case 5:
                long[] longs = (long[]) source;
                return index < longs.length;
            default:
                short[] shorts = (short[]) source;
                return index < shorts.length;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                TypedList list0 = (TypedList) source;
                // Checked before advancing, so an exhausted list leaves index where it was.
                if (hasNext()) {
                    int i0 = index++;
                    return list0.get(i0);
                }
                EmptyIterators.throwNoSuchElement();
                return null;
            case 1:
                try {
                    Object[] objs = (Object[]) source;
                    int i = index++;
                    return objs[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment so index stays at the array length after a failed call
                    // and hasNext still reports false.
                    index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 2:
                // index counts down from size, so elements come out in forward order
                BackingList backingList = (BackingList) source;
                // Example: with size 3, index goes 3, 2, 1 and reads elements 0, 1, then 2; once
                // it reaches 0 hasNext is false.
                int i2 = index--;
                int length = backingList.size - i2;
                return backingList.elements[length];
            case 3:
                int i3 = index;
                byte[] bytes = (byte[]) source;
                // Index is written back only when in range, so a failed call leaves it untouched,
                // and the exception message is the index that was out of range.
                if (i3 < bytes.length) {
                    index = i3 + 1;
                    return new ByteValue(bytes[i3]);
                }
                throw new NoSuchElementException(String.valueOf(i3));
            case 4:
                int i4 = index;
                int[] ints = (int[]) source;
                if (i4 < ints.length) {
                    index = i4 + 1;
                    return new IntValue(ints[i4]);
                }
                throw new NoSuchElementException(String.valueOf(i4));
            case 5:
                int i5 = index;
                long[] longs = (long[]) source;
                if (i5 < longs.length) {
                    index = i5 + 1;
                    return new LongValue(longs[i5]);
                }
                throw new NoSuchElementException(String.valueOf(i5));
            default:
                int i6 = index;
                short[] shorts = (short[]) source;
                if (i6 < shorts.length) {
                    index = i6 + 1;
                    return new ShortValue(shorts[i6]);
                }
                throw new NoSuchElementException(String.valueOf(i6));
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ArrayIterator(BackingList list) {
        kind = 2;
        source = list;
        // Starting at the size makes the count-down in next read element 0 first.
        index = list.size;
    }

    /**
     * The caller supplies kind directly and source must match it; any value above 5 is read as a
     * short array.
     */
    public ArrayIterator(Object obj, byte b) {
        kind = b;
        source = obj;
    }
}
