// Stand-in for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createCoroutineFromSuspendFunction$2 (a compiler-made continuation class).
package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class c_2 extends b_2 {
    public c_2(Continuation<Object> completion, CoroutineContext context, Object block, Object receiver) {
        super(completion, null, null);
    }
}
