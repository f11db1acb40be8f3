package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.List;

final class AppInfoListTokenAltTwo extends com.a.a.c.a_2<List<AppInfo>> {}
