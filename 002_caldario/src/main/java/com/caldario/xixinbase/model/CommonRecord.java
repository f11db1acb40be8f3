package com.caldario.xixinbase.model;

/**
 * 通用实体
 */
public class CommonRecord extends BaseRecord
{

}
