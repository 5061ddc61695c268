/*
 * Holds the state of AstroweatherReportWorker.scheduleLocationWidget while it is suspended: the
 * owning worker, saved object, int and double slots, the last resumed result and a label. When
 * resumed, it calls that method again and passes itself, so the method can pick up its saved
 * state.
 */
package cc.valnerio.astroweather.widget;

import java.util.List;

import unnamed.Continuation2;

public final class FavoriteLocationContinuation extends Continuation2 {
    final AstroweatherReportWorker this$0;
    Object L$0;
    Object L$1;
    int I$0;
    double D$0;
    double D$1;
    double D$2;
    Object result;
    int label;

    public FavoriteLocationContinuation(AstroweatherReportWorker worker, Continuation2 completion) {
        super(completion);
        this.this$0 = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept so the re-entered method can read the value or exception that the awaited call
        // resumed with.
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label = label | Integer.MIN_VALUE;
        AstroweatherReportWorker worker = this.this$0;
        List iconIds = AstroweatherReportWorker.risetIconIds;
        return worker.scheduleLocationWidget(null, 0, this);
    }
}
