package com.caldario.xixinbase.modules.person.bean;
public class DynamicAlbum {}
