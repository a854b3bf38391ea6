/*
 * Maps animation names to fixed int constants that other code can refer to by name; the values are
 * consecutive, each one more than the one before, from card_flip_left_in through
 * mtrl_fab_transformation_sheet_expand_spec.
 */
package app.boardingpass;

/**
 * Final and holding only static final fields, so it serves purely as a holder of named constants.
 */
public final class AnimationResIds {
    public static final int card_flip_left_in = 2130837504;
    public static final int card_flip_left_out = 2130837505;
    public static final int card_flip_right_in = 2130837506;
    public static final int card_flip_right_out = 2130837507;
    public static final int design_appbar_state_list_animator = 2130837508;
    public static final int design_fab_hide_motion_spec = 2130837509;
    public static final int design_fab_show_motion_spec = 2130837510;
    public static final int mtrl_btn_state_list_anim = 2130837511;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837512;
    public static final int mtrl_chip_state_list_anim = 2130837513;
    public static final int mtrl_fab_hide_motion_spec = 2130837514;
    public static final int mtrl_fab_show_motion_spec = 2130837515;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837516;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837517;
}
