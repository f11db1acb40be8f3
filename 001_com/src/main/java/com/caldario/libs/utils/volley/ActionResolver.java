/*
 * Maps an action name to a request URL for one registered module.
 */
package com.caldario.libs.utils.volley;

/**
 * 请求接口模块解析器，通过调用registAction()方法注册模块Id及消息接口，使调用接口更简洁
 *
 */
public interface ActionResolver {
	
	public String resolveAction(String action);

}
