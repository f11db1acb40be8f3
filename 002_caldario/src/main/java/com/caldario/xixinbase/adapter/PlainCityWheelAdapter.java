/*
 * Feeds a wheel picker each city's full zone name, returning an empty string for positions outside
 * the list, and reports a settable int as its maximum length.
 */
package com.caldario.xixinbase.adapter;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.listener.WheelAdapter;

import java.util.List;

public class PlainCityWheelAdapter implements WheelAdapter {
   private List<City> cities;
   private int index;

   public PlainCityWheelAdapter(List<City> cities, int index) {
      this.cities = cities;
      this.index = index;
   }

   @Override
   public int getCount() {
      return this.cities.size();
   }

   @Override
   public String getItem(int position) {
      String zoneName;
      if(position >= 0 && position < this.getCount()) {
         zoneName = this.cities.get(position).getZoneStr();
      } else {
         zoneName = "";
      }

      return zoneName;
   }

   @Override
   public int getMaxLength() {
      // Returns the index last passed to the constructor or setIndex, not a length derived from
      // the names.
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}
