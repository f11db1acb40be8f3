package com.caldario.zuoyelib.modules.dowork.bean;

import java.io.Serializable;

public class FileResources implements Serializable {
}
