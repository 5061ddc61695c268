package cc.valnerio.astroweather.widget;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Builds AstroweatherReportWorker with its per-run context and parameters.
 */
public interface AstroweatherReportWorker_AssistedFactory extends WorkerAssistedFactory<AstroweatherReportWorker> {
}
