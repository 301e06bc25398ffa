package b5;

/** Stands for Room's DBUtil lambda performSuspending$$inlined$compatCoroutineExecute$1 (a compiler-made class). */
public class d_2 {
    public d_2(Object database, Object continuation, Object block, boolean isReadOnly, boolean inTransaction) {
    }
}
