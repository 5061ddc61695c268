/*
 * Holds the state of a suspended fetchSatelliteImage call on the worker: a label, one int slot,
 * three object slots and the last result. On resume it stores the result, sets the label's sign
 * bit and calls that method again with null, 0 and itself.
 */
package cc.valnerio.astroweather.widget;

import unnamed.Continuation2;

public final class ReportContinuation extends Continuation2 {
    final AstroweatherReportWorker worker;

    int label = 0;
    int spilledInt = 0;
    Object spilledObject0 = null;
    Object spilledObject1 = null;
    Object spilledObject2 = null;
    Object result;

    public ReportContinuation(AstroweatherReportWorker worker, Continuation2 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return worker.fetchSatelliteImage(null, 0, this);
    }
}
