/*
 * Carries a serializable record of string fields and a count. Separately, it reads settings from a
 * config.xml kept in an exampleapp folder on external storage, or on the data directory when
 * external storage isn't mounted. readConfigValue has loadConfigXml parse the whole file on each
 * call, takes a section name from the open element, and returns the text of that section's first
 * child whose key attribute matches. moveToHost is a standalone string helper that puts an
 * absolute address's path and query onto another host.
 */
package com.caldario.libs.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataBean implements Serializable {

	/**
	 * Set through loadConfigElement and read back through getExternalStorageDir; neither touches
	 * the file system.
	 */
	private String configFilePath;

	public String getExternalStorageDir() {
		return configFilePath;
	}

	public void loadConfigElement(String fileDir) {
		this.configFilePath = fileDir;
	}

	/**
	 * Set through setTitle and read back through getAppDir.
	 */
	private String configCache;
	
	/**
	 * Set through setContent and read back through getAppDirPath.
	 */
	private String content;

	private String url ;

	public String getAppDir() {
		return configCache;
	}

	public void setTitle(String appDir) {
		this.configCache = appDir;
	}

	public String getAppDirPath() {
		return content;
	}
	public void setContent(String appDirPath) {
		this.content = appDirPath;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}


	private String icon;
    
	private String time;
    
	private String author;
    
	private String status;
    
	private String remark;
    
	private int count;



	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

    // The app folder's config.xml, read by readConfigValue.
    // 存储卡路径
    private static File configStorageDir() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getDataDirectory();
        }
        return dir;
    }

    private static File configAppDir() {
        File dir = new File(configStorageDir(), "exampleapp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    private static String configAppDirPath() {
        return configAppDir().getAbsolutePath();
    }

    /**
     * Computed once when the class initialises, so the first use of DataBean creates the folder
     * and fixes this path for the rest of the process.
     */
    private static final String configXmlPath = configAppDirPath() + "/config.xml";
    
    public static String readConfigValue(String strKey, String itemName) {
        String result = null;
        // The url element only has to exist somewhere in the file, because loadConfigXml returns
        // the root element either way. It returns null when the file is missing, can't be parsed,
        // or lacks a url element.
        Element config = loadConfigXml("url");
        if (config != null) {
            // The itemName element only leads to its owner document and root, so which element it
            // names doesn't change the result, but one must exist.
            Element url = (Element) config.getElementsByTagName(itemName).item(0);
            Document doc = url.getOwnerDocument();
            Element domElement = doc.getDocumentElement();
            
            // The text of the first open element names the section; an open element holding prod
            // sends the lookup to the first prod element.
            String domName = domElement.getElementsByTagName("open").item(0).getFirstChild().getNodeValue();
            NodeList childNodes = domElement.getElementsByTagName(domName).item(0).getChildNodes();
            // Only element children are compared, so whitespace text between them is skipped; the
            // first whose key attribute equals strKey wins and later duplicates are ignored.
            for (int i = 0, length = childNodes.getLength(); i < length; i++) {
                Node n = childNodes.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) n;
                    String key = element.getAttribute("key");
                    String value = element.getFirstChild().getNodeValue();
                    if (strKey != null && strKey.equals(key)) {
                        result = value;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * An absolute address moved onto a host read from the config (path and query kept), so the
     * one host setting covers the fixed addresses the apps name; null for one that isn't absolute.
     */
    public static String moveToHost(String url, String host) {
        int scheme = url == null ? -1 : url.indexOf("://");
        if (scheme < 0)
            return null;
        int path = url.indexOf('/', scheme + 3);
        // An address with no path yields the host alone; host is prefixed unchanged, so a trailing
        // slash on it would double with the path's.
        return host + (path < 0 ? "" : url.substring(path));
    }

    private static ArrayList<HashMap<String, String>> configXmlCache = null;
	
    private static Element loadConfigXml(String nodeName) {
        Element result = null;
        File file = new File(configXmlPath);
        if (file.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document dt = db.parse(is);
                Element element = dt.getDocumentElement();
                // A missing nodeName element makes item(0) null, so the next line throws and the
                // catch leaves the result null.
                Element domList = (Element) element.getElementsByTagName(nodeName).item(0);
                Document doc = domList.getOwnerDocument();
                // The owner document's root is the same element as element above, so the caller
                // gets the root, not the nodeName element.
                Element domElement = doc.getDocumentElement();
                result = domElement;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
