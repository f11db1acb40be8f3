/*
 * A serializable text choice with a version id and a settable check flag.
 */
package com.caldario.zuoyelib.click;

import java.io.Serializable;

public interface CheckableText  extends Serializable {

    String getText();

    String getVersionId();

    boolean getCheck();

    void setCheck(boolean check);
}
