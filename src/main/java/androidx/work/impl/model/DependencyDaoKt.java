/*
 * Collects every work id that depends, directly or through a chain of dependencies, on the given
 * id, walking the dependency table depth-first with an explicit stack.
 */
package androidx.work.impl.model;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DependencyDaoKt {
   public static final List<String> getAllDependentWork(DependencyDao dao, String id) {
      dao.getClass();
      id.getClass();
      Set dependents = new LinkedHashSet();
      List pending = CollectionsKt.toMutableList(dao.getDependentWorkIds(id));

      while(!pending.isEmpty()) {
         String workId = (String)CollectionsKt.removeLast(pending);
         // The set keeps each id once, in first-reached order, even when two paths reach it.
         dependents.add(workId);
         pending.addAll(dao.getDependentWorkIds(workId));
      }

      return CollectionsKt.toList(dependents);
   }
}
