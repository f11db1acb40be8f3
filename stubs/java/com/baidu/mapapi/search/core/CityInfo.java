package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK: a city with how many results it holds. */
public class CityInfo {
	public String city;
	public int num;
}
