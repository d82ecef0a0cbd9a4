/*
 * Holds ten named int constants and nothing else. Each is a compile-time constant that javac
 * copies into its readers, and the values rise strictly in declaration order.
 */
package c.n;

public final class Integers {
	public static final int abc_config_activityDefaultDur = 2131427328;
	public static final int abc_config_activityShortDur = 2131427329;
	/**
	 * Values are not dense. activityShortDur is 2131427329 and this field is 2131427333.
	 */
	public static final int cancel_button_image_alpha = 2131427333;
	public static final int config_tooltipAnimTime = 2131427334;
	public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131427355;
	public static final int mr_controller_volume_group_list_animation_duration_ms = 2131427356;
	public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131427357;
	public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131427358;
	public static final int mr_update_routes_delay_ms = 2131427359;
	public static final int status_bar_notification_info_maxnum = 2131427367;
}
