/*
 * Describes a file attachment in a chat message and supports two byte formats, chosen by the
 * isSeria flag. One is Java object serialisation of the whole instance, and the other is a
 * FileProto protobuf; getContentBytes and setContentBytes dispatch to the matching private pair.
 * Some setters keep derived fields in step: setFileFormat reduces a name to its extension and
 * recomputes fileCategory, and setFileLength recomputes the readable fileSize. The download flag
 * and progress are transient, so they come back as false and 0 after Java deserialisation and are
 * not in the protobuf form. The XML methods are empty or return null.
 */
package com.caldario.xixinbase.modules.chat.bean;

import android.text.TextUtils;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.modules.tcp.proto.FileProto;
import com.caldario.xixinbase.util.DownLoadFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileInfo extends BaseUserInfo implements MsgContent, Serializable {
    private static final long serialVersionUID = 9027659485530803772L;
    private long createTime;
    private int fileCategory;
    private String fileDesc;
    private String fileFormat;
    private long fileLength;
    private String fileLocalUrl;
    private String fileName;
    private String fileSize;
    private String fileSource;
    private String fileUrl;
    /**
     * Transient, so download state stays with this instance and is never written out.
     */
    private transient boolean isDownload;
    private transient int progress;
    private String thumbFileUrl;

    public boolean isDownload() {
        return this.isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocalUrl() {
        return this.fileLocalUrl;
    }

    public void setFileLocalUrl(String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
    }

    public String getFileDesc() {
        return this.fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getFileFormat() {
        return this.fileFormat;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFileFormat(String fileFormat) {
        // Null or empty input clears the format. "report.final.pdf" becomes "pdf", and "pdf" stays
        // "pdf".
        if (TextUtils.isEmpty(fileFormat)) {
            this.fileFormat = null;
        } else if (fileFormat.contains(".")) {
            this.fileFormat = fileFormat.substring(fileFormat.lastIndexOf(".") + 1);
        } else {
            this.fileFormat = fileFormat;
        }
        // The category is recalculated from the stored extension on every call, including when the
        // extension is null.
        this.fileCategory = FileUtils.getFileType(this.fileFormat);
    }

    public String getFileSource() {
        return this.fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public String getThumbFileUrl() {
        return this.thumbFileUrl;
    }

    public void setThumbFileUrl(String thumbFileUrl) {
        this.thumbFileUrl = thumbFileUrl;
    }

    public int getFileCategory() {
        return this.fileCategory;
    }

    public void setFileCategory(int fileCategory) {
        this.fileCategory = fileCategory;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void transformObject(MessageBase messageBase) {
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
        // Each call overwrites fileSize, so call setFileSize afterwards to keep a custom value.
        this.fileSize = FileUtils.formatFileSize(this.fileLength);
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getContentType() {
        // Every file message reports this same fixed content type.
        return 16;
    }

    @Override
    public byte[] getContentBytes(boolean isSeria) {
        // Reading the bytes back needs the same flag, because the two formats cannot stand in for
        // each other.
        return isSeria ? getSeriaFileBytes() : getFileBytes();
    }

    @Override
    public void setContentBytes(byte[] data, boolean isSeria) {
        if (isSeria) {
            setSeriaFileInfoByBytes(data);
        } else {
            setFileInfoByBytes(data);
        }
    }

    private byte[] getSeriaFileBytes() {
        byte[] mByteArray = null;
        try {
            // Fills in a local path before writing, made of the save directory, a hash of the
            // remote URL, a dot and the format. The path is stored on this instance, so it also
            // becomes part of the serialised data.
            if (TextUtils.isEmpty(this.fileLocalUrl)) {
                setFileLocalUrl(DownLoadFile.saveDir + StringHashUtil.hash(getFileUrl()) + "." + getFileFormat());
            }
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream mObjectOutputStream = new ObjectOutputStream(mByteArrayOutputStream);
            // Writes the whole object, including inherited serialisable state, and skips the
            // transient fields.
            mObjectOutputStream.writeObject(this);
            mObjectOutputStream.flush();
            mByteArray = mByteArrayOutputStream.toByteArray();
            mByteArrayOutputStream.close();
            mObjectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            mByteArray = null;
        }
        return mByteArray;
    }

    private byte[] getFileBytes() {
        FileProto.Builder builder = FileProto.newBuilder();
        builder.setFileName(this.fileName);
        // A null format, URL, thumbnail or source becomes an empty string, because protobuf string
        // setters reject null; fileName gets no such guard and must be non-null.
        builder.setFileFormat(this.fileFormat == null ? "" : this.fileFormat);
        if (TextUtils.isEmpty(this.fileDesc)) {
            // A missing description is replaced by the category's type name and saved on this
            // instance, so getDescriptionInfo shows it from then on.
            this.fileDesc = FileUtils.getFileTypeName(this.fileCategory);
        }
        builder.setFileDesc(this.fileDesc);
        builder.setFileLength(this.fileLength);
        builder.setFileUrl(this.fileUrl == null ? "" : this.fileUrl);
        builder.setThumbFileUrl(this.thumbFileUrl == null ? "" : this.thumbFileUrl);
        builder.setFileSource(this.fileSource == null ? "" : this.fileSource);
        return builder.build().toByteArray();
    }

    private void setSeriaFileInfoByBytes(byte[] data) {
        try {
            ByteArrayInputStream mByteArrayInputStream = new ByteArrayInputStream(data);
            // resolveClass runs for each class descriptor in the stream before that class is
            // loaded, so a rejected name stops reading with InvalidClassException.
            ObjectInputStream mObjectInputStream = new ObjectInputStream(mByteArrayInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isAllowedSeriaClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in file info data");
                    }
                    return super.resolveClass(desc);
                }
            };
            // A stream whose top object is not a FileInfo fails with ClassCastException, and the
            // catch below handles that too.
            FileInfo file = (FileInfo) mObjectInputStream.readObject();
            mByteArrayInputStream.close();
            mObjectInputStream.close();
            setFileName(file.getFileName());
            // setFileLength here recomputes fileSize, and setFileFormat below recomputes
            // fileCategory. The later setFileCategory and setFileSize calls restore the stored
            // values, so they must stay after those two.
            setFileLength(file.getFileLength());
            setFileSource(file.getFileSource());
            setFileUrl(file.getFileUrl());
            setFileFormat(file.getFileFormat());
            setFileCategory(file.getFileCategory());
            setFileSize(file.getFileSize());
            setFileDesc(file.getFileDesc());
            setFileLocalUrl(file.getFileLocalUrl());
            setThumbFileUrl(file.getThumbFileUrl());
            setCreateTime(file.getCreateTime());
        } catch (Exception e) {
            // On any error the stack trace is printed, and no exception reaches the caller.
            e.printStackTrace();
        }
    }

    private static boolean isAllowedSeriaClass(String name) {
        // Accepts FileInfo and each of its superclasses up to Object, walking getSuperclass until
        // it returns null.
        for (Class<?> c = FileInfo.class; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        // Outside that chain only these five java.lang class names pass; every other name is
        // rejected.
        return "java.lang.String".equals(name) || "java.lang.Number".equals(name)
                || "java.lang.Integer".equals(name) || "java.lang.Long".equals(name)
                || "java.lang.Boolean".equals(name);
    }

    private void setFileInfoByBytes(byte[] data) {
        try {
            FileProto parse = FileProto.parseFrom(data);
            setFileName(parse.getFileName());
            setFileSource(parse.getFileSource());
            setThumbFileUrl(parse.getThumbFileUrl());
            setFileUrl(parse.getFileUrl());
            setFileDesc(parse.getFileDesc());
            // The parsed format goes through extension stripping and sets fileCategory, which the
            // protobuf form does not carry.
            setFileFormat(parse.getFileFormat());
            // The protobuf form has no fileSize, so it is derived here from the parsed length.
            setFileLength(parse.getFileLength());
        } catch (Exception e) {
            // Parse errors are only logged, and any fields set before the failure stay set.
            Logger.log("MessageUtil", "getFileInfoByBtes error");
        }
    }

    @Override
    public String getDescriptionInfo() {
        // Falls back to a fixed placeholder label when no description is set.
        return TextUtils.isEmpty(this.fileDesc) ? "[文件]" : this.fileDesc;
    }

    @Override
    public String getXmlByMsgContent(MessageData mdata) {
        return null;
    }

    @Override
    public void setMsgContentByXml(ResponseXmlInfo parser) {
    }

    @Override
    public String getXmlMsgType() {
        return null;
    }
}
