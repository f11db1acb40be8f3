/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.caldario.xixinbase.modules.setting.bean;

public class SettingStub {
}
