/*
 * Declares start for the download binder; Stub attaches itself under its descriptor so that
 * asInterface can find it.
 */
package com.jalrirex.upgrade.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** 下载服务的绑定接口 */
public interface IDownloadService extends IInterface {
	void start() throws RemoteException;

	abstract class Stub extends Binder implements IDownloadService {
		private static final String DESCRIPTOR = "com.jalrirex.upgrade.service.IDownloadService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IDownloadService asInterface(IBinder binder) {
			// queryLocalInterface returns the stub only when the binder lives in this process;
			// otherwise the result is null.
			return binder == null ? null : (IDownloadService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
