/*
 * Singly linked list cell: car holds an element, cdr the following cells.
 */
package zlib;

public class zlist
{
    Object car = null;
    zlist cdr = null;

    /**
     * Prepends _car to _cdr by making a new cell; _cdr itself is shared, not changed.
     */
    static final zlist Cons(Object _car, zlist _cdr) {
        zlist z = new zlist();
        z.car = _car;
        z.cdr = _cdr;
        return (z);
    }

    zlist() {}
}
