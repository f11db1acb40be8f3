/*
 * Runs OralRater's background setup: when the saved model version is below 3 it installs the model
 * first and, on a warning, reports 5001 with it and skips init; otherwise engine.init on the save
 * path reports 5000 with the path, or 5101 with the init code.
 */
package cn.gardario.rate;

class EngineInitTask implements Runnable {
	final OralRater owner;

	EngineInitTask(OralRater rater) {
		this.owner = rater;
	}

	@Override
	public void run() {
		String warnStr = null;

		int oldVersion = owner.modelInstaller.getSavedVersion(owner.context);
		// 判断模型是否需要更新
		if (oldVersion < 3) {
			warnStr = owner.modelInstaller.install(owner.context, owner.savePath);
			if (warnStr != null) {
				if (owner.listener != null) {
					owner.listener.onStatus(5001, warnStr);
				}
				return;
			}
		}

		long s = System.currentTimeMillis();
		int init_status = owner.engine.init(owner.savePath, (short) 0);
		RateLog.log("init status = " + init_status + ", costs " + (System.currentTimeMillis() - s) + " ms");

		if (init_status == 0) {
			if (owner.listener != null) {
				owner.listener.onStatus(5000, owner.savePath);
			}
		} else if (owner.listener != null) {
			owner.listener.onStatus(5101, String.valueOf(init_status));
		}
	}
}
