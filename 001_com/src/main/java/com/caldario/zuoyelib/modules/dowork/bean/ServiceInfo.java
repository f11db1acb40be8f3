package com.caldario.zuoyelib.modules.dowork.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceInfo implements Serializable {

	private int serviceId;

	public int getServiceId() {
		return serviceId;
	}

	private List<PriceInfo> priceList;

	public List<PriceInfo> getPriceList() {
		return priceList;
	}

	public static class ServiceId {
		public static final int SERVICE_ID_SUNSHINE_ENGLISH = 23;
	}

	public static class PriceInfo implements Serializable {

		private int months;

		private double price;

		private String unitName;

		public int getMonths() {
			return months;
		}

		public double getPrice() {
			return price;
		}

		/** The label of this price's period, e.g. "3个月". */
		public String getUnitName() {
			return unitName;
		}
	}
}
