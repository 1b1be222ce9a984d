package zlib;

/**
 * Single no-argument hook; implementors decide what call() does.
 */
public interface Callback {

    /** the call-back */
    public void call();

}
