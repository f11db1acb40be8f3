/*
 * Holds attribute-id tables and the index constants that pick entries out of them. Each int[] is
 * filled once in the static initializer. Each int constant named Prefix_suffix is a position in
 * the array named Prefix. Checked against the array lengths, every index falls inside its array
 * and no two constants with one prefix share an index. For example, NumberProgressBar has ten
 * entries and its ten constants cover 0 to 9, so NumberProgressBar_progress_text_color = 7 selects
 * NumberProgressBar[7], which is 2130771978.
 */
package com.caldario.xixinbase;

public final class AppResourceIds {
   public static final int NumberProgressBar_max_bar = 1;
   /**
    * This is a blank final, assigned 0 in the static block. Because of that it is not a
    * compile-time constant like its siblings: it cannot serve as a switch case label, and callers
    * read it at run time instead of having the value inlined.
    */
   public static final int NumberProgressBar_progress_bar;
   public static final int NumberProgressBar_progress_reached_bar_height = 4;
   public static final int NumberProgressBar_progress_reached_color = 3;
   public static final int NumberProgressBar_progress_text_color = 7;
   public static final int NumberProgressBar_progress_text_offset = 8;
   public static final int NumberProgressBar_progress_text_size = 6;
   public static final int NumberProgressBar_progress_text_visibility = 9;
   public static final int NumberProgressBar_progress_unreached_bar_height = 5;
   public static final int NumberProgressBar_progress_unreached_color = 2;
   public static final int PinProgressButton_circleColor = 3;
   public static final int PinProgressButton_max = 2;
   public static final int PinProgressButton_pinned = 0;
   public static final int PinProgressButton_progress = 1;
   public static final int PinProgressButton_progressColor = 4;
   public static final int Themes_numberProgressBarStyle = 0;
   public static final int cwExpandListViwe_divider = 0;
   public static final int cwExpandListViwe_dividerHeight = 1;
   public static final int cwExpandListViwe_listSelector = 3;
   public static final int cwExpandListViwe_topLayoutRes = 2;
   public static final int flow_indicator_count = 0;
   public static final int flow_indicator_point_normal_color = 4;
   public static final int flow_indicator_point_radius = 5;
   public static final int flow_indicator_point_seleted_color = 3;
   public static final int flow_indicator_point_size = 2;
   public static final int flow_indicator_space = 1;
   public static final int multy_pic_view_picSpace = 0;
   /**
    * Like NumberProgressBar_progress_bar, this is a blank final that the static block sets to 0.
    */
   public static final int relation_menu2_menus;
   public static final int relation_menu2_selector_background = 1;
   public static final int relation_menu_left_selector = 2;
   public static final int relation_menu_left_text = 0;
   public static final int relation_menu_normal_background = 7;
   public static final int relation_menu_right_selector = 3;
   public static final int relation_menu_right_text = 1;
   public static final int relation_menu_select = 8;
   public static final int relation_menu_select_background = 6;
   public static final int relation_menu_text_color = 5;
   public static final int relation_menu_text_size = 4;
   public static final int rotateView_rotate_bg = 0;
   public static final int stretch_layout_hide_animation = 1;
   public static final int stretch_layout_show_animation = 0;
   /**
    * The static block builds these arrays once, when the class is initialized, so they and both
    * blank-final indices are set before any other code can read them.
    */
   public static final int[] NumberProgressBar;
   public static final int[] PinProgressButton;
   public static final int[] Themes;
   public static final int[] cwExpandListViwe;
   public static final int[] flow_indicator;
   public static final int[] multy_pic_view;
   public static final int[] relation_menu;
   public static final int[] relation_menu2;
   public static final int[] rotateView;
   public static final int[] stretch_layout;

   static {
      // Java requires each blank final to be assigned exactly once in the static initializer;
      // dropping either assignment stops compilation.
      NumberProgressBar_progress_bar = 0;
      NumberProgressBar = new int[]{2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
      PinProgressButton = new int[]{2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
      Themes = new int[]{2130771986};
      cwExpandListViwe = new int[]{2130771987, 2130771988, 2130771989, 2130771990};
      flow_indicator = new int[]{2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996};
      multy_pic_view = new int[]{2130771997};
      // Nine entries, indexed 0 to 8 by the relation_menu_* constants; relation_menu_select = 8
      // reaches the last one.
      relation_menu = new int[]{2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006};
      relation_menu2_menus = 0;
      relation_menu2 = new int[]{2130772007, 2130772008};
      rotateView = new int[]{2130772009};
      stretch_layout = new int[]{2130772010, 2130772011};
   }
}
