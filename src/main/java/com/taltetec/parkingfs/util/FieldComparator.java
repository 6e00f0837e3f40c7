/*
 * Orders parking list entries by a field that is named at construction and read through
 * reflection. Distance and price are parsed from their string getters and compared as floats. Any
 * other field is compared by calling its type's own compareTo reflectively. Any sortOrder other
 * than null or ASC reverses the result, and any exception makes the pair compare as equal.
 */
package com.taltetec.parkingfs.util;

import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

class FieldComparator implements Comparator<ParkingListInfo> 
{

	private final String fieldName;
	private final String sortOrder;

	FieldComparator(String fieldName, String sortOrder)
	{
		this.fieldName = fieldName;
		this.sortOrder = sortOrder;
	}

	public int compareByField(ParkingListInfo lhs, ParkingListInfo rhs)
	{
		int ret = 0;

		try
		{
			// getDeclaredField finds only fields declared on the runtime class itself, so an
			// unknown or inherited name throws and the method returns 0.
			Field field = (Field) lhs.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);

			String type = field.getType().getName();
			
			type = type.toLowerCase();
			
			Object key1 = field.get(lhs);
			Object key2 = field.get(rhs);
			
			// Null or "ASC" in any letter case means ascending; any other string, such as "DESC",
			// means descending.
			boolean isAsc = (sortOrder == null) || "ASC".equalsIgnoreCase(sortOrder);
			
			if("distance".equals(fieldName))
			{
				String distance1 = lhs.getDistance();
				// Drops the final character before parsing, so "2.5x" parses as 2.5; an empty
				// string throws and the pair compares as 0.
				float firstValue = Float.parseFloat(distance1.substring(0, distance1.length()-1));
				
				String distance2 = rhs.getDistance();
				float secondValue = Float.parseFloat(distance2.substring(0, distance2.length()-1));
				
				if(isAsc){
	               
					ret = Float.valueOf(firstValue).compareTo(Float.valueOf(secondValue));
				}
				else
				{
					ret = Float.valueOf(secondValue).compareTo(Float.valueOf(firstValue));
				}
			}
			else if("price".equals(fieldName)){
				
				String price1 = lhs.getPrice();
				Float price1s = Float.parseFloat(price1);
				
				String price2 = rhs.getPrice();
				Float price2s = Float.parseFloat(price2);
				
				if(isAsc){
	                 ret = price1s.compareTo(price2s);
				}
				else
				{
					ret = price2s.compareTo(price1s);
				}
				
				
			}
			
			else {
	            
			// Looks up compareTo declared on the field's own type; a primitive field type such as
			// int has no such method, so it throws and yields 0.
			Method method = field.getType().getDeclaredMethod("compareTo", field.getType());
			method.setAccessible(true);
			ret = (Integer) method.invoke(key1, key2);

			
			if(!isAsc)
			{
				// Negating flips the order; for example, -1 becomes 1.
				ret *= -1;
			}
		}
		}
		catch (Exception e)
		{
			
			String msg = e.getLocalizedMessage();
			System.out.println(msg);
			e.printStackTrace();
			
		}

		return ret;
	}

	@Override
	public int compare(ParkingListInfo lhs, ParkingListInfo rhs) {
	
		return compareByField(lhs, rhs);
	}
}
