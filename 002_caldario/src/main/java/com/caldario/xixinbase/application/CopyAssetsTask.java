/*
 * Copies three bundled assets through XiXinApplication.copyAssetToFile: two databases go into the
 * app's files directory and a zip goes into the skin directory, renamed skin01.zip. The true/false
 * result of each copy is ignored.
 */
package com.caldario.xixinbase.application;

import com.caldario.xixinbase.util.FileStorage;

import java.io.File;

class CopyAssetsTask implements Runnable
{
    final XiXinApplication app;
    
    CopyAssetsTask(final XiXinApplication application) {
        this.app = application;
    }
    
    @Override
    public void run() {
        this.app.copyAssetToFile("family.db", new File(this.app.getFilesDir(), "family.db"));
        this.app.copyAssetToFile("address.db", new File(this.app.getFilesDir(), "address.db"));
        this.app.copyAssetToFile("skinclss.zip", new File(FileStorage.getSkinDir(), "skin01.zip"));
    }
}
