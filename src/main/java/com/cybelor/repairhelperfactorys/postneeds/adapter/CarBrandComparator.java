package com.cybelor.repairhelperfactorys.postneeds.adapter;

import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;

import java.util.Comparator;

/**
 * "@" sorts before everything and "#" after everything, and equal letters are equal. Other
 * letters compare with String.compareTo by char code, so "Z" comes before "a". Objects that are
 * not CarBrandInfo throw ClassCastException.
 */
@SuppressWarnings("rawtypes")
public class CarBrandComparator implements Comparator {

	 public int compare(Object o1, Object o2) {  
		 CarBrandInfo user1=(CarBrandInfo)o1;  
		 CarBrandInfo user2=(CarBrandInfo)o2; 
		 return compareInfos(user1,user2);
	 }  
	 
	 public int compareInfos(CarBrandInfo user1,CarBrandInfo user2){
		if(user1.getSortLetters().equals(user2.getSortLetters())){
			return 0;
		}else if(user1.getSortLetters().equals("@")||user2.getSortLetters().equals("#")){
			return -1;
		}else if(user1.getSortLetters().equals("#")||user2.getSortLetters().equals("@")){
			return 1;
		}else{
			return user1.getSortLetters().compareTo(user2.getSortLetters());  
		}
	 }
}
