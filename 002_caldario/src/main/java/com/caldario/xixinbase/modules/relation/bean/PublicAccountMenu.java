package com.caldario.xixinbase.modules.relation.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * One button of a public account's chat menu: "view" opens url, "click" sends key, "local" runs
 * nativeMethod; a button with sub buttons opens them.
 */
public class PublicAccountMenu implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String type;
    private String url;
    private String key;
    private String nativeMethod;
    @SerializedName(value = "sub_button", alternate = {"subButton"})
    private List<PublicAccountMenu> subButton;

    /**
     * Parses the stored menu JSON array; null or text that is no array gives null.
     */
    public static List<PublicAccountMenu> getAccountMenuByJsonStr(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<PublicAccountMenu>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getKey() { return key; }
    public String getNativeMethod() { return nativeMethod; }
    public List<PublicAccountMenu> getSubButton() { return subButton; }
}
