/*
 * Serializable holder for a list of AppInfo entries, created empty by the package-private
 * constructor.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.io.Serializable;
import java.util.List;

public class AppInfoList implements Serializable {

    List<AppInfo> appInfos;

    AppInfoList() {

    }
}
