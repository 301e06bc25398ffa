// Stand-in for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createCoroutineFromSuspendFunction$1 (a compiler-made continuation class).
package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class b_2 implements Continuation<Object> {
    private final Continuation<Object> completion;

    /**
     * Unlike kotlin's class, block never runs here; resumeWith passes each result straight to
     * completion.
     */
    public b_2(Continuation<Object> completion, Object receiver, Object block) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
