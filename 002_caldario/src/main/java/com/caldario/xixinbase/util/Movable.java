/*
 * A contract with one boolean query, canMove(), for implementers to answer.
 */
package com.caldario.xixinbase.util;

/**
 * 判断是否可以移动
 */
public interface Movable {
  boolean canMove();
}
