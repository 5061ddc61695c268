/*
 * Static helpers that build lists. arrayListOf and mutableListOf return a new ArrayList, empty
 * when there are no arguments and otherwise filled from an ArrayBackedList over the argument
 * array. asListOf returns the shared empty list or an Arrays.asList view. immutableListOf swaps
 * lists of size zero or one for shared or singleton forms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * factory
 */
public abstract class ArrayListFactory extends ListBase {

    /**
     * 생성
     */
    public static ArrayList arrayListOf(Object... objects) {
        ArrayList arrayList;
        if (objects.length == 0) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList(new ArrayBackedList(objects, true));
        }
        return arrayList;
    }

    /**
     * 생성
     */
    public static List asListOf(Object... objects) {
        if (objects.length <= 0) {
            return EmptyListHolder.EMPTY;
        } else {
            // Arrays.asList gives a fixed-size view backed by the argument array, so set writes
            // through to it while add and remove throw.
            List<Object> arrayList = Arrays.asList(objects);
            return arrayList;
        }
    }

    /**
     * 생성
     */
    public static ArrayList mutableListOf(Object... objects) {
        ArrayList arrayList;
        if (objects.length == 0) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList(new ArrayBackedList(objects, true));
        }
        return arrayList;
    }

    /**
     * 생성
     *
     * @param list 내용
     * @return list
     */
    public static final List immutableListOf(List list) {
        // For example, a one-element list becomes a singleton of list.get(0), while a list of two
        // or more elements is returned as the same instance.
        int n = list.size();
        List empty;
        switch (n) {
            case 0: {
                empty = EmptyListHolder.EMPTY;
                return empty;
            }
            case 1: {
                empty = ListBase.singletonList(list.get(0));
                return empty;
            }
            default:
        }
        return list;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
