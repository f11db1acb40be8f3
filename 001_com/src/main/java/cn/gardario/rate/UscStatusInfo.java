package cn.gardario.rate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Texts of the evaluation status codes, and the total score of an engine result.
 */
public class UscStatusInfo {

	public static String getStatusInfo(int status, int words) {
		switch (status) {
		case 5000:
			return "评测成功";
		case 5001:
			return "模型安装失败";
		case 5101:
			return "引擎初始化失败";
		case 5103:
			return "录音失败";
		case 5202:
			return "评测文本无效（" + words + "个单词）";
		case 5301:
			return "音量";
		default:
			return "评测出错";
		}
	}

	/** The "totalscore" of the engine's JSON result; 0 when there is none. */
	public static double getScore(String result) {
		if (result == null)
			return 0;
		try {
			return new JSONObject(result).getDouble("totalscore");
		} catch (JSONException e) {
			return 0;
		}
	}
}
