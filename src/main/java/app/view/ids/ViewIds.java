/*
 * Holds int constants for view ids, with names in case-sensitive ASCII order and values strictly
 * increasing down the list, so no two names share a value. Every field is a static final int with
 * a literal initializer, which makes it a compile-time constant: code reading it gets the number
 * copied in when it is compiled, so a changed value here does not reach classes built against the
 * old one until they are rebuilt.
 */
package app.view.ids;

/**
 * Resource ids of views.
 */
public final class ViewIds {
    /**
     * The seven action_bar ids run consecutively from 2131361879 to 2131361885, so
     * action_bar_title minus action_bar is 6; action_container then jumps to 2131361889.
     */
    public static final int action_bar=2131361879;
    public static final int action_bar_activity_content=2131361880;
    public static final int action_bar_container=2131361881;
    public static final int action_bar_root=2131361882;
    public static final int action_bar_spinner=2131361883;
    public static final int action_bar_subtitle=2131361884;
    public static final int action_bar_title=2131361885;
    public static final int action_container=2131361889;
    public static final int action_context_bar=2131361890;
    public static final int action_divider=2131361898;
    public static final int action_image=2131361901;
    /**
     * action_menu_divider through action_mode_close_button form another consecutive run of five,
     * 2131361934 to 2131361938.
     */
    public static final int action_menu_divider=2131361934;
    public static final int action_menu_presenter=2131361935;
    public static final int action_mode_bar=2131361936;
    public static final int action_mode_bar_stub=2131361937;
    public static final int action_mode_close_button=2131361938;
    public static final int action_text=2131361963;
    public static final int actions=2131361967;
    public static final int activity_chooser_view_content=2131361969;
    public static final int add=2131361971;
    public static final int alertTitle=2131361977;
    /**
     * After alertTitle at 2131361977 the values jump to async at 2131362003, and blocking at
     * 2131362258 leaves a larger gap; nothing in this class depends on gap sizes, only on the
     * ascending order.
     */
    public static final int async=2131362003;
    public static final int auto=2131362006;
    public static final int blocking=2131362258;
    public static final int bottom=2131362265;
    /**
     * This line and the next each hold three declarations, but each is an ordinary separate
     * constant; the seven bottom_navigation ids run consecutively from 2131362269 to 2131362275.
     */
    public static final int bottom_navigation_container = 2131362269; public static final int bottom_navigation_item_icon = 2131362270; public static final int bottom_navigation_item_title = 2131362271;
    public static final int bottom_navigation_notification = 2131362272; public static final int bottom_navigation_small_container = 2131362273; public static final int bottom_navigation_small_item_icon = 2131362274;
    public static final int bottom_navigation_small_item_title = 2131362275;

    /**
     * A name sorting between bottom_navigation_small_item_title and buttonPanel would need a value
     * between 2131362275 and 2131362599 to keep the ascending order.
     */
    public static final int buttonPanel=2131362599;
    public static final int center=2131362669;
    public static final int checkbox=2131362695;
    public static final int chronometer=2131362719;
    public static final int container=2131363012;
    public static final int content=2131363013;
    public static final int contentPanel=2131363015;
    public static final int coordinator=2131363018;
    public static final int custom=2131363047;
    public static final int customPanel=2131363049;
    public static final int decor_content_parent=2131363062;
    public static final int default_activity_button=2131363063;
    /**
     * The five design ids are consecutive, 2131363072 to 2131363076.
     */
    public static final int design_bottom_sheet=2131363072;
    public static final int design_menu_item_action_area=2131363073;
    public static final int design_menu_item_action_area_stub=2131363074;
    public static final int design_menu_item_text=2131363075;
    public static final int design_navigation_view=2131363076;
    public static final int edit_query=2131363179;
    public static final int end=2131363191;
    public static final int expand_activities_button=2131363260;
    public static final int expanded_menu=2131363261;
    public static final int fill=2131363295;
    public static final int filled=2131363298;
    public static final int fixed=2131363307;
    public static final int forever=2131363316;
    public static final int ghost_view=2131363340;
    public static final int group_divider=2131363377;
    public static final int home=2131363618;
    public static final int icon=2131363646;
    public static final int icon_group=2131363648;
    public static final int image=2131363685;
    public static final int info=2131363716;
    public static final int italic=2131363772;
    public static final int item_touch_helper_previous_elevation=2131363777;
    public static final int labeled=2131363902;
    public static final int largeLabel=2131363903;
    public static final int left=2131363947;
    /**
     * line1 is 2131363970 and line3 is 2131363972, and no constant here takes 2131363971, so
     * values need not be contiguous even between neighbouring names.
     */
    public static final int line1=2131363970;
    public static final int line3=2131363972;
    /**
     * listMode precedes list_item because uppercase M (77) sorts before underscore (95); their
     * values 2131363994 and 2131363995 follow the same order.
     */
    public static final int listMode=2131363994;
    public static final int list_item=2131363995;
    public static final int masked=2131364118;
    public static final int message=2131364144;
    public static final int mini=2131364153;
    public static final int mtrl_child_content_container=2131364175;
    public static final int mtrl_internal_children_alpha_tag=2131364176;
    public static final int multiply=2131364188;
    public static final int navigation_header_container=2131364204;
    public static final int none=2131364212;
    public static final int normal=2131364213;
    /**
     * The three notification ids run consecutively, 2131364218 to 2131364220.
     */
    public static final int notification_background=2131364218;
    public static final int notification_main_column=2131364219;
    public static final int notification_main_column_container=2131364220;
    public static final int outline=2131364252;
    public static final int parallax=2131364263;
    public static final int parentPanel=2131364265;
    public static final int parent_matrix=2131364267;
    public static final int pin=2131364397;
    public static final int progress_circular=2131364455;
    public static final int progress_horizontal=2131364456;
    public static final int radio=2131364481;
    public static final int right=2131364527;
    public static final int right_icon=2131364531;
    public static final int right_side=2131364532;
    public static final int save_non_transition_alpha=2131364707;
    public static final int screen=2131364719;
    /**
     * The scrollIndicator ids and scrollView come before scrollable because uppercase letters sort
     * before lowercase, and their values 2131364721 to 2131364723 stay below scrollable's
     * 2131364725.
     */
    public static final int scrollIndicatorDown=2131364721;
    public static final int scrollIndicatorUp=2131364722;
    public static final int scrollView=2131364723;
    public static final int scrollable=2131364725;
    /**
     * The ten search ids form one consecutive run, 2131364728 to 2131364737.
     */
    public static final int search_badge=2131364728;
    public static final int search_bar=2131364729;
    public static final int search_button=2131364730;
    public static final int search_close_btn=2131364731;
    public static final int search_edit_frame=2131364732;
    public static final int search_go_btn=2131364733;
    public static final int search_mag_icon=2131364734;
    public static final int search_plate=2131364735;
    public static final int search_src_text=2131364736;
    public static final int search_voice_btn=2131364737;
    public static final int select_dialog_listview=2131364761;
    public static final int selected=2131364762;
    public static final int shortcut=2131364774;
    public static final int smallLabel=2131364796;
    public static final int snackbar_action=2131364800;
    public static final int snackbar_text=2131364801;
    public static final int spacer=2131364816;
    public static final int split_action_bar=2131364825;
    public static final int src_atop=2131364829;
    public static final int src_in=2131364830;
    public static final int src_over=2131364831;
    public static final int start=2131364838;
    public static final int stretch=2131364855;
    public static final int submenuarrow=2131364859;
    public static final int submit_area=2131364860;
    public static final int tabMode=2131364899;
    public static final int tag_transition_group=2131364913;
    public static final int tag_unhandled_key_event_manager=2131364914;
    public static final int tag_unhandled_key_listeners=2131364915;
    /**
     * After the shared prefix text, text2, textSpacerNoButtons and textinput_counter show the
     * ordering rule: digit, then uppercase, then lowercase.
     */
    public static final int text=2131364922;
    public static final int text2=2131364924;
    public static final int textSpacerNoButtons=2131364973;
    public static final int textSpacerNoTitle=2131364974;
    public static final int textinput_counter=2131365017;
    public static final int textinput_error=2131365018;
    public static final int textinput_helper_text=2131365019;
    public static final int time=2131365051;
    public static final int title=2131365052;
    public static final int titleDividerNoCustom=2131365053;
    public static final int title_template=2131365055;
    public static final int top=2131365062;
    public static final int topPanel=2131365064;
    public static final int touch_outside=2131365070;
    /**
     * The five transition ids are consecutive, 2131365075 to 2131365079.
     */
    public static final int transition_current_scene=2131365075;
    public static final int transition_layout_save=2131365076;
    public static final int transition_position=2131365077;
    public static final int transition_scene_layoutid_cache=2131365078;
    public static final int transition_transform=2131365079;
    /**
     * uniform at 2131365703 sits well above transition_transform, and the last constant,
     * wrap_content, holds the largest value, 2131365797.
     */
    public static final int uniform=2131365703;
    public static final int unlabeled=2131365710;
    public static final int up=2131365711;
    public static final int view_offset_helper=2131365767;
    public static final int visible=2131365771;
    public static final int wrap_content=2131365797;
}
