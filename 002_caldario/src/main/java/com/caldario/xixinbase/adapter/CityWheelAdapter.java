/*
 * Feeds a wheel picker the zone names of a list of cities, shortening long names unless full names
 * were asked for. It reports a settable int as its maximum length.
 */
package com.caldario.xixinbase.adapter;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.listener.WheelAdapter;

import java.util.List;

public class CityWheelAdapter implements WheelAdapter {
   private List<City> cities;
   private int index;
   private boolean showFull = false;

   public CityWheelAdapter(List<City> cities, int index, boolean showFull) {
      this.cities = cities;
      this.index = index;
      this.showFull = showFull;
   }

   @Override
   public int getCount() {
      return this.cities.size();
   }

   @Override
   public String getItem(int position) {
      // Out-of-range positions, including any position on an empty list, fall through and return
      // this empty string instead of throwing.
      String zoneName = "";
      if(position >= 0 && position < this.getCount()) {
         zoneName = this.cities.get(position).getZoneStr();
         String text = zoneName;
         // A name of exactly six characters is left whole. A ten-character name keeps its first
         // six characters followed by three dots, nine characters in all.
         if(zoneName.length() > 6) {
            if(!this.showFull) {
               // Long names are cut to six characters unless full names are wanted
               text = zoneName.subSequence(0, 6) + "...";
            }
         }

         return text;
      } else {
         return zoneName;
      }
   }

   @Override
   public int getMaxLength() {
      // Returns whatever the constructor or setIndex last stored; the value is not measured from
      // the names.
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}
