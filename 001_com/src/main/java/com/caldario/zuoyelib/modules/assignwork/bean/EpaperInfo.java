package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class EpaperInfo implements Serializable {
}
