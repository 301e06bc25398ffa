// Stand-in for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2 (a compiler-made continuation class).
package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class e_2 extends b_2 {
    public e_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion, null, null);
    }
}
