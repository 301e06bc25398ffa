package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2 (a compiler-made continuation class). */
public class e_2 implements Continuation<Object> {
    private final Continuation<Object> completion;

    public e_2(Continuation<Object> completion, CoroutineContext context) {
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
