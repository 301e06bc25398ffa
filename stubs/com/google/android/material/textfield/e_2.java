// Stand-in, under its R8 name, for material's internal clear-text end-icon delegate (ClickHandler kind 7).
package com.google.android.material.textfield;

public class e_2 extends m_2 {}
