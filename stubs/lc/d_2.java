// Stand-in for kotlin's IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1 (a compiler-made continuation class).
package lc;

import kotlin.coroutines.Continuation;

public class d_2 extends b_2 {
    public d_2(Continuation<Object> completion) {
        super(completion, null, null);
    }
}
