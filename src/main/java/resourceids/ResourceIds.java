/*
 * Holds one integer constant for other code to refer to.
 */
package resourceids;

public final class ResourceIds {
    public static final int dimenResourceId = 2131165353;
}
