/*
 * Maps names to int IDs in the same form as the drawable table. Each entry is a static final int
 * set from a literal, so it is compiled into every caller as a constant, and a changed value needs
 * those callers rebuilt. Values rise strictly down the file from 2131230766 to 2131231005, in step
 * with the names' character order (uppercase before underscore before lowercase), so each number
 * is unique. Every value is above the largest drawable constant, 2131165354, so a view ID and a
 * drawable ID here never coincide. Names keep their mixed spelling, such as alertTitle next to
 * action_bar, and callers must match it exactly.
 */
package app.resources;

/** Automatically generated resource IDs. */
public final class ViewIds {

  /**
   * The first seven action_bar fields sit on adjacent numbers, 2131230766 to 2131230772. The next
   * entry, action_container, jumps to 2131230779, so IDs cannot be worked out by arithmetic from a
   * neighbour.
   */
  public static final int action_bar = 2131230766;

  public static final int action_bar_activity_content = 2131230767;

  public static final int action_bar_container = 2131230768;

  public static final int action_bar_root = 2131230769;

  public static final int action_bar_spinner = 2131230770;

  public static final int action_bar_subtitle = 2131230771;

  public static final int action_bar_title = 2131230772;

  public static final int action_container = 2131230779;

  public static final int action_context_bar = 2131230780;

  public static final int action_divider = 2131230782;

  public static final int action_image = 2131230786;

  public static final int action_menu_divider = 2131230788;

  public static final int action_menu_presenter = 2131230789;

  public static final int action_mode_bar = 2131230790;

  public static final int action_mode_bar_stub = 2131230791;

  public static final int action_mode_close_button = 2131230792;

  public static final int action_text = 2131230798;

  public static final int actions = 2131230799;

  public static final int activity_chooser_view_content = 2131230800;

  /**
   * add at 2131230803 and alertTitle at 2131230804 are adjacent, but async then jumps ten to
   * 2131230814.
   */
  public static final int add = 2131230803;

  public static final int alertTitle = 2131230804;

  public static final int async = 2131230814;

  public static final int blocking = 2131230816;

  public static final int buttonPanel = 2131230824;

  public static final int buttons_layout = 2131230826;

  public static final int checkbox = 2131230835;

  public static final int chronometer = 2131230836;

  public static final int color = 2131230842;

  public static final int color_palette = 2131230843;

  public static final int colorpicker_base = 2131230844;

  public static final int contentPanel = 2131230847;

  public static final int custom = 2131230855;

  public static final int customPanel = 2131230856;

  public static final int decor_content_parent = 2131230857;

  public static final int default_activity_button = 2131230858;

  public static final int edit_query = 2131230862;

  public static final int expand_activities_button = 2131230866;

  public static final int expanded_menu = 2131230867;

  public static final int forever = 2131230873;

  public static final int home = 2131230875;

  public static final int icon = 2131230878;

  public static final int icon_group = 2131230879;

  public static final int image = 2131230881;

  public static final int info = 2131230887;

  public static final int italic = 2131230888;

  public static final int item_touch_helper_previous_elevation = 2131230889;

  /**
   * line1 and line3 hold adjacent numbers, 2131230893 and 2131230894, and there is no line2 field.
   * The digits in a name say nothing about neighbouring IDs.
   */
  public static final int line1 = 2131230893;

  public static final int line3 = 2131230894;

  public static final int linearLayout = 2131230895;

  public static final int listMode = 2131230897;

  public static final int list_item = 2131230899;

  public static final int message = 2131230905;

  public static final int multiply = 2131230907;

  public static final int negative = 2131230910;

  public static final int none = 2131230913;

  public static final int normal = 2131230914;

  public static final int notification_background = 2131230915;

  public static final int notification_main_column = 2131230916;

  public static final int notification_main_column_container = 2131230917;

  public static final int parentPanel = 2131230922;

  public static final int positive = 2131230923;

  public static final int progress_circular = 2131230924;

  public static final int progress_horizontal = 2131230925;

  public static final int radio = 2131230926;

  public static final int right_icon = 2131230933;

  public static final int right_side = 2131230934;

  public static final int screen = 2131230940;

  public static final int scrollIndicatorDown = 2131230941;

  public static final int scrollIndicatorUp = 2131230942;

  public static final int scrollView = 2131230943;

  public static final int search_badge = 2131230944;

  public static final int search_bar = 2131230945;

  public static final int search_button = 2131230946;

  public static final int search_close_btn = 2131230947;

  public static final int search_edit_frame = 2131230948;

  public static final int search_go_btn = 2131230949;

  public static final int search_mag_icon = 2131230950;

  public static final int search_plate = 2131230951;

  public static final int search_src_text = 2131230952;

  public static final int search_voice_btn = 2131230953;

  public static final int select_dialog_listview = 2131230954;

  public static final int shortcut = 2131230955;

  public static final int spacer = 2131230959;

  public static final int split_action_bar = 2131230961;

  public static final int src_atop = 2131230962;

  public static final int src_in = 2131230963;

  public static final int src_over = 2131230964;

  public static final int submenuarrow = 2131230967;

  public static final int submit_area = 2131230968;

  public static final int tabMode = 2131230969;

  public static final int tag_transition_group = 2131230975;

  /**
   * text and text2 are adjacent, 2131230979 and 2131230980. textSpacerNoButtons and
   * textSpacerNoTitle follow directly after them because the names sort in that order.
   */
  public static final int text = 2131230979;

  public static final int text2 = 2131230980;

  public static final int textSpacerNoButtons = 2131230981;

  public static final int textSpacerNoTitle = 2131230982;

  public static final int time = 2131230990;

  public static final int title = 2131230991;

  public static final int titleDividerNoCustom = 2131230992;

  public static final int title_template = 2131230993;

  public static final int topPanel = 2131230995;

  public static final int uniform = 2131231000;

  public static final int up = 2131231001;

  /**
   * wrap_content is the last and largest value. From 2131230766 to 2131231005 the class spans 240
   * numbers for 103 fields, so an ID must be taken from its constant, not counted.
   */
  public static final int wrap_content = 2131231005;
}
