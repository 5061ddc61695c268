package androidx.work.impl.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CollectionConversions;
import unnamed.CollectionUtils;

public final class DependencyDaoKt {
   public static final List<String> getAllDependentWork(DependencyDao dao, String id) {
      dao.getClass();
      id.getClass();
      // Keeps each dependent once, in the order it was first reached, even when several works lead
      // to it.
      Set dependents = new LinkedHashSet();
      ArrayList pending = CollectionConversions.toMutableList(dao.getDependentWorkIds(id));

      while(!pending.isEmpty()) {
         // Taking from the end makes the walk depth-first.
         String workId = (String)CollectionUtils.removeLast(pending);
         dependents.add(workId);
         pending.addAll(dao.getDependentWorkIds(workId));
      }

      return CollectionConversions.toList(dependents);
   }
}
