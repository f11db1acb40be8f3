/*
 * Turns score lines, after the first, into a JSONArray of word objects.
 */
package cn.gardario.rate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordScoreJson {
	/**
	 * 将字符串中的评分信息提取出来并用json组织起来，json格式为：
	 * 
	 * [ { "word":单词 "begin":开始时间(ms) "end":结束时间(ms) "score":评分 } , {
	 * "word":单词 "begin":开始时间(ms) "end":结束时间(ms) "score":评分 } , { "word":单词
	 * "begin":开始时间(ms) "end":结束时间(ms) "score":评分 } ]
	 * 
	 * @param words
	 *            包含评分信息的字符串数组，第一项不参与解析
	 * @return json格式的评分信息
	 */

	protected static JSONArray toJsonArray(String[] words) {
		// An empty input array gives size -1, so the loop never runs and an empty JSON array is
		// returned.
		int size = words.length - 1;
		JSONArray json_array = new JSONArray();

		for (int i = 0; i < size; i++) {
			String a_word = words[i+1];

			String[] elements = a_word.split("\\s+");// 使用正则表达式，匹配字符串中空白符的一次或多次出现

			String word = elements[0];

			// Times are seconds scaled to milliseconds and truncated: "hello 0.5 1.25 85" gives
			// begin 500, end 1250 and score 85. Only JSONException is caught, so missing fields or
			// bad numbers throw out of this method.
			long begin = (long) (Float.valueOf(elements[1]) * 1000);
			long end = (long) (Float.valueOf(elements[2]) * 1000);
			int score = Integer.valueOf(elements[3]);

			JSONObject json = new JSONObject();

			try {
				json.put("word", word);
				json.put("begin", begin);
				json.put("end", end);
				json.put("score", score);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}

			json_array.put(json);

		}

		return json_array;

	}

}
