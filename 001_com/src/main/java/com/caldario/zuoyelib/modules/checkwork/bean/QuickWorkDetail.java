package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class QuickWorkDetail implements Serializable {
}
