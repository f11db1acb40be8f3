package com.caldario.xixin.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder of the share SDK service (what AIDL generates as the Stub): transaction 1 carries
 * the request code, the target type and the Bundle of the shared message, and calls invoke.
 */
public abstract class XixinAidlStub extends Binder implements IInterface {
	public static final String DESCRIPTOR = "com.caldario.xixin.sdk.XixinAidl";
	public static final int TRANSACTION_invoke = IBinder.FIRST_CALL_TRANSACTION;

	public XixinAidlStub() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	public abstract void invoke(int code, int type, Bundle bundle, XixinCallback callback);

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == TRANSACTION_invoke) {
			data.enforceInterface(DESCRIPTOR);
			int requestCode = data.readInt();
			int type = data.readInt();
			Bundle bundle = data.readBundle(getClass().getClassLoader());
			invoke(requestCode, type, bundle, null);
			if (reply != null) {
				reply.writeNoException();
			}
			return true;
		}
		return super.onTransact(code, data, reply, flags);
	}
}
