// Stand-in for Room's DBUtil lambda performSuspending$lambda$1$$inlined$internalPerform$1 (a compiler-made class).
package b5;

public class g_2 {
    public g_2(Object database, Object continuation, Object block, boolean inTransaction, boolean isReadOnly) {
    }
}
