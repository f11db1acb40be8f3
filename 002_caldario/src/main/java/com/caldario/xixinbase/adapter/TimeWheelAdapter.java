/*
 * Serves a list of TimeInfo entries to a wheel widget, one getTimeStr text per row.
 */
package com.caldario.xixinbase.adapter;

import com.caldario.xixinbase.bean.TimeInfo;
import com.caldario.xixinbase.listener.WheelAdapter;

import java.util.List;

public class TimeWheelAdapter
  implements WheelAdapter
{
  private int currentIndex;
  private List<TimeInfo> timeInfos;

  public TimeWheelAdapter(List<TimeInfo> timeInfos, int currentIndex)
  {
    this.timeInfos = timeInfos;
    this.currentIndex = currentIndex;
  }

  @Override
  public int getCount()
  {
    return this.timeInfos.size();
  }

  @Override
  public String getItem(int index)
  {
    // Out-of-range rows show as an empty string, such as index 3 of a three-item list or any
    // negative index.
    if ((index >= 0) && (index < getCount()))
      return this.timeInfos.get(index).getTimeStr();
    return "";
  }

  @Override
  public int getMaxLength()
  {
    return this.currentIndex;
  }
}
