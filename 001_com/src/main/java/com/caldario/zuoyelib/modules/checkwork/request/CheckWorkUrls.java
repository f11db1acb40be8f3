/*
 * Holds the full URLs of the check-work endpoints. Each URL is built once, at class load, by
 * appending a path to the apiHost or htmlHost inherited from ServerUrls, and resolveAction maps a
 * URL back to its constant.
 */
package com.caldario.zuoyelib.modules.checkwork.request;

import com.caldario.zuoyelib.request.ServerUrls;

public class CheckWorkUrls extends ServerUrls {

	public static final String lastPublishsUrl = apiHost
			+ "/v1/work/last_publishs";

	public static final String myPublishsUrl = apiHost
			+ "/v1/work/my_publishs";

	public static final String workResourcesUrl = apiHost
			+ "/v1/expandwork/work_resources";

	public static final String doWorksUrl = apiHost
			+ "/v1/work/doworks";

	public static final String unitWorksUrl = apiHost
			+ "/v1/expandwork/unitworks";

	public static final String fileWorksUrl = apiHost
			+ "/v1/expandwork/fileworks";

	public static final String followReadAnswersUrl = apiHost
			+ "/v1/expandwork/followread_answers";

	public static final String commentUrl = apiHost
			+ "/v1/expandwork/comment";

	public static final String commentFileWorkUrl = apiHost
			+ "/v1/expandwork/comment_file_work";

	public static final String sendRemindUrl = apiHost
			+ "/v1/expandwork/send_remind";

	public static final String graffitiFileWorkUrl = apiHost
			+ "/v1/expandwork/graffiti_file_work";

    /**
     * The two htmlHost page URLs end in "?". resolveAction does not match them, so they get the
     * parent's handling.
     */
    public static final String listenCorrectUrl = htmlHost +
            "/listen/correct?";

    public static final String paperCorrectUrl = htmlHost +
            "/paper/correct?";

	@Override
	public String resolveAction(final String url) {
		if (url.equals(lastPublishsUrl)) {
			return lastPublishsUrl;
		}
		if (url.equals(myPublishsUrl)) {
			return myPublishsUrl;
		}
		if (url.equals(workResourcesUrl)) {
			return workResourcesUrl;
		}
		if (url.equals(doWorksUrl)) {
			return doWorksUrl;
		}
		if (url.equals(unitWorksUrl)) {
			return unitWorksUrl;
		}
		if (url.equals(fileWorksUrl)) {
			return fileWorksUrl;
		}
		if (url.equals(followReadAnswersUrl)) {
			return followReadAnswersUrl;
		}
		if (url.equals(commentUrl)) {
			return commentUrl;
		}
		if (url.equals(commentFileWorkUrl)) {
			return commentFileWorkUrl;
		}
		if (url.equals(sendRemindUrl)) {
			return sendRemindUrl;
		}
		if (url.equals(graffitiFileWorkUrl)) {
			return graffitiFileWorkUrl;
		}
		return super.resolveAction(url);
	}
}
