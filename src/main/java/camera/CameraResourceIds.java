/*
 * Holds integer layout resource ids as constants; three of them are blank finals that get their
 * values in the static initializer.
 */
package camera;

final public class CameraResourceIds {

    //Layouts
    public static final int cameraview_layout_focus_marker = 2131558494;
    /**
     * These three blank finals are assigned in the static block, so they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static final int cameraview_texture_view;
    public static final int cameraview_gl_view;
    public static final int cameraview_surface_view;
    public static final int custom_dialog = 2131558510;
    public static final int notification_action = 2131558642;
    public static final int notification_action_tombstone = 2131558643;
    public static final int notification_template_custom_big = 2131558650;
    public static final int notification_template_icon_group = 2131558651;
    public static final int notification_template_part_chronometer = 2131558655;
    public static final int notification_template_part_time = 2131558656;

    static {
        // Each blank final must be assigned exactly once here, or the class will not compile.
        cameraview_gl_view = 2131558493;
        cameraview_surface_view = 2131558495;
        cameraview_texture_view = 2131558496;
    }
}
