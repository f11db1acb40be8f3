/*
 * Defines the single operation that turns an epaper, a catalogue entry and selected modules into a
 * Work; DefaultWorkBuilder implements it.
 */
package com.caldario.homework.modules.assignwork.builder;

import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.Work;

import java.util.List;

public interface WorkBuilder {

    Work build(EpaperInfo epaper, CatalogueInfo catalogue, List<Module> modules);
}
