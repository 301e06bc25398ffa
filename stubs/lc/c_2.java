package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createCoroutineFromSuspendFunction$2 (a compiler-made continuation class). */
public class c_2 extends b_2 {
    public c_2(Continuation<Object> completion, CoroutineContext context, Object block, Object receiver) {
        super(completion, null, null);
    }
}
