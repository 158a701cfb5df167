/*
 * Linear membership test using equals; a null or empty array gives false.
 */
package com.dc.sdk.utils;

public class Arrays{
	public static boolean  contain(Object[] objs,Object o){
		if(objs == null || objs.length ==0){
			return false;
		}
		for(Object ele : objs){
			if(ele.equals(o))
				return true;
		}
		return false;
	}
}
