/*
 * Turns an epaper, a catalogue entry and a list of modules into a Work whose resources are the
 * checked module contents. build fills the work-level fields, and addResources makes one
 * WorkResources for each checked content, including a relation path built from version ids. Module
 * id 10 goes through fillRequirement, which chooses the version fields by resource module id,
 * builds a RequirementContent, labels the name and gathers the checked details. Every other module
 * copies the version and son-module ids directly.
 */
package com.caldario.homework.modules.assignwork.builder;

import android.content.Context;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.RequirementContent;
import com.caldario.zuoyelib.modules.assignwork.bean.Resourceparts;
import com.caldario.zuoyelib.modules.assignwork.bean.Work;
import com.caldario.zuoyelib.modules.assignwork.bean.WorkResources;

import java.util.ArrayList;
import java.util.List;

public class DefaultWorkBuilder implements WorkBuilder {

    private Context context;

    public DefaultWorkBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Work build(EpaperInfo epaper, CatalogueInfo catalogue, List<Module> modules) {
        Work work = new Work();
        List<WorkResources> resourcesList = new ArrayList<WorkResources>();
        // extract work data
        work.setProductId(epaper.getProductId());
        work.setPackageId(epaper.getPackageId());
        // The product and catalogue names are joined with an em dash, so a product "Book" and a
        // catalogue "Unit 1" give "Book—Unit 1".
        work.setPackageName(epaper.getProductName() + "\u2014" + catalogue.getName());
        work.setAppId(epaper.getAppId());
        work.setPackageType(3);

        this.addResources(resourcesList, catalogue, modules);

        // Unchecked contents add nothing, so an empty selection yields a Work with an empty
        // resource list rather than null.
        work.setWorkreSources(resourcesList);

        return work;
    }

    /**
     * 把选中的数据塞到work对象里面去
     */
    private void addResources(List<WorkResources> workResources, CatalogueInfo catalogue, List<Module> modules) {
        for (Module module : modules) {
            List<ModuleContent> contents = module.getResourceList();
            for (ModuleContent content : contents) {
                if (content.isCheck()) {
                    ModuleInfo moduleInfo = module.getModuleInfo();

                    WorkResources resources = new WorkResources();
                    resources.setTaskId(catalogue.getId());
                    resources.setModuleId(moduleInfo.getModuleId());
                    // For module 10 this name is replaced by the name plus a bracketed label when
                    // the speak type is 0, 1, 2 or 3; any other speak type keeps it.
                    resources.setResourceName(content.getName());
                    resources.setResourceType(content.getResourceModuleId());
                    buildRelationPath(resources, content);

                    switch (moduleInfo.getModuleId()) {
                        case 10: // 口语
                            fillRequirement(resources, content);
                            break;

                        default:
                            resources.setVersionId(content.getVersionId());
                            resources.setSonModuleId(content.getResourceModuleId());
                            break;
                    }

                    workResources.add(resources);
                }
            }
        }
    }

    /**
     * Joins the parent and own version ids with a slash and treats "0" as absent: "5" and "7" give
     * "5/7", "0" and "7" give "7", "5" and "0" give "5", and two "0" values give an empty path.
     */
    private void buildRelationPath(WorkResources resources, ModuleContent content) {
        String path = "";
        String parentVersionId = content.getParentVersionId();
        String versionId = content.getVersionId();
        if ("0".equals(parentVersionId) || "0".equals(versionId)) {
            if ("0".equals(parentVersionId)) {
                if (!"0".equals(versionId)) {
                    path = versionId;
                }
            } else {
                path = parentVersionId;
            }
        } else {
            path = parentVersionId + "/" + versionId;
        }

        resources.setRelationPath(path);
    }

    /**
     * Handles module 10 contents. The version and son-module ids depend on which of the two
     * resource module ids the content has, and a content with neither gets no version or
     * son-module id.
     */
    private void fillRequirement(WorkResources resources, ModuleContent content) {
        RequirementContent requirementContent;
        int resourceType = 0;
        String resourceModuleId = content.getResourceModuleId();
        String passageId = "a7527f97-14e6-44ef-bf73-3039033f128e";
        String wordId = "992a5055-e9d0-453f-ab40-666b4d7030bb";

        if (passageId.equals(resourceModuleId)) {
            // For passageId the parent version id becomes the version, unlike the default branch,
            // which uses the content's own version id.
            resources.setVersionId(content.getParentVersionId());
            resources.setSonModuleId(content.getResourceModuleId());
        } else if (wordId.equals(resourceModuleId)) {
            resources.setVersionId(content.getVersionId());
        }

        requirementContent = new RequirementContent();
        resourceType = content.getSpeekType();
        // Speak type 3 stores the count as a pass score and labels the name with
        // passage_to_recite. Every other type stores the count as read times, and only types 0, 2
        // and 1 get a label.
        if (3 == resourceType) {
            requirementContent.setPassscorce(content.getCount());
            resources.setResourceName(content.getName() + "[" + context.getString(R.string.passage_to_recite) + "]");
        } else {
            requirementContent.setReadtimes(content.getCount());
            if (0 == resourceType) {
                resources.setResourceName(content.getName() + "[" + context.getString(R.string.to_read_work) +
                        "]");
            } else if (2 == resourceType) {
                resources.setResourceName(content.getName() + "[" + context.getString(R.string.independent_reading) +
                        "]");
            } else if (1 == resourceType) {
                resources.setResourceName(content.getName() + "[" + context.getString(R.string.sentence_to_reading) +
                        "]");
            }
        }

        requirementContent.setSpeekingtype(resourceType);
        // The requirement is stored as its toString text, so that format is what the resource
        // carries.
        resources.setRequirementContent(requirementContent.toString());

        resources.setResourceparts(buildResourceParts(content));
    }

    /**
     * Returns null when the content has no detail list; otherwise it returns one Resourceparts per
     * checked detail, in list order, which may be an empty list.
     */
    private List<Resourceparts> buildResourceParts(ModuleContent content) {
        List<Resourceparts> resourcepartsList = null;
        List<CheckableText> resDetails;
        String passageId = "a7527f97-14e6-44ef-bf73-3039033f128e";
        String wordId = "992a5055-e9d0-453f-ab40-666b4d7030bb";
        resDetails = content.getResDetails();
        if (null != resDetails) {
            resourcepartsList = new ArrayList<Resourceparts>();
            Resourceparts rp;
            for (CheckableText text : resDetails) {
                rp = new Resourceparts();
                if (text.getCheck()) {
                    rp.setVersionId(text.getVersionId());
                    // For passageId content the id itself becomes the resource type, wordId
                    // content gets a fixed type string, and any other content leaves the type
                    // unset.
                    if (passageId.equals(content.getResourceModuleId())) {
                        rp.setResourceType(passageId);
                    } else if (wordId.equals(content.getResourceModuleId())) {
                        rp.setResourceType("6ed8a021-8cd1-45b1-8ec1-a6369dfb19ae");
                    }

                    resourcepartsList.add(rp);
                }
            }
        }

        return resourcepartsList;
    }

}
