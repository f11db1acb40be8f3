/*
 * Marks an action that runs through execute and also provides whatever ActionUrlProvider declares.
 */
package com.caldario.libs.utils;

public interface Executable extends ActionUrlProvider{
	
	public void execute() ;

}
