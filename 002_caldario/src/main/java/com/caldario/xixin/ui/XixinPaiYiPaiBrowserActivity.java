/*
 * Browser screen that, when the intent extra type is 1, exposes XixinPaiYiPaiBrowserHelper to page
 * JavaScript as "xixin" and then loads the page. Every other case, including a null intent, only
 * runs the parent's loadData. On an OK result, request code 1 calls the page's rechargeCallback(),
 * and request code 5 passes the data back and closes.
 */
package com.caldario.xixin.ui;

import android.content.Intent;

import com.caldario.xixinbase.ui.XixinBrowserActivity;

/**
 * 社区充值支付(拍一拍)页面.<br>
 * 1、作为{@link XixinBrowserActivity}子类,继承了父类的布局、事件<br>
 * 2、type为1时为支付页面,给网页增加js回调.
 */
public class XixinPaiYiPaiBrowserActivity extends XixinBrowserActivity
{

	@Override
	public void init()
	{
		super.init();
	}

	/**
	 * 重写父方法，实现定制化加载.<br>
	 * 1、检查页面的type参数不为1，则为正常打开web页面,继续父类的loadData<br>
	 * 2、检查页面的type参数为1，则为支付页面,增加支付回调.
	 */
	@Override
	public void loadData()
	{
		Intent mIntent=this.getIntent();//页面打开传过来的intent
		
		if(mIntent==null)
		{	
			super.loadData();
			return;
		}
		
		// A missing type extra gives -1, which falls to the default branch and loads normally.
		int mItem=mIntent.getIntExtra("type", -1);
		switch (mItem)
		{
		
		case 0://正常打开web页面
			super.loadData();
			break;
			
		case 1://支付页面
			// The interface is added before super.loadData because WebView exposes an added
			// interface only to pages loaded after it.
			mWebView.addJavascriptInterface(new XixinPaiYiPaiBrowserHelper(this), "xixin");//增加js回调
			super.loadData();
			break;

		default:
			super.loadData();
			break;
		}
	}
	
	
	/**
	 * 监听并处理虚拟币充值返回的值
	 * 
	 * @param requestCode
	 *            我们传过去的请求码
	 * @param resultCode
	 *            支付的返回码
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode,
			Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch ( resultCode )
		{
			case RESULT_OK:
				if(requestCode==1)
					mWebView.loadUrl("javascript:rechargeCallback()");
				else if(requestCode==5)
				{
					this.setResult(RESULT_OK, data);
					finish();
				}
				break;
		}
	}
}
