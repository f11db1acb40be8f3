/*
 * Lets the adapter's owner finish binding each contest child row, such as its participate button,
 * from that row's ContestDetail.
 */
package com.caldario.xixin.modules.contest.adapter;

import com.caldario.xixinbase.modules.contest.bean.ContestDetail;

public interface ContestHallCallback
{
    void bindChild(ContestItemHolder holder, final ContestDetail detail);
}
