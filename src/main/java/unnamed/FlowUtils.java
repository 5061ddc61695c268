/*
 * Static helpers over IterableSource: wrapping an optional value in a lazily mapped iterable,
 * joining elements into a separated string and collecting them into a list. joinToString and
 * toList each walk the source's iterator once, from start to end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class FlowUtils extends AbstractLifecycleTask {
    public static IterableSource mapNullable(Function1 transform, Object obj) {
        // getClass() serves as a null check, so a null transform fails with NullPointerException
        // before obj is looked at.
        transform.getClass();
        if (obj == null) {
            // A null value yields the shared empty iterable instead of a one-element sequence.
            return EmptyIterable.INSTANCE;
        }
        return new MappedIterable(new WidgetRetryAction(obj, (byte) 21), transform);
    }

    public static String joinToString(IterableSource iterableSource, String str) {
        try {
            iterableSource.getClass();
            StringBuilder sb = new StringBuilder();
            Appendable appendable = sb;
            appendable.append((CharSequence) "");
            int i = 0;
            Iterator it = iterableSource.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                i++;
                // The separator goes before every element except the first, so a, b, c joined with
                // ", " give "a, b, c".
                if (i > 1) {
                    appendable.append((CharSequence) str);
                }
                IntentFactory.appendElement(sb, next, null);
            }
            appendable.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable th) {
            // Appendable.append declares IOException; it is rethrown unchanged without being
            // declared here.
            throw sneakyThrow(th);
        }
    }

    public static List toList(IterableSource iterableSource) {
        Iterator it = iterableSource.iterator();
        if (!it.hasNext()) {
            // Empty and single-element sources get the shared empty list and a singleton list, so
            // only two or more elements allocate an ArrayList.
            return EmptyListHolder.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionHelpers.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
