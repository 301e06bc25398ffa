package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createCoroutineFromSuspendFunction$2 (a compiler-made continuation class). */
public class c_2 implements Continuation<Object> {
    private final Continuation<Object> completion;

    public c_2(Continuation<Object> completion, CoroutineContext context, Object block, Object receiver) {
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
