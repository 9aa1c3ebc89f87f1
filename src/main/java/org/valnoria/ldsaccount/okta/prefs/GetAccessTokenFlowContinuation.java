/*
 * Resumes a distinct access-token collector. invokeSuspend stores the incoming result, flags the
 * label, and calls the collector's emit again with this object as the continuation.
 */
package org.valnoria.ldsaccount.okta.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/** Continuation used while the distinct access token collector emits a value. */
public final class GetAccessTokenFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    private final FlowCollector<Object> collector;

    public GetAccessTokenFlowContinuation(FlowCollector<Object> collector, Continuation<Object> continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as resumed and keeps its low bits. For example,
        // label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        // Whatever emit returns is passed straight through.
        return collector.emit(null, this);
    }
}
