// Stand-in, under its R8 name, for material's internal calendar state that a merged library click handler
// (ClickHandler kind 4) reads: the shown selector (1: day, 2: year) and the call that switches it.
package com.google.android.material.datepicker;

public class r_2 {
    public int f0;

    public void X(int selector) {
        f0 = selector;
    }
}
