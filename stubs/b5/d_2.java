// Stand-in for Room's DBUtil lambda performSuspending$$inlined$compatCoroutineExecute$1 (a compiler-made class).
package b5;

public class d_2 {
    public d_2(Object database, Object continuation, Object block, boolean isReadOnly, boolean inTransaction) {
    }
}
