/*
 * Installs the speech model from the app's assets into a directory. It reads a version and a piece
 * count from usc/version, joins assets usc/m0 to usc/m(n-1) into model.zip and extracts that
 * archive in place. It then deletes the zip and stores the version in the private preferences file
 * uscmodel. install runs these steps in a fixed order and stops at the first warning string, with
 * null meaning success. The version and modelCount fields carry the values read in the second step
 * into the later steps.
 */
package cn.gardario.rate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ModelInstaller {

    private int version;// 参数，资源版本
    private int modelCount;// 参数，模型数量

    public ModelInstaller() {
    }

    /**
     * The version is stored only after every earlier step succeeds, so after a failed install
     * getSavedVersion still returns the old value and EngineInitTask installs again on its next
     * run.
     */
    protected String install(Context context, String saveDir) {
        String warnStr = null;

        File modelDir = new File(saveDir);

        warnStr = ensureDirectory(context, modelDir);
        if (warnStr != null) {
            return warnStr;
        }

        warnStr = readVersionFile(context);
        if (warnStr != null) {
            return warnStr;
        }

        warnStr = copyModelAssets(context, modelDir);
        if (warnStr != null) {
            return warnStr;
        }

        warnStr = unzipModel(modelDir);
        if (warnStr != null) {
            return warnStr;
        }

        warnStr = saveVersion(context, modelDir);
        return warnStr;
    }

    /**
     * Passes when the path already exists or mkdirs creates it together with any missing parents.
     */
    private String ensureDirectory(Context context, File modelDir) {
        if (!modelDir.exists()) {

            // 创建保存模型的目录
            // 父目录都不存在时用mkdirs() 否则可用mkdir()
            if (!modelDir.mkdirs()) {
                return "WRITE_FILE_ERROR";
            }

        }

        return null;
    }

    private String readVersionFile(Context context) {
        String warnStr = null;

        // 从assets中读取资源版本号和模型数量
        AssetManager assetManager = context.getAssets();

        DataInputStream in = null;
        try {
            in = new DataInputStream(assetManager.open("usc/version"));
            // DataInputStream reads each int as four big-endian bytes, so the file needs at least
            // eight bytes; a shorter one raises EOFException, which is reported as
            // INVALID_VERSION_FILE.
            version = in.readInt();
            modelCount = in.readInt();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            warnStr = "NO_VERSION_FILE";
            return warnStr;
        } catch (IOException e1) {
            e1.printStackTrace();
            warnStr = "INVALID_VERSION_FILE";
            return warnStr;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    private String copyModelAssets(Context context, File modelDir) {
        File modelFile = new File(modelDir, "model.zip");

        FileOutputStream iStream = null;
        try {
            // Opening the stream truncates any model.zip left by an earlier attempt, so the pieces
            // are never appended to old data.
            iStream = new FileOutputStream(modelFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return "WRITE_FILE_ERROR";
        }

        // 从assets中读出模型并拷贝到手机上
        byte buffer[] = new byte[10240];
        try {
            // Pieces are appended in index order: with modelCount 3 the zip is m0, m1 and m2 back
            // to back, and a count of zero leaves it empty.
            for (int i = 0; i < modelCount; i++) { // 拆分后的模型文件自带序号
                String name = "usc/m" + i;
                AssetManager assetManager = context.getAssets();
                // A missing piece or a read error reaches the outer catch as READ_RAW_MODEL_ERROR,
                // and a failed write returns WRITE_FILE_ERROR; in both cases the finally blocks
                // still close the piece and the zip stream.
                InputStream in = assetManager.open(name);

                try {
                    while (true) {
                        int length = in.read(buffer);
                        if (length == -1)
                            break;
                        try {
                            iStream.write(buffer, 0, length);
                            iStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "WRITE_FILE_ERROR";
                        }
                    }
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "READ_RAW_MODEL_ERROR";
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private String unzipModel(File modelDir) {
        File modelFile = new File(modelDir, "model.zip");

        // 解压模型
        ZipFile unzipFile = null;
        try {
            unzipFile = new ZipFile(modelFile);
            Enumeration<?> enu = unzipFile.entries();
            byte buffer[] = new byte[10240];
            while (enu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enu.nextElement();
                // Entry names resolve against modelDir, so a/b.bin lands at modelDir/a/b.bin and
                // overwrites any file there. The folder of a file entry must already exist or come
                // from an earlier directory entry, or opening the output fails with UNZIP_ERROR.
                File file = new File(modelDir, entry.getName());
                if (entry.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    InputStream in = unzipFile.getInputStream(entry);
                    FileOutputStream oStream = null;
                    try {
                        oStream = new FileOutputStream(file);
                        int len;
                        while (true) {
                            len = in.read(buffer);
                            if (len == -1)
                                break;
                            oStream.write(buffer, 0, len);
                        }
                        oStream.flush();
                    } finally {
                        // The nested finally closes the output stream even when closing the entry
                        // stream throws.
                        try {
                            in.close();
                        } finally {
                            if (oStream != null) {
                                oStream.close();
                            }
                        }
                    }
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return "UNZIP_ERROR";
        } catch (IOException e) {
            e.printStackTrace();
            return "UNZIP_ERROR";
        } finally {
            if (unzipFile != null) {
                try {
                    unzipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Returns 0 when no version has been stored yet, and since 0 is below 3, EngineInitTask
     * installs on first use.
     */
    protected int getSavedVersion(Context context) {
        SharedPreferences settings = context.getSharedPreferences("uscmodel",
                Context.MODE_PRIVATE);
        return settings.getInt("version", 0);
    }

    private String saveVersion(Context context, File modelDir) {

        File modelFile = new File(modelDir, "model.zip");
        // The delete result is not checked; only a failed commit of the version returns
        // SAVE_VERSION_ERROR.
        modelFile.delete();

        // 保存版本号到Preference中
        SharedPreferences settings = context.getSharedPreferences("uscmodel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("version", version);
        boolean success = editor.commit();
        if (!success) {
            return "SAVE_VERSION_ERROR";
        }

        return null;
    }

}
