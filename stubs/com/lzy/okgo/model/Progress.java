// Stand-in for okgo's download progress: the share of the body written so far.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
