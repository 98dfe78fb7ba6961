/*
 * Holds two drawable resource ids as int constants, one assigned in a static block.
 */
package resources;

public final class DrawableIds {
    public static final int ic_logo = 2131231007;
    public static final int ic_notification_icon;

    static {
        ic_notification_icon = 2131231019;
    }
}
