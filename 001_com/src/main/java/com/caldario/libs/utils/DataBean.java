/*
 * Finds an app folder named exampleapp on mounted external storage, or under the data directory
 * otherwise, and reads values from the config.xml inside it. loadConfigElement parses that file
 * with DOM and returns its root element, and readConfigValue searches the section that the root's
 * open element names for a child with a matching key attribute. The file path is fixed when the
 * class is first initialized.
 */
package com.caldario.libs.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataBean {

    // 存储卡路径
    public static File getExternalStorageDir() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getDataDirectory();
        }
        return dir;
    }

    /**
     * Creates the folder and any missing parents when it is absent, then returns it either way.
     */
    public static File getAppDir() {
        File dir = new File(getExternalStorageDir(), "exampleapp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    public static String getAppDirPath() {
        return getAppDir().getAbsolutePath();
    }

    /**
     * Evaluated during class initialization, so the first use of DataBean already creates the app
     * folder.
     */
    private static final String configFilePath = getAppDirPath() + "/config.xml";
    
    /**
     * For a root holding <open>test</open> and <test><item key="a">x</item></test>, a strKey of a
     * returns x. The result is null when the file is missing or unparsable or no key matches. An
     * absent itemName, open or section element, or an empty child, throws NullPointerException,
     * because each child's text is read before its key is compared.
     */
    public static String readConfigValue(String strKey, String itemName) {
        String result = null;
        Element config = loadConfigElement("url");
        if (config != null) {
            Element url = (Element) config.getElementsByTagName(itemName).item(0);
            Document doc = url.getOwnerDocument();
            Element domElement = doc.getDocumentElement();
            
            String domName = domElement.getElementsByTagName("open").item(0).getFirstChild().getNodeValue();
            NodeList childNodes = domElement.getElementsByTagName(domName).item(0).getChildNodes();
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
    
    private static ArrayList<HashMap<String, String>> configCache = null;
	
    /**
     * Returns the root only if the file exists, parses, and contains an element named nodeName;
     * otherwise the exception is printed and null is returned.
     */
    private static Element loadConfigElement(String nodeName) {
        Element result = null;
        File file = new File(configFilePath);
        if (file.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document dt = db.parse(is);
                Element element = dt.getDocumentElement();
                Element domList = (Element) element.getElementsByTagName(nodeName).item(0);
                Document doc = domList.getOwnerDocument();
                Element domElement = doc.getDocumentElement();
                result = domElement;
                if (is != null) {
                    is.close();
                }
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
