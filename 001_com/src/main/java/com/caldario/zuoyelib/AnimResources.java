/*
 * Holds int ids for animation resources as public static final fields, so callers use a name such
 * as all_menu_in in place of a raw number. Most ids are set inline and copied into calling code
 * when it compiles.
 */
package com.caldario.zuoyelib;

public final class AnimResources {

     /** 菜单  进入动画 */
     public static final int all_menu_in = 2130968576;
     /** 菜单 退出动画 */
     public static final int all_menu_out = 2130968577;
     /** 底部进入动画 */
     public static final int bottom_enter;
     /** 底部退出动画 */
     public static final int bottom_exit;
     
     public static final int dialog_dismiss = 2130968582;
     
     public static final int dialog_enter_anim = 2130968583;
     
     public static final int dialog_exit_anim = 2130968584;
     
     public static final int dialog_show = 2130968585;
     
     public static final int slide_down_bottom = 2130968594;
     
     public static final int slide_up_bottom = 2130968596;
     
     public static final int focus_anim;

     // Assigned here rather than inline, so these are not compile-time constants
     static {
         // The three blank finals get their ids only here, once, on first class initialization.
         bottom_enter = 2130968578;
         bottom_exit = 2130968579;
         focus_anim = 2130968588;
     }
}
