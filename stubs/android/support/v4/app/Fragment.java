/*
 * Stand-in for the support library's Fragment, which no registry here serves: only the member that
 * ContextAliveUtils calls. Nothing attaches or detaches it.
 */
package android.support.v4.app;

public class Fragment {
    public final boolean isDetached() {
        return false;
    }
}
