// Stand-in, under its R8 name, for a library's internal click target (ClickHandler kind 10) that only reads a field.
package p6;

public class c_2 {
    public Object a;
}
