package com.cybelor.repairhelperfactorys.postneeds.adapter;

import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;

import java.util.Comparator;

/**
 * "@" sorts before everything and "#" after everything, and equal letters are equal. Other
 * letters compare with String.compareTo by char code, so "Z" comes before "a".
 */
public class CarBrandComparator implements Comparator<CarBrandInfo> {

	 public int compare(CarBrandInfo brand1, CarBrandInfo brand2) {  
		 return compareInfos(brand1,brand2);
	 }  
	 
	 public int compareInfos(CarBrandInfo brand1,CarBrandInfo brand2){
		if(brand1.getSortLetters().equals(brand2.getSortLetters())){
			return 0;
		}else if(brand1.getSortLetters().equals("@")||brand2.getSortLetters().equals("#")){
			return -1;
		}else if(brand1.getSortLetters().equals("#")||brand2.getSortLetters().equals("@")){
			return 1;
		}else{
			return brand1.getSortLetters().compareTo(brand2.getSortLetters());  
		}
	 }
}
