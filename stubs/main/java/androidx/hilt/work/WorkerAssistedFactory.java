// Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory (the artifact is not served here):
// the one member the app's generated worker factory implements.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context context, WorkerParameters parameters);
}
