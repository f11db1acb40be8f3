package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class RemarkInfo implements Serializable {
}
