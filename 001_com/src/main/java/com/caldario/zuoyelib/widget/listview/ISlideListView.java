/*
 * Callbacks a list gives its slide rows to track and close open rows.
 */
package com.caldario.zuoyelib.widget.listview;

public interface ISlideListView {
    void setSlideStatus(int status);

    void setLastSlideView(SlideView view);

    int getSlideStatus();

    void closeOpenSlide();

    int getHeaderViewsCount();
}
